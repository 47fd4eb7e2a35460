/*
 * Converts Docker host configuration objects (HostConfigAllOf) to and from JSON with Moshi,
 * reading and writing 38 fields under their PascalCase JSON names. The constructor asks Moshi for
 * one delegate adapter per distinct field type, and both directions route every field value
 * through those delegates. fromJson records which fields appeared in two bitmasks, mask0 and
 * mask1. If every field was present, it calls the primary constructor directly. Otherwise it
 * passes the masks to Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, so missing fields take the class's declared defaults.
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
 * The adapter holds no per-call state beyond the lazily cached constructor, so one instance can
 * serve many reads and writes; it needs a Moshi that can build adapters for every nested model
 * type named below.
 */
class HostConfigAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<HostConfigAllOf>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson maps that
   * index to a field and to a mask bit. Inserting or reordering a name therefore requires the same
   * change to the when branches and to the bit constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Binds", "ContainerIDFile",
      "LogConfig", "NetworkMode", "PortBindings", "RestartPolicy", "AutoRemove", "VolumeDriver",
      "VolumesFrom", "Mounts", "CapAdd", "CapDrop", "CgroupnsMode", "Dns", "DnsOptions", "DnsSearch",
      "ExtraHosts", "GroupAdd", "IpcMode", "Cgroup", "Links", "OomScoreAdj", "PidMode", "Privileged",
      "PublishAllPorts", "ReadonlyRootfs", "SecurityOpt", "StorageOpt", "Tmpfs", "UTSMode",
      "UsernsMode", "ShmSize", "Sysctls", "Runtime", "ConsoleSize", "Isolation", "MaskedPaths",
      "ReadonlyPaths")

  /**
   * One adapter instance is shared by every List<String> field (Binds, VolumesFrom, CapAdd, Dns
   * and the others); the last argument is only the property name Moshi reports in error messages.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "binds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "containerIDFile")

  private val nullableHostConfigAllOfLogConfigAdapter: JsonAdapter<HostConfigAllOfLogConfig?> =
      moshi.adapter(HostConfigAllOfLogConfig::class.java, emptySet(), "logConfig")

  private val nullableMutableMapOfStringMutableListOfPortBindingAdapter:
      JsonAdapter<MutableMap<String, MutableList<PortBinding>>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableList::class.java,
      PortBinding::class.java)), emptySet(), "portBindings")

  private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> =
      moshi.adapter(RestartPolicy::class.java, emptySet(), "restartPolicy")

  /**
   * javaObjectType requests the boxed java.lang.Boolean, so a JSON null can decode to a Kotlin
   * null instead of failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoRemove")

  private val nullableMutableListOfMountAdapter: JsonAdapter<MutableList<Mount>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Mount::class.java),
      emptySet(), "mounts")

  private val nullableCgroupnsModeAdapter: JsonAdapter<HostConfigAllOf.CgroupnsMode?> =
      moshi.adapter(HostConfigAllOf.CgroupnsMode::class.java, emptySet(), "cgroupnsMode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "oomScoreAdj")

  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "storageOpt")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "shmSize")

  /**
   * The element type is the boxed Integer, matching List<Int> as Kotlin exposes it to Java
   * reflection.
   */
  private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
      emptySet(), "consoleSize")

  private val nullableIsolationAdapter: JsonAdapter<HostConfigAllOf.Isolation?> =
      moshi.adapter(HostConfigAllOf.Isolation::class.java, emptySet(), "isolation")

  /**
   * Filled on the first read that lacks at least one field. The field is volatile so other threads
   * see the published value. If two threads race, both look up the same constructor and one write
   * simply replaces the other.
   */
  @Volatile
  private var constructorRef: Constructor<HostConfigAllOf>? = null

  /**
   * The capacity of 37 is exactly the length of "GeneratedJsonAdapter(HostConfigAllOf)": 21 + 15 +
   * 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HostConfigAllOf").append(')')
    }

  /**
   * Every local starts as null, and each mask starts as -1 (all bits set, meaning "use the
   * default"). A field's bit is cleared only when its name is read. An explicit JSON null still
   * clears the bit, so it overrides the default with null, while an absent key keeps the default.
   */
  override fun fromJson(reader: JsonReader): HostConfigAllOf {
    var binds: MutableList<String>? = null
    var containerIDFile: String? = null
    var logConfig: HostConfigAllOfLogConfig? = null
    var networkMode: String? = null
    var portBindings: MutableMap<String, MutableList<PortBinding>>? = null
    var restartPolicy: RestartPolicy? = null
    var autoRemove: Boolean? = null
    var volumeDriver: String? = null
    var volumesFrom: MutableList<String>? = null
    var mounts: MutableList<Mount>? = null
    var capAdd: MutableList<String>? = null
    var capDrop: MutableList<String>? = null
    var cgroupnsMode: HostConfigAllOf.CgroupnsMode? = null
    var dns: MutableList<String>? = null
    var dnsOptions: MutableList<String>? = null
    var dnsSearch: MutableList<String>? = null
    var extraHosts: MutableList<String>? = null
    var groupAdd: MutableList<String>? = null
    var ipcMode: String? = null
    var cgroup: String? = null
    var links: MutableList<String>? = null
    var oomScoreAdj: Int? = null
    var pidMode: String? = null
    var privileged: Boolean? = null
    var publishAllPorts: Boolean? = null
    var readonlyRootfs: Boolean? = null
    var securityOpt: MutableList<String>? = null
    var storageOpt: MutableMap<String, String>? = null
    var tmpfs: MutableMap<String, String>? = null
    var utsMode: String? = null
    var usernsMode: String? = null
    var shmSize: Long? = null
    var sysctls: MutableMap<String, String>? = null
    var runtime: String? = null
    var consoleSize: MutableList<Int>? = null
    var isolation: HostConfigAllOf.Isolation? = null
    var maskedPaths: MutableList<String>? = null
    var readonlyPaths: MutableList<String>? = null
    // mask0 covers option indexes 0 to 31 (bit n for index n), and mask1 covers indexes 32 to 37
    // in its bits 0 to 5.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 for a name
      // not in the list. A repeated key runs its branch again, so the last value wins and the bit
      // stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          binds = nullableMutableListOfStringAdapter.fromJson(reader)
          // Clearing bit 0 marks Binds as present. Each later branch clears the next bit up:
          // 0xfffffffd is bit 1, 0xfffffffb is bit 2, and so on.
          mask0 = mask0 and 0xfffffffe.toInt()

        }
        1 -> {
          containerIDFile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          logConfig = nullableHostConfigAllOfLogConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()

        }
        3 -> {
          networkMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          portBindings = nullableMutableMapOfStringMutableListOfPortBindingAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          restartPolicy = nullableRestartPolicyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          autoRemove = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          volumeDriver = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          volumesFrom = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          mounts = nullableMutableListOfMountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          capAdd = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          capDrop = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          cgroupnsMode = nullableCgroupnsModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dns = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          dnsOptions = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dnsSearch = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          extraHosts = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          groupAdd = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          ipcMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          cgroup = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          links = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          oomScoreAdj = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          pidMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          privileged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          publishAllPorts = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()

        }
        25 -> {
          readonlyRootfs = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()

        }
        26 -> {
          securityOpt = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()

        }
        27 -> {
          storageOpt = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()

        }
        28 -> {
          tmpfs = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()

        }
        29 -> {
          utsMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()

        }
        30 -> {
          usernsMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()

        }
        31 -> {
          shmSize = nullableLongAdapter.fromJson(reader)
          // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no toInt conversion
          // is needed here, unlike the branches above.
          mask0 = mask0 and 0x7fffffff

        }
        32 -> {
          sysctls = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          // Index 32 starts again at bit 0, but this time in mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          runtime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          consoleSize = nullableMutableListOfIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          isolation = nullableIsolationAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          maskedPaths = nullableMutableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          readonlyPaths = nullableMutableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is already consumed by skipName, so skipValue discards the whole value,
          // including a nested object or array, and leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    // endObject fails if the reader is not at the closing brace, so a truncated or malformed
    // object raises an error rather than producing a partial result.
    reader.endObject()
    // This condition holds only when all 38 names were seen: all 32 bits of mask0 are cleared, and
    // the low 6 bits of mask1 are cleared (0xffffffc0 is -1 with bits 0 to 5 cleared). For
    // example, a body with only "Binds" and "Sysctls" leaves mask0 = 0xfffffffe and mask1 =
    // 0xfffffffe, so it takes the reflective path below.
    if (mask0 == 0x00000000 && mask1 == 0xffffffc0.toInt()) {
      return HostConfigAllOf(
          binds = binds,
          containerIDFile = containerIDFile,
          logConfig = logConfig,
          networkMode = networkMode,
          portBindings = portBindings,
          restartPolicy = restartPolicy,
          autoRemove = autoRemove,
          volumeDriver = volumeDriver,
          volumesFrom = volumesFrom,
          mounts = mounts,
          capAdd = capAdd,
          capDrop = capDrop,
          cgroupnsMode = cgroupnsMode,
          dns = dns,
          dnsOptions = dnsOptions,
          dnsSearch = dnsSearch,
          extraHosts = extraHosts,
          groupAdd = groupAdd,
          ipcMode = ipcMode,
          cgroup = cgroup,
          links = links,
          oomScoreAdj = oomScoreAdj,
          pidMode = pidMode,
          privileged = privileged,
          publishAllPorts = publishAllPorts,
          readonlyRootfs = readonlyRootfs,
          securityOpt = securityOpt,
          storageOpt = storageOpt,
          tmpfs = tmpfs,
          utsMode = utsMode,
          usernsMode = usernsMode,
          shmSize = shmSize,
          sysctls = sysctls,
          runtime = runtime,
          consoleSize = consoleSize,
          isolation = isolation,
          maskedPaths = maskedPaths,
          readonlyPaths = readonlyPaths
      )
    } else {
      // Copying the volatile field into a local keeps it to a single volatile read on the fast
      // path and lets Kotlin smart-cast the value after the null check.
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Kotlin compiles default arguments into an extra constructor. It takes the 38 property
        // types (using Java List, Map and boxed types), then one Int bitmask per 32 parameters
        // (two here), then a trailing marker parameter. The types listed must match the primary
        // constructor in order, or the lookup throws NoSuchMethodException.
        constructorRef = HostConfigAllOf::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            HostConfigAllOfLogConfig::class.java,
            String::class.java,
            Map::class.java,
            RestartPolicy::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            HostConfigAllOf.CgroupnsMode::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            List::class.java,
            Map::class.java,
            Map::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Map::class.java,
            String::class.java,
            List::class.java,
            HostConfigAllOf.Isolation::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      }
      // The argument order mirrors the parameter types above. A set bit in mask0 or mask1 tells
      // the constructor to ignore the passed value (here null) and compute that parameter's
      // default instead. The final null fills the marker parameter. Exceptions thrown by the
      // constructor arrive wrapped in InvocationTargetException.
      return constructorRef.newInstance(
          binds,
          containerIDFile,
          logConfig,
          networkMode,
          portBindings,
          restartPolicy,
          autoRemove,
          volumeDriver,
          volumesFrom,
          mounts,
          capAdd,
          capDrop,
          cgroupnsMode,
          dns,
          dnsOptions,
          dnsSearch,
          extraHosts,
          groupAdd,
          ipcMode,
          cgroup,
          links,
          oomScoreAdj,
          pidMode,
          privileged,
          publishAllPorts,
          readonlyRootfs,
          securityOpt,
          storageOpt,
          tmpfs,
          utsMode,
          usernsMode,
          shmSize,
          sysctls,
          runtime,
          consoleSize,
          isolation,
          maskedPaths,
          readonlyPaths,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Nulls are rejected at the top level only. Null field values pass through to the nullable
   * delegates, which write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: HostConfigAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written in the order of options, even when null. Moshi's JsonWriter drops a
    // name paired with a null value unless serializeNulls is enabled, so by default only non-null
    // fields appear in the output.
    writer.beginObject()
    writer.name("Binds")
    nullableMutableListOfStringAdapter.toJson(writer, value_.binds)
    writer.name("ContainerIDFile")
    // The same string adapter serves ContainerIDFile, NetworkMode, VolumeDriver and the other
    // string fields. A change to its configuration affects all of them together.
    nullableStringAdapter.toJson(writer, value_.containerIDFile)
    writer.name("LogConfig")
    nullableHostConfigAllOfLogConfigAdapter.toJson(writer, value_.logConfig)
    writer.name("NetworkMode")
    nullableStringAdapter.toJson(writer, value_.networkMode)
    writer.name("PortBindings")
    // Port bindings are written as an object whose keys are strings and whose values are arrays of
    // PortBinding, each encoded by Moshi's PortBinding adapter.
    nullableMutableMapOfStringMutableListOfPortBindingAdapter.toJson(writer, value_.portBindings)
    writer.name("RestartPolicy")
    nullableRestartPolicyAdapter.toJson(writer, value_.restartPolicy)
    writer.name("AutoRemove")
    nullableBooleanAdapter.toJson(writer, value_.autoRemove)
    writer.name("VolumeDriver")
    nullableStringAdapter.toJson(writer, value_.volumeDriver)
    writer.name("VolumesFrom")
    nullableMutableListOfStringAdapter.toJson(writer, value_.volumesFrom)
    writer.name("Mounts")
    nullableMutableListOfMountAdapter.toJson(writer, value_.mounts)
    writer.name("CapAdd")
    nullableMutableListOfStringAdapter.toJson(writer, value_.capAdd)
    writer.name("CapDrop")
    nullableMutableListOfStringAdapter.toJson(writer, value_.capDrop)
    writer.name("CgroupnsMode")
    nullableCgroupnsModeAdapter.toJson(writer, value_.cgroupnsMode)
    writer.name("Dns")
    nullableMutableListOfStringAdapter.toJson(writer, value_.dns)
    writer.name("DnsOptions")
    nullableMutableListOfStringAdapter.toJson(writer, value_.dnsOptions)
    writer.name("DnsSearch")
    nullableMutableListOfStringAdapter.toJson(writer, value_.dnsSearch)
    writer.name("ExtraHosts")
    nullableMutableListOfStringAdapter.toJson(writer, value_.extraHosts)
    writer.name("GroupAdd")
    nullableMutableListOfStringAdapter.toJson(writer, value_.groupAdd)
    writer.name("IpcMode")
    nullableStringAdapter.toJson(writer, value_.ipcMode)
    writer.name("Cgroup")
    nullableStringAdapter.toJson(writer, value_.cgroup)
    writer.name("Links")
    nullableMutableListOfStringAdapter.toJson(writer, value_.links)
    writer.name("OomScoreAdj")
    nullableIntAdapter.toJson(writer, value_.oomScoreAdj)
    writer.name("PidMode")
    nullableStringAdapter.toJson(writer, value_.pidMode)
    writer.name("Privileged")
    nullableBooleanAdapter.toJson(writer, value_.privileged)
    writer.name("PublishAllPorts")
    nullableBooleanAdapter.toJson(writer, value_.publishAllPorts)
    writer.name("ReadonlyRootfs")
    nullableBooleanAdapter.toJson(writer, value_.readonlyRootfs)
    writer.name("SecurityOpt")
    nullableMutableListOfStringAdapter.toJson(writer, value_.securityOpt)
    writer.name("StorageOpt")
    // StorageOpt, Tmpfs and Sysctls share the string-to-string map adapter. Each is written as a
    // JSON object with string values, and so is read back the same way.
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.storageOpt)
    writer.name("Tmpfs")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.tmpfs)
    writer.name("UTSMode")
    nullableStringAdapter.toJson(writer, value_.utsMode)
    writer.name("UsernsMode")
    nullableStringAdapter.toJson(writer, value_.usernsMode)
    writer.name("ShmSize")
    // ShmSize goes through the Long adapter, so values beyond the Int range keep their full size
    // on both write and read.
    nullableLongAdapter.toJson(writer, value_.shmSize)
    writer.name("Sysctls")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.sysctls)
    writer.name("Runtime")
    nullableStringAdapter.toJson(writer, value_.runtime)
    writer.name("ConsoleSize")
    // ConsoleSize is written as an array of integers. The adapter does not check how many elements
    // it holds, on this path or in fromJson.
    nullableMutableListOfIntAdapter.toJson(writer, value_.consoleSize)
    writer.name("Isolation")
    nullableIsolationAdapter.toJson(writer, value_.isolation)
    writer.name("MaskedPaths")
    nullableMutableListOfStringAdapter.toJson(writer, value_.maskedPaths)
    writer.name("ReadonlyPaths")
    nullableMutableListOfStringAdapter.toJson(writer, value_.readonlyPaths)
    // After endObject the writer is positioned after the object. The adapter does not flush or
    // close the writer; that stays with the caller.
    writer.endObject()
  }
}
