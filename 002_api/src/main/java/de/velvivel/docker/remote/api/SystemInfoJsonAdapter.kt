/*
 * Converts between a JSON object of host information and SystemInfo with Moshi, in both
 * directions. fromJson matches each key against one fixed list of sixty names and decodes its
 * value with a delegate adapter built once from the Moshi instance. It records which keys were
 * seen by clearing one bit per key across two Int masks. When the object closes, the masks decide
 * whether SystemInfo is built with a direct call, used only when every key appeared, or through
 * Kotlin's defaults constructor, which is looked up by reflection once and then cached. toJson
 * writes the same sixty names in the same order, so the option list, the mask bits and the
 * constructor argument order must stay aligned.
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
 * Holds no per-call state apart from the cached constructor, so one instance can serve many reads
 * and writes. Every delegate adapter is resolved in the property initialisers, so a Moshi instance
 * that cannot supply one of these types fails when this adapter is built, not on the first read.
 */
class SystemInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SystemInfo>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson maps that
   * index to a property and a mask bit. Index 0 clears bit 0 of mask0, index 31 clears bit 31, and
   * index 32 starts again at bit 0 of mask1. Inserting a name anywhere but at the end shifts every
   * later branch, bit and constructor argument. Matching is exact and case-sensitive, so "id"
   * would not match "ID" and would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ID",
      "Containers",
      "ContainersRunning",
      "ContainersPaused",
      "ContainersStopped",
      "Images",
      "Driver",
      "DriverStatus",
      "DockerRootDir",
      "Plugins",
      "MemoryLimit",
      "SwapLimit",
      "KernelMemoryTCP",
      "CpuCfsPeriod",
      "CpuCfsQuota",
      "CPUShares",
      "CPUSet",
      "PidsLimit",
      "OomKillDisable",
      "IPv4Forwarding",
      "BridgeNfIptables",
      "BridgeNfIp6tables",
      "Debug",
      "NFd",
      "NGoroutines",
      "SystemTime",
      "LoggingDriver",
      "CgroupDriver",
      "CgroupVersion",
      "NEventsListener",
      "KernelVersion",
      "OperatingSystem",
      "OSVersion",
      "OSType",
      "Architecture",
      "NCPU",
      "MemTotal",
      "IndexServerAddress",
      "RegistryConfig",
      "GenericResources",
      "HttpProxy",
      "HttpsProxy",
      "NoProxy",
      "Name",
      "Labels",
      "ExperimentalBuild",
      "ServerVersion",
      "Runtimes",
      "DefaultRuntime",
      "Swarm",
      "LiveRestoreEnabled",
      "Isolation",
      "InitBinary",
      "ContainerdCommit",
      "RuncCommit",
      "InitCommit",
      "SecurityOptions",
      "ProductLicense",
      "DefaultAddressPools",
      "Warnings",
  )

  /**
   * One String adapter serves every String property, not only ID. The trailing name only labels
   * the lookup. Because String is a reference type, a JSON null reads back as null rather than
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ID")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null
   * Int. The primitive int adapter would reject null. The same instance reads and writes all seven
   * Int properties, from Containers through NCPU.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "containers")

  /**
   * Built from a nested parameterized type so that Moshi supplies a list adapter whose element
   * adapter is itself a list-of-String adapter. DriverStatus is therefore read as an array of
   * string arrays, such as [["a","b"],["c","d"]].
   */
  private val nullableMutableListOfMutableListOfStringAdapter: JsonAdapter<List<List<String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "driverStatus")

  /**
   * Used only for the Plugins key. Decoding of its nested object is left entirely to whatever
   * adapter Moshi has for PluginsInfo.
   */
  private val nullablePluginsInfoAdapter: JsonAdapter<PluginsInfo?> =
      moshi.adapter(PluginsInfo::class.java, emptySet(), "plugins")

  /**
   * Boxed Boolean, like the Int adapter above, so a JSON null is kept as null. It is shared by all
   * fifteen Boolean properties, from MemoryLimit through LiveRestoreEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "memoryLimit")

  /**
   * Handles CgroupDriver only. How an unrecognised string is treated depends on the adapter Moshi
   * resolves for that enum.
   */
  private val nullableCgroupDriverAdapter: JsonAdapter<SystemInfo.CgroupDriver?> =
      moshi.adapter(SystemInfo.CgroupDriver::class.java, emptySet(), "cgroupDriver")

  /**
   * Handles CgroupVersion only and is resolved like the CgroupDriver adapter above.
   */
  private val nullableCgroupVersionAdapter: JsonAdapter<SystemInfo.CgroupVersion?> =
      moshi.adapter(SystemInfo.CgroupVersion::class.java, emptySet(), "cgroupVersion")

  /**
   * MemTotal is the only Long property. It uses the boxed Long type so that a JSON null is
   * accepted, and so that totals above Int.MAX_VALUE, such as 8589934592, still fit.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "memTotal")

  /**
   * Used only for RegistryConfig. The nested object is passed whole to the RegistryServiceConfig
   * adapter.
   */
  private val nullableRegistryServiceConfigAdapter: JsonAdapter<RegistryServiceConfig?> =
      moshi.adapter(RegistryServiceConfig::class.java, emptySet(), "registryConfig")

  /**
   * Reads GenericResources as a JSON array whose elements are each decoded by the
   * GenericResourcesInner adapter.
   */
  private val nullableMutableListOfGenericResourcesInnerAdapter: JsonAdapter<List<GenericResourcesInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericResourcesInner::class.java),
      emptySet(), "genericResources")

  /**
   * One list-of-String adapter is shared by Labels, SecurityOptions and Warnings, so any change to
   * its type affects all three keys.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labels")

  /**
   * Reads the Runtimes JSON object as a map from each key to a Runtime decoded from that key's
   * value.
   */
  private val nullableMutableMapOfStringRuntimeAdapter: JsonAdapter<Map<String, Runtime>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Runtime::class.java),
      emptySet(), "runtimes")

  /**
   * Used only for the Swarm key.
   */
  private val nullableSwarmInfoAdapter: JsonAdapter<SwarmInfo?> = moshi.adapter(SwarmInfo::class.java,
      emptySet(), "swarm")

  /**
   * Handles the Isolation enum only and is resolved like the other enum adapters.
   */
  private val nullableIsolationAdapter: JsonAdapter<SystemInfo.Isolation?> =
      moshi.adapter(SystemInfo.Isolation::class.java, emptySet(), "isolation")

  /**
   * Shared by ContainerdCommit, RuncCommit and InitCommit, which all hold the same Commit shape.
   */
  private val nullableCommitAdapter: JsonAdapter<Commit?> = moshi.adapter(Commit::class.java,
      emptySet(), "containerdCommit")

  /**
   * Reads DefaultAddressPools as an array of SystemInfoDefaultAddressPoolsInner objects.
   */
  private val nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter:
      JsonAdapter<List<SystemInfoDefaultAddressPoolsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SystemInfoDefaultAddressPoolsInner::class.java), emptySet(), "defaultAddressPools")

  @Volatile
  private var constructorRef: Constructor<SystemInfo>? = null

  /**
   * Only labels the adapter in debugging output. The capacity of 32 is just an initial buffer size
   * for the builder.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SystemInfo").append(')')
  }

  /**
   * Any key absent from the JSON yields SystemInfo's default for that parameter rather than null.
   * A key that is present with a JSON null passes null explicitly and overrides the default. A
   * repeated key is decoded again and the last value wins, while its bit simply stays cleared.
   */
  override fun fromJson(reader: JsonReader): SystemInfo {
      // Each local starts null. Whether a null that was never assigned reaches the constructor as
      // null or is replaced by a default depends only on the matching mask bit, not on this value.
      var ID: String? = null
      var containers: Int? = null
      var containersRunning: Int? = null
      var containersPaused: Int? = null
      var containersStopped: Int? = null
      var images: Int? = null
      var driver: String? = null
      var driverStatus: List<List<String>>? = null
      var dockerRootDir: String? = null
      var plugins: PluginsInfo? = null
      var memoryLimit: Boolean? = null
      var swapLimit: Boolean? = null
      var kernelMemoryTCP: Boolean? = null
      var cpuCfsPeriod: Boolean? = null
      var cpuCfsQuota: Boolean? = null
      var cpuShares: Boolean? = null
      var cpuSet: Boolean? = null
      var pidsLimit: Boolean? = null
      var oomKillDisable: Boolean? = null
      var ipv4Forwarding: Boolean? = null
      var bridgeNfIptables: Boolean? = null
      var bridgeNfIp6tables: Boolean? = null
      var debug: Boolean? = null
      var nfd: Int? = null
      var ngoroutines: Int? = null
      var systemTime: String? = null
      var loggingDriver: String? = null
      var cgroupDriver: SystemInfo.CgroupDriver? = null
      var cgroupVersion: SystemInfo.CgroupVersion? = null
      var neventsListener: Int? = null
      var kernelVersion: String? = null
      var operatingSystem: String? = null
      var osVersion: String? = null
      var osType: String? = null
      var architecture: String? = null
      var NCPU: Int? = null
      var memTotal: Long? = null
      var indexServerAddress: String? = null
      var registryConfig: RegistryServiceConfig? = null
      var genericResources: List<GenericResourcesInner>? = null
      var httpProxy: String? = null
      var httpsProxy: String? = null
      var noProxy: String? = null
      var name: String? = null
      var labels: List<String>? = null
      var experimentalBuild: Boolean? = null
      var serverVersion: String? = null
      var runtimes: Map<String, Runtime>? = null
      var defaultRuntime: String? = null
      var swarm: SwarmInfo? = null
      var liveRestoreEnabled: Boolean? = null
      var isolation: SystemInfo.Isolation? = null
      var initBinary: String? = null
      var containerdCommit: Commit? = null
      var runcCommit: Commit? = null
      var initCommit: Commit? = null
      var securityOptions: List<String>? = null
      var productLicense: String? = null
      var defaultAddressPools: List<SystemInfoDefaultAddressPoolsInner>? = null
      var warnings: List<String>? = null
      // -1 sets all 32 bits, meaning no key seen yet. A set bit tells the defaults constructor to
      // use the default value for the parameter at that position.
      var mask0 = -1
      // Covers parameters 32 to 59, so only bits 0 to 27 are ever cleared, while bits 28 to 31
      // stay set.
      var mask1 = -1
      // Throws if the next token is not an object, so a top-level array or null never reaches the
      // loop.
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName consumes the name only when it is in options and returns its index.
          // Otherwise it returns -1 and leaves the name unread, which is why the unknown branch
          // must skip both the name and the value.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Discards the whole value, including any nested object or array, so the next
                  // loop pass starts at the following name.
                  reader.skipValue()
              }
              // Each branch decodes one value and clears exactly one bit. For index 0 the mask
              // 0xfffffffe clears bit 0, so a JSON object holding only "ID" ends with mask0 =
              // 0xfffffffe.
              0 -> {
                  ID = nullableStringAdapter.fromJson(reader)
                  // These hex literals exceed Int.MAX_VALUE, so Kotlin reads them as Long and
                  // toInt() keeps the low 32 bits as a negative Int.
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  containers = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  containersRunning = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  containersPaused = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  containersStopped = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              5 -> {
                  images = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              6 -> {
                  driver = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              7 -> {
                  driverStatus = nullableMutableListOfMutableListOfStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              8 -> {
                  dockerRootDir = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffeff.toInt()
              }
              9 -> {
                  plugins = nullablePluginsInfoAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffdff.toInt()
              }
              10 -> {
                  memoryLimit = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffbff.toInt()
              }
              11 -> {
                  swapLimit = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffff7ff.toInt()
              }
              12 -> {
                  kernelMemoryTCP = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffefff.toInt()
              }
              13 -> {
                  cpuCfsPeriod = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffdfff.toInt()
              }
              14 -> {
                  cpuCfsQuota = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffbfff.toInt()
              }
              15 -> {
                  cpuShares = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffff7fff.toInt()
              }
              16 -> {
                  cpuSet = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffeffff.toInt()
              }
              17 -> {
                  pidsLimit = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffdffff.toInt()
              }
              18 -> {
                  oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffbffff.toInt()
              }
              19 -> {
                  ipv4Forwarding = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfff7ffff.toInt()
              }
              20 -> {
                  bridgeNfIptables = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffefffff.toInt()
              }
              21 -> {
                  bridgeNfIp6tables = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffdfffff.toInt()
              }
              22 -> {
                  debug = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffbfffff.toInt()
              }
              23 -> {
                  nfd = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xff7fffff.toInt()
              }
              24 -> {
                  ngoroutines = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfeffffff.toInt()
              }
              25 -> {
                  systemTime = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfdffffff.toInt()
              }
              26 -> {
                  loggingDriver = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfbffffff.toInt()
              }
              27 -> {
                  cgroupDriver = nullableCgroupDriverAdapter.fromJson(reader)
                  mask0 = mask0 and 0xf7ffffff.toInt()
              }
              28 -> {
                  cgroupVersion = nullableCgroupVersionAdapter.fromJson(reader)
                  mask0 = mask0 and 0xefffffff.toInt()
              }
              29 -> {
                  neventsListener = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xdfffffff.toInt()
              }
              30 -> {
                  kernelVersion = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xbfffffff.toInt()
              }
              31 -> {
                  operatingSystem = nullableStringAdapter.fromJson(reader)
                  // Clears bit 31, the sign bit. 0x7fffffff already fits in an Int, so this is the
                  // one mask0 literal that needs no toInt().
                  mask0 = mask0 and 0x7fffffff
              }
              // From index 32 the bit count restarts in mask1: index n clears bit n − 32, so
              // OSVersion clears bit 0 and Warnings at index 59 clears bit 27.
              32 -> {
                  osVersion = nullableStringAdapter.fromJson(reader)
                  // Same pattern as mask0. For example, JSON containing only "ID" and "OSVersion"
                  // leaves mask0 = mask1 = 0xfffffffe, so the reflective path supplies defaults
                  // for the other 58 parameters.
                  mask1 = mask1 and 0xfffffffe.toInt()
              }
              33 -> {
                  osType = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffffd.toInt()
              }
              34 -> {
                  architecture = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffffb.toInt()
              }
              35 -> {
                  NCPU = nullableIntAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffff7.toInt()
              }
              36 -> {
                  memTotal = nullableLongAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffffef.toInt()
              }
              37 -> {
                  indexServerAddress = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffffdf.toInt()
              }
              38 -> {
                  registryConfig = nullableRegistryServiceConfigAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffffbf.toInt()
              }
              39 -> {
                  genericResources = nullableMutableListOfGenericResourcesInnerAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffff7f.toInt()
              }
              40 -> {
                  httpProxy = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffeff.toInt()
              }
              41 -> {
                  httpsProxy = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffdff.toInt()
              }
              42 -> {
                  noProxy = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffffbff.toInt()
              }
              43 -> {
                  name = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffff7ff.toInt()
              }
              44 -> {
                  labels = nullableMutableListOfStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffefff.toInt()
              }
              45 -> {
                  experimentalBuild = nullableBooleanAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffdfff.toInt()
              }
              46 -> {
                  serverVersion = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffffbfff.toInt()
              }
              47 -> {
                  runtimes = nullableMutableMapOfStringRuntimeAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffff7fff.toInt()
              }
              48 -> {
                  defaultRuntime = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffeffff.toInt()
              }
              49 -> {
                  swarm = nullableSwarmInfoAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffdffff.toInt()
              }
              50 -> {
                  liveRestoreEnabled = nullableBooleanAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfffbffff.toInt()
              }
              51 -> {
                  isolation = nullableIsolationAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfff7ffff.toInt()
              }
              52 -> {
                  initBinary = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffefffff.toInt()
              }
              53 -> {
                  containerdCommit = nullableCommitAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffdfffff.toInt()
              }
              54 -> {
                  runcCommit = nullableCommitAdapter.fromJson(reader)
                  mask1 = mask1 and 0xffbfffff.toInt()
              }
              55 -> {
                  initCommit = nullableCommitAdapter.fromJson(reader)
                  mask1 = mask1 and 0xff7fffff.toInt()
              }
              56 -> {
                  securityOptions = nullableMutableListOfStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfeffffff.toInt()
              }
              57 -> {
                  productLicense = nullableStringAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfdffffff.toInt()
              }
              58 -> {
                  defaultAddressPools = nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter.fromJson(reader)
                  mask1 = mask1 and 0xfbffffff.toInt()
              }
              59 -> {
                  warnings = nullableMutableListOfStringAdapter.fromJson(reader)
                  // The last mask bit in use. Once all 28 keys from 32 to 59 have been read, mask1
                  // is 0xf0000000, with only the four unused high bits still set.
                  mask1 = mask1 and 0xf7ffffff.toInt()
              }
          }
      }
      // Consumes the closing brace so that an enclosing adapter reading a larger document can
      // continue after this object.
      reader.endObject()
      // The direct call is only correct when no default is needed. That requires all 32 bits of
      // mask0 cleared and mask1 reduced to its four unused high bits, which means every one of the
      // sixty keys appeared at least once.
      return if (mask0 == 0 && mask1 == 0xf0000000.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          SystemInfo(
              ID = ID,
              containers = containers,
              containersRunning = containersRunning,
              containersPaused = containersPaused,
              containersStopped = containersStopped,
              images = images,
              driver = driver,
              driverStatus = driverStatus,
              dockerRootDir = dockerRootDir,
              plugins = plugins,
              memoryLimit = memoryLimit,
              swapLimit = swapLimit,
              kernelMemoryTCP = kernelMemoryTCP,
              cpuCfsPeriod = cpuCfsPeriod,
              cpuCfsQuota = cpuCfsQuota,
              cpuShares = cpuShares,
              cpuSet = cpuSet,
              pidsLimit = pidsLimit,
              oomKillDisable = oomKillDisable,
              ipv4Forwarding = ipv4Forwarding,
              bridgeNfIptables = bridgeNfIptables,
              bridgeNfIp6tables = bridgeNfIp6tables,
              debug = debug,
              nfd = nfd,
              ngoroutines = ngoroutines,
              systemTime = systemTime,
              loggingDriver = loggingDriver,
              cgroupDriver = cgroupDriver,
              cgroupVersion = cgroupVersion,
              neventsListener = neventsListener,
              kernelVersion = kernelVersion,
              operatingSystem = operatingSystem,
              osVersion = osVersion,
              osType = osType,
              architecture = architecture,
              NCPU = NCPU,
              memTotal = memTotal,
              indexServerAddress = indexServerAddress,
              registryConfig = registryConfig,
              genericResources = genericResources,
              httpProxy = httpProxy,
              httpsProxy = httpsProxy,
              noProxy = noProxy,
              name = name,
              labels = labels,
              experimentalBuild = experimentalBuild,
              serverVersion = serverVersion,
              runtimes = runtimes,
              defaultRuntime = defaultRuntime,
              swarm = swarm,
              liveRestoreEnabled = liveRestoreEnabled,
              isolation = isolation,
              initBinary = initBinary,
              containerdCommit = containerdCommit,
              runcCommit = runcCommit,
              initCommit = initCommit,
              securityOptions = securityOptions,
              productLicense = productLicense,
              defaultAddressPools = defaultAddressPools,
              warnings = warnings
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor (which includes DefaultConstructorMarker)
          val localConstructor: Constructor<SystemInfo> = this.constructorRef ?:
              SystemInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, List::class.java, String::class.java, PluginsInfo::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, SystemInfo.CgroupDriver::class.java, SystemInfo.CgroupVersion::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, RegistryServiceConfig::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java, Map::class.java, String::class.java, SwarmInfo::class.java, Boolean::class.javaObjectType, SystemInfo.Isolation::class.java, String::class.java, Commit::class.java, Commit::class.java, Commit::class.java, List::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  // Stores the constructor so that later calls skip the reflective lookup of its
                  // 63 parameter types: sixty properties, two Int masks and the marker. The types
                  // must list the properties in the exact order of SystemInfo's constructor, with
                  // boxed types where the properties are nullable.
                  this.constructorRef = it
              }
          // Arguments follow the same order as the looked-up parameter types. The masks are passed
          // as they stand, and any parameter whose bit is still set takes its default while the
          // value passed in its slot is ignored. Bits 28 to 31 of mask1 match no parameter. The
          // final null fills the marker slot, which exists only to tell this constructor apart
          // from the public one.
          localConstructor.newInstance(
              ID,
              containers,
              containersRunning,
              containersPaused,
              containersStopped,
              images,
              driver,
              driverStatus,
              dockerRootDir,
              plugins,
              memoryLimit,
              swapLimit,
              kernelMemoryTCP,
              cpuCfsPeriod,
              cpuCfsQuota,
              cpuShares,
              cpuSet,
              pidsLimit,
              oomKillDisable,
              ipv4Forwarding,
              bridgeNfIptables,
              bridgeNfIp6tables,
              debug,
              nfd,
              ngoroutines,
              systemTime,
              loggingDriver,
              cgroupDriver,
              cgroupVersion,
              neventsListener,
              kernelVersion,
              operatingSystem,
              osVersion,
              osType,
              architecture,
              NCPU,
              memTotal,
              indexServerAddress,
              registryConfig,
              genericResources,
              httpProxy,
              httpsProxy,
              noProxy,
              name,
              labels,
              experimentalBuild,
              serverVersion,
              runtimes,
              defaultRuntime,
              swarm,
              liveRestoreEnabled,
              isolation,
              initBinary,
              containerdCommit,
              runcCommit,
              initCommit,
              securityOptions,
              productLicense,
              defaultAddressPools,
              warnings,
              mask0,
              mask1,
              null
          )
      }
      }

  /**
   * Writes every property under its JSON key, through the same delegate adapters that fromJson
   * uses, so values read by this adapter come back out under the same names.
   */
  override fun toJson(writer: JsonWriter, value_: SystemInfo?) {
      // A null SystemInfo is refused here. Wrapping the adapter with nullSafe() writes a JSON null
      // instead of calling this method.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The keys are written in option-list order, not in the order they arrived during reading,
      // and unknown keys skipped by fromJson are not reproduced.
      writer.beginObject()
      // Each name is followed by its value. For a null property the delegate writes a JSON null,
      // and whether that name then appears in the output depends on the writer's serializeNulls
      // setting.
      writer.name("ID")
      nullableStringAdapter.toJson(writer, value_.ID)
      writer.name("Containers")
      nullableIntAdapter.toJson(writer, value_.containers)
      writer.name("ContainersRunning")
      nullableIntAdapter.toJson(writer, value_.containersRunning)
      writer.name("ContainersPaused")
      nullableIntAdapter.toJson(writer, value_.containersPaused)
      writer.name("ContainersStopped")
      nullableIntAdapter.toJson(writer, value_.containersStopped)
      writer.name("Images")
      nullableIntAdapter.toJson(writer, value_.images)
      writer.name("Driver")
      nullableStringAdapter.toJson(writer, value_.driver)
      writer.name("DriverStatus")
      // Writes the nested array of string arrays through the same adapter used to read it.
      nullableMutableListOfMutableListOfStringAdapter.toJson(writer, value_.driverStatus)
      writer.name("DockerRootDir")
      nullableStringAdapter.toJson(writer, value_.dockerRootDir)
      writer.name("Plugins")
      nullablePluginsInfoAdapter.toJson(writer, value_.plugins)
      writer.name("MemoryLimit")
      nullableBooleanAdapter.toJson(writer, value_.memoryLimit)
      writer.name("SwapLimit")
      nullableBooleanAdapter.toJson(writer, value_.swapLimit)
      writer.name("KernelMemoryTCP")
      nullableBooleanAdapter.toJson(writer, value_.kernelMemoryTCP)
      writer.name("CpuCfsPeriod")
      nullableBooleanAdapter.toJson(writer, value_.cpuCfsPeriod)
      writer.name("CpuCfsQuota")
      nullableBooleanAdapter.toJson(writer, value_.cpuCfsQuota)
      writer.name("CPUShares")
      nullableBooleanAdapter.toJson(writer, value_.cpuShares)
      writer.name("CPUSet")
      nullableBooleanAdapter.toJson(writer, value_.cpuSet)
      writer.name("PidsLimit")
      nullableBooleanAdapter.toJson(writer, value_.pidsLimit)
      writer.name("OomKillDisable")
      nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
      writer.name("IPv4Forwarding")
      nullableBooleanAdapter.toJson(writer, value_.ipv4Forwarding)
      writer.name("BridgeNfIptables")
      nullableBooleanAdapter.toJson(writer, value_.bridgeNfIptables)
      writer.name("BridgeNfIp6tables")
      nullableBooleanAdapter.toJson(writer, value_.bridgeNfIp6tables)
      writer.name("Debug")
      nullableBooleanAdapter.toJson(writer, value_.debug)
      writer.name("NFd")
      nullableIntAdapter.toJson(writer, value_.nfd)
      writer.name("NGoroutines")
      nullableIntAdapter.toJson(writer, value_.ngoroutines)
      writer.name("SystemTime")
      nullableStringAdapter.toJson(writer, value_.systemTime)
      writer.name("LoggingDriver")
      nullableStringAdapter.toJson(writer, value_.loggingDriver)
      writer.name("CgroupDriver")
      nullableCgroupDriverAdapter.toJson(writer, value_.cgroupDriver)
      writer.name("CgroupVersion")
      nullableCgroupVersionAdapter.toJson(writer, value_.cgroupVersion)
      writer.name("NEventsListener")
      nullableIntAdapter.toJson(writer, value_.neventsListener)
      writer.name("KernelVersion")
      nullableStringAdapter.toJson(writer, value_.kernelVersion)
      writer.name("OperatingSystem")
      nullableStringAdapter.toJson(writer, value_.operatingSystem)
      writer.name("OSVersion")
      nullableStringAdapter.toJson(writer, value_.osVersion)
      writer.name("OSType")
      nullableStringAdapter.toJson(writer, value_.osType)
      writer.name("Architecture")
      nullableStringAdapter.toJson(writer, value_.architecture)
      writer.name("NCPU")
      nullableIntAdapter.toJson(writer, value_.NCPU)
      writer.name("MemTotal")
      // Goes through the Long adapter, so totals beyond the Int range are written unchanged.
      nullableLongAdapter.toJson(writer, value_.memTotal)
      writer.name("IndexServerAddress")
      nullableStringAdapter.toJson(writer, value_.indexServerAddress)
      writer.name("RegistryConfig")
      nullableRegistryServiceConfigAdapter.toJson(writer, value_.registryConfig)
      writer.name("GenericResources")
      nullableMutableListOfGenericResourcesInnerAdapter.toJson(writer, value_.genericResources)
      writer.name("HttpProxy")
      nullableStringAdapter.toJson(writer, value_.httpProxy)
      writer.name("HttpsProxy")
      nullableStringAdapter.toJson(writer, value_.httpsProxy)
      writer.name("NoProxy")
      nullableStringAdapter.toJson(writer, value_.noProxy)
      writer.name("Name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("Labels")
      nullableMutableListOfStringAdapter.toJson(writer, value_.labels)
      writer.name("ExperimentalBuild")
      nullableBooleanAdapter.toJson(writer, value_.experimentalBuild)
      writer.name("ServerVersion")
      nullableStringAdapter.toJson(writer, value_.serverVersion)
      writer.name("Runtimes")
      // The map is written as a JSON object with one member per runtime name.
      nullableMutableMapOfStringRuntimeAdapter.toJson(writer, value_.runtimes)
      writer.name("DefaultRuntime")
      nullableStringAdapter.toJson(writer, value_.defaultRuntime)
      writer.name("Swarm")
      nullableSwarmInfoAdapter.toJson(writer, value_.swarm)
      writer.name("LiveRestoreEnabled")
      nullableBooleanAdapter.toJson(writer, value_.liveRestoreEnabled)
      writer.name("Isolation")
      nullableIsolationAdapter.toJson(writer, value_.isolation)
      writer.name("InitBinary")
      nullableStringAdapter.toJson(writer, value_.initBinary)
      writer.name("ContainerdCommit")
      // The three commit keys share one adapter, just as they do when reading.
      nullableCommitAdapter.toJson(writer, value_.containerdCommit)
      writer.name("RuncCommit")
      nullableCommitAdapter.toJson(writer, value_.runcCommit)
      writer.name("InitCommit")
      nullableCommitAdapter.toJson(writer, value_.initCommit)
      writer.name("SecurityOptions")
      nullableMutableListOfStringAdapter.toJson(writer, value_.securityOptions)
      writer.name("ProductLicense")
      nullableStringAdapter.toJson(writer, value_.productLicense)
      writer.name("DefaultAddressPools")
      // DefaultAddressPools is written as an array of the pool objects through their element
      // adapter.
      nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter.toJson(writer,
          value_.defaultAddressPools)
      writer.name("Warnings")
      nullableMutableListOfStringAdapter.toJson(writer, value_.warnings)
      // Closes the object opened at the start of this method, which is required before the writer
      // accepts the next value in an enclosing structure.
      writer.endObject()
  }
}
