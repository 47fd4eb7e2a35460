/*
 * Converts HostConfigAllOf objects to and from JSON objects with Moshi, mapping each capitalised
 * JSON key to one property. Reading walks the object once and looks up each key's index in
 * options. It routes the value to a delegate adapter chosen by type and records which keys
 * appeared in two bitmasks. When every key was present, the primary constructor is called
 * directly. Otherwise a constructor found by reflection takes the masks so that absent properties
 * get their declared defaults, and that constructor is cached in constructorRef across calls.
 * Writing emits all 38 keys in the same order as options.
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
 * All delegate adapters are resolved from moshi once, when the adapter is built, so that Moshi
 * must already be able to adapt PortBinding, Mount, RestartPolicy, HostConfigAllOfLogConfig and
 * the two nested enums; a missing one fails here rather than during parsing.
 */
class HostConfigAllOfJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HostConfigAllOf>() {
  /**
   * Each name's position is the index selectName returns, the case label in fromJson, the bit that
   * case clears and the argument slot in both constructor calls: indices 0 to 31 use bits of
   * mask0, and 32 to 37 use bits 0 to 5 of mask1. Inserting or reordering a name means shifting
   * all of these together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Binds", "ContainerIDFile",
      "LogConfig", "NetworkMode", "PortBindings", "RestartPolicy", "AutoRemove", "VolumeDriver",
      "VolumesFrom", "Mounts", "CapAdd", "CapDrop", "CgroupnsMode", "Dns", "DnsOptions",
      "DnsSearch", "ExtraHosts", "GroupAdd", "IpcMode", "Cgroup", "Links", "OomScoreAdj",
      "PidMode", "Privileged", "PublishAllPorts", "ReadonlyRootfs", "SecurityOpt", "StorageOpt",
      "Tmpfs", "UTSMode", "UsernsMode", "ShmSize", "Sysctls", "Runtime", "ConsoleSize",
      "Isolation", "MaskedPaths", "ReadonlyPaths")

  /**
   * Shared by every List<String> property, not only Binds; the last argument is only the field
   * name Moshi puts in its error messages.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "binds")

  /**
   * Also reused for the other plain string properties such as NetworkMode, IpcMode and Runtime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "containerIDFile")

  private val nullableHostConfigAllOfLogConfigAdapter: JsonAdapter<HostConfigAllOfLogConfig?> =
      moshi.adapter(HostConfigAllOfLogConfig::class.java, emptySet(), "logConfig")

  private val nullableMapOfStringListOfPortBindingAdapter:
      JsonAdapter<Map<String, List<PortBinding>>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
              Types.newParameterizedType(List::class.java, PortBinding::class.java)), emptySet(),
              "portBindings")

  private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> =
      moshi.adapter(RestartPolicy::class.java, emptySet(), "restartPolicy")

  /**
   * Boxed Boolean, so a JSON null yields null instead of failing as Moshi's primitive boolean
   * adapter would; shared by AutoRemove, Privileged, PublishAllPorts and ReadonlyRootfs.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoRemove")

  private val nullableListOfMountAdapter: JsonAdapter<List<Mount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Mount::class.java), emptySet(),
          "mounts")

  private val nullableCgroupnsModeAdapter: JsonAdapter<HostConfigAllOf.CgroupnsMode?> =
      moshi.adapter(HostConfigAllOf.CgroupnsMode::class.java, emptySet(), "cgroupnsMode")

  /**
   * The boxed Int is used by oomScoreAdj. Values outside the Int range make the adapter throw
   * rather than wrap.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "oomScoreAdj")

  /**
   * ShmSize is read as a boxed Long, so the number must be integral and fit in a Long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "shmSize")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "storageOpt")

  /**
   * Each ConsoleSize element goes through Moshi's boxed Int adapter and must be an integral number
   * in Int range; the length of the list is not checked.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "consoleSize")

  private val nullableIsolationAdapter: JsonAdapter<HostConfigAllOf.Isolation?> =
      moshi.adapter(HostConfigAllOf.Isolation::class.java, emptySet(), "isolation")

  @Volatile
  private var constructorRef: Constructor<HostConfigAllOf>? = null

  /**
   * The capacity 37 is the exact length of the text built, so the builder never grows.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HostConfigAllOf").append(')')
    }

  /**
   * Expects the reader to be at an object; a JSON null or any other token fails at beginObject, so
   * nullable reads go through nullSafe().
   */
  override fun fromJson(reader: JsonReader): HostConfigAllOf {
    // Every local starts null. If its key never appears, that null is not used as the value,
    // because the matching mask bit stays set and the defaults constructor substitutes the
    // default.
    var binds: List<String>? = null
    var containerIDFile: String? = null
    var logConfig: HostConfigAllOfLogConfig? = null
    var networkMode: String? = null
    var portBindings: Map<String, List<PortBinding>>? = null
    var restartPolicy: RestartPolicy? = null
    var autoRemove: Boolean? = null
    var volumeDriver: String? = null
    var volumesFrom: List<String>? = null
    var mounts: List<Mount>? = null
    var capAdd: List<String>? = null
    var capDrop: List<String>? = null
    var cgroupnsMode: HostConfigAllOf.CgroupnsMode? = null
    var dns: List<String>? = null
    var dnsOptions: List<String>? = null
    var dnsSearch: List<String>? = null
    var extraHosts: List<String>? = null
    var groupAdd: List<String>? = null
    var ipcMode: String? = null
    var cgroup: String? = null
    var links: List<String>? = null
    var oomScoreAdj: Int? = null
    var pidMode: String? = null
    var privileged: Boolean? = null
    var publishAllPorts: Boolean? = null
    var readonlyRootfs: Boolean? = null
    var securityOpt: List<String>? = null
    var storageOpt: Map<String, String>? = null
    var tmpfs: Map<String, String>? = null
    var utsMode: String? = null
    var usernsMode: String? = null
    var shmSize: Long? = null
    var sysctls: Map<String, String>? = null
    var runtime: String? = null
    var consoleSize: List<Int>? = null
    var isolation: HostConfigAllOf.Isolation? = null
    var maskedPaths: List<String>? = null
    var readonlyPaths: List<String>? = null
    // Both masks start with all bits set (-1), and each key read clears its own bit, so a bit
    // still set after the loop means the key was absent. A key present with a JSON null still
    // clears its bit, so an explicit null overrides a default while an omitted key does not.
    var mask0 = -1
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches against the prepared options and returns -1 for any name not in the
      // list.
      when (reader.selectName(options)) {
        0 -> {
          binds = nullableListOfStringAdapter.fromJson(reader)
          // 0xfffffffe has only bit 0 clear, and each later case clears the next bit: case 4 ANDs
          // with 0xffffffef, clearing bit 4 (value 16). A repeated key overwrites the earlier
          // value and clears the same bit again, so the last occurrence wins.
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
          portBindings = nullableMapOfStringListOfPortBindingAdapter.fromJson(reader)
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
          volumesFrom = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          mounts = nullableListOfMountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          capAdd = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          capDrop = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          cgroupnsMode = nullableCgroupnsModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dns = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          dnsOptions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dnsSearch = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          extraHosts = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          groupAdd = nullableListOfStringAdapter.fromJson(reader)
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
          links = nullableListOfStringAdapter.fromJson(reader)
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
          securityOpt = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          storageOpt = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          tmpfs = nullableMapOfStringStringAdapter.fromJson(reader)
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
          // Index 31 is the sign bit, so 0x7fffffff clears it, and mask0 reaches exactly 0 only
          // when all of indices 0 to 31 were seen.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          sysctls = nullableMapOfStringStringAdapter.fromJson(reader)
          // From index 32 on, the bits restart at 0 in mask1: Sysctls clears bit 0 and
          // ReadonlyPaths (37) clears bit 5.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          runtime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          consoleSize = nullableListOfIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          isolation = nullableIsolationAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          maskedPaths = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          readonlyPaths = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole. If the reader was set to fail on
          // unknown names, skipName throws instead of skipping.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader on the token after this object for
    // the caller.
    reader.endObject()
    // Only the six low bits of mask1 are ever cleared, so with all six keys present it ends as
    // 0xffffffc0, not 0. Both tests passing means no property needs a default, and the plain
    // constructor runs with no reflection.
    if (mask0 == 0 && mask1 == 0xffffffc0.toInt()) {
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
    }
    // The constructor looked up here is the one Kotlin provides for default arguments: the 38
    // properties, then the two masks, then a marker parameter. A set bit tells it to ignore that
    // argument and use the property's default. The parameter types must match the erased declared
    // types, so List and Map appear without element types and the nullable numbers as boxed
    // classes.
    val localConstructor: Constructor<HostConfigAllOf> = this.constructorRef ?:
        HostConfigAllOf::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            HostConfigAllOfLogConfig::class.java, String::class.java, Map::class.java,
            RestartPolicy::class.java, Boolean::class.javaObjectType, String::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            HostConfigAllOf.CgroupnsMode::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, List::class.java, Map::class.java, Map::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, Map::class.java,
            String::class.java, List::class.java, HostConfigAllOf.Isolation::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Example: input {"Binds":["/a:/b"],"ShmSize":67108864} leaves mask0 = 0x7ffffffe and mask1 =
    // -1. Only binds and shmSize come from the arguments, and the other 36 properties get
    // defaults. The trailing null fills the marker slot. An exception thrown inside the
    // constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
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

  /**
   * No mask is involved here, and every property is written. A null property is emitted as JSON
   * null only if the writer serializes nulls; by default Moshi's writer drops a name whose value
   * is null. When read back, such a property then gets its default, which need not be null.
   */
  override fun toJson(writer: JsonWriter, value_: HostConfigAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Each name is written just before its value. The order matches options, so reading the output
    // back visits the same indices in the same sequence.
    writer.name("Binds")
    nullableListOfStringAdapter.toJson(writer, value_.binds)
    writer.name("ContainerIDFile")
    nullableStringAdapter.toJson(writer, value_.containerIDFile)
    writer.name("LogConfig")
    nullableHostConfigAllOfLogConfigAdapter.toJson(writer, value_.logConfig)
    writer.name("NetworkMode")
    nullableStringAdapter.toJson(writer, value_.networkMode)
    writer.name("PortBindings")
    nullableMapOfStringListOfPortBindingAdapter.toJson(writer, value_.portBindings)
    writer.name("RestartPolicy")
    nullableRestartPolicyAdapter.toJson(writer, value_.restartPolicy)
    writer.name("AutoRemove")
    nullableBooleanAdapter.toJson(writer, value_.autoRemove)
    writer.name("VolumeDriver")
    nullableStringAdapter.toJson(writer, value_.volumeDriver)
    writer.name("VolumesFrom")
    nullableListOfStringAdapter.toJson(writer, value_.volumesFrom)
    writer.name("Mounts")
    nullableListOfMountAdapter.toJson(writer, value_.mounts)
    writer.name("CapAdd")
    nullableListOfStringAdapter.toJson(writer, value_.capAdd)
    writer.name("CapDrop")
    nullableListOfStringAdapter.toJson(writer, value_.capDrop)
    writer.name("CgroupnsMode")
    nullableCgroupnsModeAdapter.toJson(writer, value_.cgroupnsMode)
    writer.name("Dns")
    nullableListOfStringAdapter.toJson(writer, value_.dns)
    writer.name("DnsOptions")
    nullableListOfStringAdapter.toJson(writer, value_.dnsOptions)
    writer.name("DnsSearch")
    nullableListOfStringAdapter.toJson(writer, value_.dnsSearch)
    writer.name("ExtraHosts")
    nullableListOfStringAdapter.toJson(writer, value_.extraHosts)
    writer.name("GroupAdd")
    nullableListOfStringAdapter.toJson(writer, value_.groupAdd)
    writer.name("IpcMode")
    nullableStringAdapter.toJson(writer, value_.ipcMode)
    writer.name("Cgroup")
    nullableStringAdapter.toJson(writer, value_.cgroup)
    writer.name("Links")
    nullableListOfStringAdapter.toJson(writer, value_.links)
    writer.name("OomScoreAdj")
    // OomScoreAdj is written through the same boxed Int delegate that reads it.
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
    nullableListOfStringAdapter.toJson(writer, value_.securityOpt)
    writer.name("StorageOpt")
    nullableMapOfStringStringAdapter.toJson(writer, value_.storageOpt)
    writer.name("Tmpfs")
    nullableMapOfStringStringAdapter.toJson(writer, value_.tmpfs)
    writer.name("UTSMode")
    nullableStringAdapter.toJson(writer, value_.utsMode)
    writer.name("UsernsMode")
    nullableStringAdapter.toJson(writer, value_.usernsMode)
    writer.name("ShmSize")
    // ShmSize is written as a JSON integer through the boxed Long delegate.
    nullableLongAdapter.toJson(writer, value_.shmSize)
    writer.name("Sysctls")
    nullableMapOfStringStringAdapter.toJson(writer, value_.sysctls)
    writer.name("Runtime")
    nullableStringAdapter.toJson(writer, value_.runtime)
    writer.name("ConsoleSize")
    // Each ConsoleSize element is written through the boxed Int adapter, in list order.
    nullableListOfIntAdapter.toJson(writer, value_.consoleSize)
    writer.name("Isolation")
    nullableIsolationAdapter.toJson(writer, value_.isolation)
    writer.name("MaskedPaths")
    nullableListOfStringAdapter.toJson(writer, value_.maskedPaths)
    writer.name("ReadonlyPaths")
    nullableListOfStringAdapter.toJson(writer, value_.readonlyPaths)
    // Closing the object completes this one value; the writer is not flushed here, and flushing is
    // left to the caller.
    writer.endObject()
  }
}
