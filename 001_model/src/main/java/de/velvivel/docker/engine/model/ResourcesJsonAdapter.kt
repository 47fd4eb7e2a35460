/*
 * Converts Resources objects to and from JSON objects through Moshi, mapping 32 capitalised JSON
 * names to the class's properties. Each property is read and written by one of ten nullable
 * delegate adapters, which are looked up once when the adapter is built and shared by properties
 * of the same type. Reading collects values into locals and records in a 32-bit mask which names
 * were seen. If every name was seen, the normal constructor is called. Otherwise Kotlin's
 * default-arguments constructor is found by reflection, cached in a volatile field and called, so
 * absent properties take their declared defaults. Writing emits every property in the fixed option
 * order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only inside the property initialisers to look up delegate adapters,
 * and the adapter keeps no reference to it afterwards.
 */
class ResourcesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Resources>() {
  /**
   * A name's position here is the index selectName returns and the mask bit cleared when that name
   * is read. That bit is also passed to the default-arguments constructor as the flag for the
   * parameter at the same position. Reordering names therefore changes which Resources parameter
   * each bit refers to. The 32 names use every bit of the single Int mask.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "CpuShares",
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
      "KernelMemory",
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
      "IOMaximumBandwidth",
    )

  /**
   * Shared by CpuShares and BlkioWeight. The last argument is only a field label Moshi shows in
   * error messages, so it names just the first user.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "cpuShares",
    )

  /**
   * javaObjectType gives boxed java.lang.Long, so JSON null can be read as null. The one instance
   * serves all sixteen Long properties, from Memory through IOMaximumBandwidth.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
    moshi.adapter(
      Long::class.javaObjectType,
      emptySet(),
      "memory",
    )

  /**
   * Serves CgroupParent, CpusetCpus and CpusetMems.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "cgroupParent",
    )

  private val nullableListOfResourcesBlkioWeightDeviceAdapter:
    JsonAdapter<List<ResourcesBlkioWeightDevice>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        ResourcesBlkioWeightDevice::class.java,
      ),
      emptySet(),
      "blkioWeightDevice",
    )

  /**
   * One adapter handles all four throttle lists: read and write Bps and IOps.
   */
  private val nullableListOfThrottleDeviceAdapter: JsonAdapter<List<ThrottleDevice>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        ThrottleDevice::class.java,
      ),
      emptySet(),
      "blkioDeviceReadBps",
    )

  private val nullableListOfDeviceMappingAdapter: JsonAdapter<List<DeviceMapping>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        DeviceMapping::class.java,
      ),
      emptySet(),
      "devices",
    )

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "deviceCgroupRules",
    )

  private val nullableListOfDeviceRequestAdapter: JsonAdapter<List<DeviceRequest>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        DeviceRequest::class.java,
      ),
      emptySet(),
      "deviceRequests",
    )

  /**
   * Shared by OomKillDisable and Init.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "oomKillDisable",
    )

  private val nullableListOfResourcesUlimitsAdapter: JsonAdapter<List<ResourcesUlimits>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        ResourcesUlimits::class.java,
      ),
      emptySet(),
      "ulimits",
    )

  /**
   * Caches the reflective constructor lookup after the first partial read. Concurrent first reads
   * may each look it up and store the result, and any stored value is used from then on.
   */
  @Volatile
  private var constructorRef: Constructor<Resources>? = null

  /**
   * The capacity of 31 matches the exact length of "GeneratedJsonAdapter(Resources)": 21 + 9 + 1
   * characters.
   */
  override fun toString(): String =
    buildString(31) {
      append("GeneratedJsonAdapter(").append("Resources").append(')')
    }

  /**
   * Reads one JSON object. Unknown names are skipped, and a repeated name overwrites the earlier
   * value, since its bit is already cleared. A present JSON null yields null and still counts as
   * seen, so it replaces the property's default rather than falling back to it.
   */
  @Suppress("UNCHECKED_CAST", "ReturnCount")
  override fun fromJson(reader: JsonReader): Resources {
    // A null local cannot tell "absent" from "explicit null", which is why presence is tracked
    // separately in mask0.
    var cpuShares: Int? = null
    var memory: Long? = null
    var cgroupParent: String? = null
    var blkioWeight: Int? = null
    var blkioWeightDevice: List<ResourcesBlkioWeightDevice>? = null
    var blkioDeviceReadBps: List<ThrottleDevice>? = null
    var blkioDeviceWriteBps: List<ThrottleDevice>? = null
    var blkioDeviceReadIOps: List<ThrottleDevice>? = null
    var blkioDeviceWriteIOps: List<ThrottleDevice>? = null
    var cpuPeriod: Long? = null
    var cpuQuota: Long? = null
    var cpuRealtimePeriod: Long? = null
    var cpuRealtimeRuntime: Long? = null
    var cpusetCpus: String? = null
    var cpusetMems: String? = null
    var devices: List<DeviceMapping>? = null
    var deviceCgroupRules: List<String>? = null
    var deviceRequests: List<DeviceRequest>? = null
    var kernelMemory: Long? = null
    var kernelMemoryTCP: Long? = null
    var memoryReservation: Long? = null
    var memorySwap: Long? = null
    var memorySwappiness: Long? = null
    var nanoCpus: Long? = null
    var oomKillDisable: Boolean? = null
    var init: Boolean? = null
    var pidsLimit: Long? = null
    var ulimits: List<ResourcesUlimits>? = null
    var cpuCount: Long? = null
    var cpuPercent: Long? = null
    var ioMaximumIOps: Long? = null
    var ioMaximumBandwidth: Long? = null
    // -1 has all 32 bits set, meaning "every property missing". Each branch below clears bit i for
    // option index i.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against the prepared options and returns its index, or -1
      // when it is not one of the 32.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the unmatched name and its value must be consumed, or the reader would be
          // misaligned for the next entry.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          cpuShares = this.nullableIntAdapter.fromJson(reader)
          // 0xfffffffe is ~1, which clears bit 0 for CpuShares. For example, -1 becomes
          // 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          memory = this.nullableLongAdapter.fromJson(reader)
          // 0xfffffffd is ~2, which clears bit 1 for Memory. After reading only CpuShares and
          // Memory, the mask is 0xfffffffc.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          cgroupParent = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          blkioWeight = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          blkioWeightDevice = this.nullableListOfResourcesBlkioWeightDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          blkioDeviceReadBps = this.nullableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          blkioDeviceWriteBps = this.nullableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          blkioDeviceReadIOps = this.nullableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          blkioDeviceWriteIOps = this.nullableListOfThrottleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          cpuPeriod = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          cpuQuota = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          cpuRealtimePeriod = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          cpuRealtimeRuntime = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          cpusetCpus = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          cpusetMems = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          devices = this.nullableListOfDeviceMappingAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          deviceCgroupRules = this.nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          deviceRequests = this.nullableListOfDeviceRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        18 -> {
          kernelMemory = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }

        19 -> {
          kernelMemoryTCP = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        20 -> {
          memoryReservation = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }

        21 -> {
          memorySwap = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        22 -> {
          memorySwappiness = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        23 -> {
          nanoCpus = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        24 -> {
          oomKillDisable = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        25 -> {
          init = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        26 -> {
          pidsLimit = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }

        27 -> {
          ulimits = this.nullableListOfResourcesUlimitsAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }

        28 -> {
          cpuCount = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }

        29 -> {
          cpuPercent = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }

        30 -> {
          ioMaximumIOps = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }

        31 -> {
          ioMaximumBandwidth = this.nullableLongAdapter.fromJson(reader)
          // The last option clears bit 31, the Int sign bit, so after this branch mask0 becomes
          // non-negative.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
      }
    }
    // Fails if the object is not properly closed, so a truncated object never yields a Resources.
    reader.endObject()
    // Zero only when all 32 names appeared at least once. For example, a body with just CpuShares
    // and Memory leaves 0xfffffffc and takes the reflective path below.
    if (mask0 == 0) {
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
        kernelMemory = kernelMemory,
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
        ioMaximumBandwidth = ioMaximumBandwidth,
      )
    } else {
      // The looked-up signature is the 32 property types in declaration order, then an Int mask,
      // then the marker class. This matches Kotlin's default-arguments constructor, where each set
      // mask bit makes the matching parameter take its declared default and ignore the passed
      // value. Boxed types are used so null can be passed for any property.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Resources> =
        this.constructorRef ?:
        Resources::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Long::class.javaObjectType,
          List::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
          // Stores the lookup so later partial reads skip getDeclaredConstructor.
          this.constructorRef = it
        }
      // Passes the raw locals together with mask0. Missing properties' null locals are ignored
      // because their bits are still set. The trailing null fills the marker parameter. Exceptions
      // thrown inside Resources' constructor arrive wrapped in InvocationTargetException.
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
        kernelMemory,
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
        null,
      )
    }
  }

  /**
   * Writes every property, including nulls. Whether a name/null pair actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Resources?) {
    // Moshi's nullSafe() wrapper handles a null Resources by writing JSON null itself, so this
    // adapter accepts only non-null values.
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    // Names are written in the same order as the options list. They must match it exactly, or
    // written JSON would not read back into the same properties.
    writer.name("CpuShares")
    this.nullableIntAdapter.toJson(writer, value_.cpuShares)
    writer.name("Memory")
    this.nullableLongAdapter.toJson(writer, value_.memory)
    writer.name("CgroupParent")
    this.nullableStringAdapter.toJson(writer, value_.cgroupParent)
    writer.name("BlkioWeight")
    this.nullableIntAdapter.toJson(writer, value_.blkioWeight)
    writer.name("BlkioWeightDevice")
    this.nullableListOfResourcesBlkioWeightDeviceAdapter.toJson(writer, value_.blkioWeightDevice)
    writer.name("BlkioDeviceReadBps")
    this.nullableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadBps)
    writer.name("BlkioDeviceWriteBps")
    this.nullableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteBps)
    writer.name("BlkioDeviceReadIOps")
    this.nullableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceReadIOps)
    writer.name("BlkioDeviceWriteIOps")
    this.nullableListOfThrottleDeviceAdapter.toJson(writer, value_.blkioDeviceWriteIOps)
    writer.name("CpuPeriod")
    this.nullableLongAdapter.toJson(writer, value_.cpuPeriod)
    writer.name("CpuQuota")
    this.nullableLongAdapter.toJson(writer, value_.cpuQuota)
    writer.name("CpuRealtimePeriod")
    this.nullableLongAdapter.toJson(writer, value_.cpuRealtimePeriod)
    writer.name("CpuRealtimeRuntime")
    this.nullableLongAdapter.toJson(writer, value_.cpuRealtimeRuntime)
    writer.name("CpusetCpus")
    this.nullableStringAdapter.toJson(writer, value_.cpusetCpus)
    writer.name("CpusetMems")
    this.nullableStringAdapter.toJson(writer, value_.cpusetMems)
    writer.name("Devices")
    this.nullableListOfDeviceMappingAdapter.toJson(writer, value_.devices)
    writer.name("DeviceCgroupRules")
    this.nullableListOfStringAdapter.toJson(writer, value_.deviceCgroupRules)
    writer.name("DeviceRequests")
    this.nullableListOfDeviceRequestAdapter.toJson(writer, value_.deviceRequests)
    writer.name("KernelMemory")
    this.nullableLongAdapter.toJson(writer, value_.kernelMemory)
    writer.name("KernelMemoryTCP")
    this.nullableLongAdapter.toJson(writer, value_.kernelMemoryTCP)
    writer.name("MemoryReservation")
    this.nullableLongAdapter.toJson(writer, value_.memoryReservation)
    writer.name("MemorySwap")
    this.nullableLongAdapter.toJson(writer, value_.memorySwap)
    writer.name("MemorySwappiness")
    this.nullableLongAdapter.toJson(writer, value_.memorySwappiness)
    writer.name("NanoCpus")
    this.nullableLongAdapter.toJson(writer, value_.nanoCpus)
    writer.name("OomKillDisable")
    this.nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
    writer.name("Init")
    this.nullableBooleanAdapter.toJson(writer, value_.init)
    writer.name("PidsLimit")
    this.nullableLongAdapter.toJson(writer, value_.pidsLimit)
    writer.name("Ulimits")
    this.nullableListOfResourcesUlimitsAdapter.toJson(writer, value_.ulimits)
    writer.name("CpuCount")
    this.nullableLongAdapter.toJson(writer, value_.cpuCount)
    writer.name("CpuPercent")
    this.nullableLongAdapter.toJson(writer, value_.cpuPercent)
    writer.name("IOMaximumIOps")
    this.nullableLongAdapter.toJson(writer, value_.ioMaximumIOps)
    writer.name("IOMaximumBandwidth")
    this.nullableLongAdapter.toJson(writer, value_.ioMaximumBandwidth)
    // Closes the object opened above. Each name call must be followed by exactly one value, which
    // every delegate toJson provides, even for null.
    writer.endObject()
  }
}
