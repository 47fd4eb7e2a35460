/*
 * Converts Resources values to and from JSON objects with Moshi, mapping each capitalized JSON
 * name to the matching Kotlin property. Reading runs each name through options. Its position picks
 * both the when branch in fromJson and the bit cleared in a 32-bit presence mask. That mask then
 * decides between calling the Resources constructor directly and calling its default-argument
 * constructor reflectively. Writing walks the properties in the same fixed order and hands each
 * value to one of the per-type child adapters built once at construction. The reflective
 * constructor is looked up on first need and cached in constructorRef, which all later calls
 * share.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is a plain constructor parameter, not a property, so it is only used to resolve the child
 * adapters below and is not kept afterwards.
 */
public class ResourcesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Resources>() {

  /**
   * The position of each name is the index selectName returns, so this list must stay in step with
   * the when branches in fromJson and with the bit each branch clears; inserting or reordering a
   * name shifts both. Matching is exact, so a key spelled "cpuShares" falls into the -1 branch and
   * is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CpuShares",
      "Memory",
      "CgroupParent",
      "BlkioWeight",
      "BlkioWeightDevice",
      "BlkioDeviceReadBps",
      "BlkioDeviceWriteBps",
      "BlkioDeviceReadIOps",
      "BlkioDeviceWriteIOps",
      "CpuPeriod",
      "CpuQuota",
      "CpuRealtimePeriod",
      "CpuRealtimeRuntime",
      "CpusetCpus",
      "CpusetMems",
      "Devices",
      "DeviceCgroupRules",
      "DeviceRequests",
      "KernelMemoryTCP",
      "MemoryReservation",
      "MemorySwap",
      "MemorySwappiness",
      "NanoCpus",
      "OomKillDisable",
      "Init",
      "PidsLimit",
      "Ulimits",
      "CpuCount",
      "CpuPercent",
      "IOMaximumIOps",
      "IOMaximumBandwidth")

  /**
   * Shared by CpuShares and BlkioWeight; the trailing name only labels the lookup with the first
   * property that uses it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cpuShares")

  /**
   * One instance serves every Long property, from Memory through IOMaximumBandwidth, so any change
   * in Long handling affects all of them at once.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "memory")

  /**
   * Serves CgroupParent, CpusetCpus and CpusetMems.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cgroupParent")

  /**
   * The parameterized MutableList type is built at runtime so Moshi can supply a collection
   * adapter that reads each element as ResourcesBlkioWeightDeviceInner.
   */
  private val nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter:
      JsonAdapter<MutableList<ResourcesBlkioWeightDeviceInner>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          ResourcesBlkioWeightDeviceInner::class.java), emptySet(), "blkioWeightDevice")

  /**
   * All four block-device throttle lists (read and write, Bps and IOps) share this one adapter
   * because they have the same ThrottleDevice element type.
   */
  private val nullableMutableListOfThrottleDeviceAdapter:
      JsonAdapter<MutableList<ThrottleDevice>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          ThrottleDevice::class.java), emptySet(), "blkioDeviceReadBps")

  /**
   * Used only for Devices.
   */
  private val nullableMutableListOfDeviceMappingAdapter: JsonAdapter<MutableList<DeviceMapping>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          DeviceMapping::class.java), emptySet(), "devices")

  /**
   * Used only for DeviceCgroupRules, read as a list of plain strings.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
          emptySet(), "deviceCgroupRules")

  /**
   * Used only for DeviceRequests.
   */
  private val nullableMutableListOfDeviceRequestAdapter:
      JsonAdapter<MutableList<DeviceRequest>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          DeviceRequest::class.java), emptySet(), "deviceRequests")

  /**
   * Serves both OomKillDisable and Init through the boxed Boolean type, so null stays null instead
   * of becoming false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "oomKillDisable")

  /**
   * Used only for Ulimits.
   */
  private val nullableMutableListOfResourcesUlimitsInnerAdapter:
      JsonAdapter<MutableList<ResourcesUlimitsInner>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          ResourcesUlimitsInner::class.java), emptySet(), "ulimits")

  @Volatile
  private var constructorRef: Constructor<Resources>? = null

  /**
   * The capacity 31 is exactly the length of "GeneratedJsonAdapter(Resources)" (21 + 9 + 1), so
   * the builder never has to grow.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Resources").append(')') }

  /**
   * Every property is nullable, so a missing or null field never fails here; failures come only
   * from a malformed object or from a child adapter.
   */
  public override fun fromJson(reader: JsonReader): Resources {
    // A null local cannot tell an absent key from an explicit JSON null, which is why presence is
    // tracked separately in mask0.
    var cpuShares: Int? = null
    var memory: Long? = null
    var cgroupParent: String? = null
    var blkioWeight: Int? = null
    var blkioWeightDevice: MutableList<ResourcesBlkioWeightDeviceInner>? = null
    var blkioDeviceReadBps: MutableList<ThrottleDevice>? = null
    var blkioDeviceWriteBps: MutableList<ThrottleDevice>? = null
    var blkioDeviceReadIOps: MutableList<ThrottleDevice>? = null
    var blkioDeviceWriteIOps: MutableList<ThrottleDevice>? = null
    var cpuPeriod: Long? = null
    var cpuQuota: Long? = null
    var cpuRealtimePeriod: Long? = null
    var cpuRealtimeRuntime: Long? = null
    var cpusetCpus: String? = null
    var cpusetMems: String? = null
    var devices: MutableList<DeviceMapping>? = null
    var deviceCgroupRules: MutableList<String>? = null
    var deviceRequests: MutableList<DeviceRequest>? = null
    var kernelMemoryTCP: Long? = null
    var memoryReservation: Long? = null
    var memorySwap: Long? = null
    var memorySwappiness: Long? = null
    var nanoCpus: Long? = null
    var oomKillDisable: Boolean? = null
    var init: Boolean? = null
    var pidsLimit: Long? = null
    var ulimits: MutableList<ResourcesUlimitsInner>? = null
    var cpuCount: Long? = null
    var cpuPercent: Long? = null
    var ioMaximumIOps: Long? = null
    var ioMaximumBandwidth: Long? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    // Throws if the next token is not the start of an object, before any property is read.
    reader.beginObject()
    // A repeated name runs its branch again: the later value wins, and its bit, already cleared,
    // stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch reads through its child adapter and then clears bit n for option n; for
        // CpuShares, -1 and 0xfffffffe leaves bit 0 at zero. A JSON null still clears the bit, so
        // an explicit null overrides whatever default the constructor would supply.
        0 -> {
          cpuShares = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          memory = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cgroupParent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          blkioWeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          blkioWeightDevice =
              nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          blkioDeviceReadBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          blkioDeviceWriteBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          blkioDeviceReadIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          blkioDeviceWriteIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          cpuPeriod = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          cpuQuota = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          cpuRealtimePeriod = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          cpuRealtimeRuntime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          cpusetCpus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          cpusetMems = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          devices = nullableMutableListOfDeviceMappingAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          deviceCgroupRules = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          deviceRequests = nullableMutableListOfDeviceRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          kernelMemoryTCP = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          memoryReservation = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          memorySwap = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          memorySwappiness = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          nanoCpus = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          oomKillDisable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          init = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          pidsLimit = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          ulimits = nullableMutableListOfResourcesUlimitsInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          cpuCount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          cpuPercent = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          ioMaximumIOps = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // The last property uses bit 30; with 31 properties one Int mask is enough, and bit 31 is
        // never cleared.
        30 -> {
          ioMaximumBandwidth = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, without
          // building anything from it.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader just past this object for the caller.
    reader.endObject()
    // Since bit 31 belongs to no property, 0x80000000 means all 31 bits from 0 to 30 were cleared,
    // so every name appeared; no defaults are needed, and the constructor is called directly
    // without reflection.
    if (mask0 == 0x80000000.toInt()) {
      return Resources(
          cpuShares = cpuShares,
          memory = memory,
          cgroupParent = cgroupParent,
          blkioWeight = blkioWeight,
          blkioWeightDevice = blkioWeightDevice,
          blkioDeviceReadBps = blkioDeviceReadBps,
          blkioDeviceWriteBps = blkioDeviceWriteBps,
          blkioDeviceReadIOps = blkioDeviceReadIOps,
          blkioDeviceWriteIOps = blkioDeviceWriteIOps,
          cpuPeriod = cpuPeriod,
          cpuQuota = cpuQuota,
          cpuRealtimePeriod = cpuRealtimePeriod,
          cpuRealtimeRuntime = cpuRealtimeRuntime,
          cpusetCpus = cpusetCpus,
          cpusetMems = cpusetMems,
          devices = devices,
          deviceCgroupRules = deviceCgroupRules,
          deviceRequests = deviceRequests,
          kernelMemoryTCP = kernelMemoryTCP,
          memoryReservation = memoryReservation,
          memorySwap = memorySwap,
          memorySwappiness = memorySwappiness,
          nanoCpus = nanoCpus,
          oomKillDisable = oomKillDisable,
          init = init,
          pidsLimit = pidsLimit,
          ulimits = ulimits,
          cpuCount = cpuCount,
          cpuPercent = cpuPercent,
          ioMaximumIOps = ioMaximumIOps,
          ioMaximumBandwidth = ioMaximumBandwidth
      )
    } else {
      // Some properties were absent, so the defaults constructor fills them in.
      val localConstructor: Constructor<Resources> = this.constructorRef
          ?: Resources::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Long::class.javaObjectType,
              String::class.java,
              Int::class.javaObjectType,
              MutableList::class.java,
              MutableList::class.java,
              MutableList::class.java,
              MutableList::class.java,
              MutableList::class.java,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              String::class.java,
              String::class.java,
              MutableList::class.java,
              MutableList::class.java,
              MutableList::class.java,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Long::class.javaObjectType,
              MutableList::class.java,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments match the parameter types above one to one: the 31 values, then mask0, whose set
      // bits tell the constructor which parameters to replace with their defaults, then null for
      // the marker slot. If only Memory appeared, mask0 would be 0xfffffffd (-3), so only memory
      // keeps its parsed value and every other parameter takes its default.
      return localConstructor.newInstance(
          cpuShares,
          memory,
          cgroupParent,
          blkioWeight,
          blkioWeightDevice,
          blkioDeviceReadBps,
          blkioDeviceWriteBps,
          blkioDeviceReadIOps,
          blkioDeviceWriteIOps,
          cpuPeriod,
          cpuQuota,
          cpuRealtimePeriod,
          cpuRealtimeRuntime,
          cpusetCpus,
          cpusetMems,
          devices,
          deviceCgroupRules,
          deviceRequests,
          kernelMemoryTCP,
          memoryReservation,
          memorySwap,
          memorySwappiness,
          nanoCpus,
          oomKillDisable,
          init,
          pidsLimit,
          ulimits,
          cpuCount,
          cpuPercent,
          ioMaximumIOps,
          ioMaximumBandwidth,
          mask0,
          null
      )
    }
  }

  /**
   * Every name is always emitted here in options order, even for null values; for those, the
   * writer decides whether the name appears, dropping it unless serializeNulls is enabled.
   */
  public override fun toJson(writer: JsonWriter, value_: Resources?) {
    // A null Resources is rejected instead of being written as JSON null; wrapping the adapter
    // with nullSafe() handles that case before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value, which each child adapter writes, or
    // the writer rejects the next name.
    writer.beginObject()
    writer.name("CpuShares")
    nullableIntAdapter.toJson(writer, value_.cpuShares)
    writer.name("Memory")
    nullableLongAdapter.toJson(writer, value_.memory)
    writer.name("CgroupParent")
    nullableStringAdapter.toJson(writer, value_.cgroupParent)
    writer.name("BlkioWeight")
    nullableIntAdapter.toJson(writer, value_.blkioWeight)
    writer.name("BlkioWeightDevice")
    nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.toJson(writer,
        value_.blkioWeightDevice)
    // The four throttle lists go through the same adapter, each under its own name.
    writer.name("BlkioDeviceReadBps")
    nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadBps)
    writer.name("BlkioDeviceWriteBps")
    nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteBps)
    writer.name("BlkioDeviceReadIOps")
    nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadIOps)
    writer.name("BlkioDeviceWriteIOps")
    nullableMutableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteIOps)
    writer.name("CpuPeriod")
    nullableLongAdapter.toJson(writer, value_.cpuPeriod)
    writer.name("CpuQuota")
    nullableLongAdapter.toJson(writer, value_.cpuQuota)
    writer.name("CpuRealtimePeriod")
    nullableLongAdapter.toJson(writer, value_.cpuRealtimePeriod)
    writer.name("CpuRealtimeRuntime")
    nullableLongAdapter.toJson(writer, value_.cpuRealtimeRuntime)
    writer.name("CpusetCpus")
    nullableStringAdapter.toJson(writer, value_.cpusetCpus)
    writer.name("CpusetMems")
    nullableStringAdapter.toJson(writer, value_.cpusetMems)
    writer.name("Devices")
    nullableMutableListOfDeviceMappingAdapter.toJson(writer, value_.devices)
    writer.name("DeviceCgroupRules")
    nullableMutableListOfStringAdapter.toJson(writer, value_.deviceCgroupRules)
    writer.name("DeviceRequests")
    nullableMutableListOfDeviceRequestAdapter.toJson(writer, value_.deviceRequests)
    writer.name("KernelMemoryTCP")
    nullableLongAdapter.toJson(writer, value_.kernelMemoryTCP)
    writer.name("MemoryReservation")
    nullableLongAdapter.toJson(writer, value_.memoryReservation)
    writer.name("MemorySwap")
    nullableLongAdapter.toJson(writer, value_.memorySwap)
    writer.name("MemorySwappiness")
    nullableLongAdapter.toJson(writer, value_.memorySwappiness)
    writer.name("NanoCpus")
    nullableLongAdapter.toJson(writer, value_.nanoCpus)
    // The boxed Boolean adapter passes a null flag on as a null value rather than as false.
    writer.name("OomKillDisable")
    nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
    writer.name("Init")
    nullableBooleanAdapter.toJson(writer, value_.init)
    writer.name("PidsLimit")
    nullableLongAdapter.toJson(writer, value_.pidsLimit)
    writer.name("Ulimits")
    nullableMutableListOfResourcesUlimitsInnerAdapter.toJson(writer, value_.ulimits)
    writer.name("CpuCount")
    nullableLongAdapter.toJson(writer, value_.cpuCount)
    writer.name("CpuPercent")
    nullableLongAdapter.toJson(writer, value_.cpuPercent)
    writer.name("IOMaximumIOps")
    nullableLongAdapter.toJson(writer, value_.ioMaximumIOps)
    writer.name("IOMaximumBandwidth")
    nullableLongAdapter.toJson(writer, value_.ioMaximumBandwidth)
    // The names written here use the same spellings as options, so fromJson reads this output back
    // onto the same properties.
    writer.endObject()
  }
}
