/*
 * Converts a SystemInfo object to and from its JSON form with Moshi. In fromJson, each key is
 * matched against a fixed table of 62 names, and the value is decoded by a delegate adapter for
 * that property's type. Two bit masks record which names have been seen. If every name appeared,
 * the SystemInfo constructor is called directly. Otherwise the Kotlin default-argument constructor
 * is called by reflection, so properties absent from the JSON take their declared defaults. In
 * toJson, the same 62 names are written in the same order, and the only mutable state shared
 * between calls is the cached reflective constructor.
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
 * The Moshi instance is used only during construction, to resolve every delegate adapter once, so
 * one adapter instance can decode and encode any number of values afterwards.
 */
class SystemInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemInfo>() {
    /**
     * A name's position in this table is the index that selectName returns and the branch taken in
     * fromJson. Indices 0 to 31 map to bits of mask0 and indices 32 to 61 map to bits 0 to 29 of
     * mask1. Inserting or reordering a name shifts every later index, branch, mask bit and
     * constructor argument. Matching is on the exact, case-sensitive strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "Containers",
            "ContainersRunning", "ContainersPaused", "ContainersStopped", "Images", "Driver", "DriverStatus",
            "DockerRootDir", "Plugins", "MemoryLimit", "SwapLimit", "KernelMemory", "CpuCfsPeriod", "CpuCfsQuota",
            "CPUShares", "CPUSet", "PidsLimit", "OomKillDisable", "IPv4Forwarding", "BridgeNfIptables",
            "BridgeNfIp6tables", "Debug", "NFd", "NGoroutines", "SystemTime", "LoggingDriver", "CgroupDriver",
            "CgroupVersion", "NEventsListener", "KernelVersion", "OperatingSystem", "OSVersion", "OSType",
            "Architecture", "NCPU", "MemTotal", "IndexServerAddress", "RegistryConfig", "GenericResources",
            "HttpProxy", "HttpsProxy", "NoProxy", "Name", "Labels", "ExperimentalBuild", "ServerVersion",
            "ClusterStore", "ClusterAdvertise", "Runtimes", "DefaultRuntime", "Swarm", "LiveRestoreEnabled",
            "Isolation", "InitBinary", "ContainerdCommit", "RuncCommit", "InitCommit", "SecurityOptions",
            "ProductLicense", "DefaultAddressPools", "Warnings")

    /**
     * Each delegate adapter serves every property of its Java type, not just the one named in its
     * third argument. The string only labels the lookup in Moshi's error messages, so this String
     * adapter also decodes Driver, KernelVersion, Name and the other string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ID")
    /**
     * javaObjectType asks for the boxed Integer adapter, because the primitive int class could not
     * carry the nullable Int? the locals and constructor expect. Boolean and Long below use the
     * same approach.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
          "containers")
    /**
     * Class objects cannot carry type arguments, so Types.newParameterizedType builds
     * List<List<String>> at runtime. Moshi can then pick a list adapter whose elements are
     * themselves string lists.
     */
    private val nullableListOfListOfStringAdapter:
            JsonAdapter<List<List<String>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "driverStatus")
    private val nullablePluginsInfoAdapter: JsonAdapter<PluginsInfo?> = moshi.adapter(PluginsInfo::class.java,
          emptySet(), "plugins")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
          emptySet(), "memoryLimit")
    private val nullableCgroupDriverAdapter: JsonAdapter<SystemInfo.CgroupDriver?> =
            moshi.adapter(SystemInfo.CgroupDriver::class.java, emptySet(), "cgroupDriver")
    private val nullableCgroupVersionAdapter: JsonAdapter<SystemInfo.CgroupVersion?> =
            moshi.adapter(SystemInfo.CgroupVersion::class.java, emptySet(), "cgroupVersion")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
          "memTotal")
    private val nullableRegistryServiceConfigAdapter: JsonAdapter<RegistryServiceConfig?> =
            moshi.adapter(RegistryServiceConfig::class.java, emptySet(), "registryConfig")
    /**
     * With element type Any, Moshi's object adapter decodes each element into plain maps, lists,
     * strings, booleans or numbers. Numbers arrive as Double, whatever their JSON form.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "genericResources")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")
    /**
     * Each key of the JSON object becomes a map key, and each value is decoded by the adapter
     * Moshi resolves for Runtime.
     */
    private val nullableMapOfStringRuntimeAdapter: JsonAdapter<Map<String, Runtime>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                Runtime::class.java), emptySet(), "runtimes")
    private val nullableSwarmInfoAdapter: JsonAdapter<SwarmInfo?> = moshi.adapter(SwarmInfo::class.java,
          emptySet(), "swarm")
    private val nullableIsolationAdapter: JsonAdapter<SystemInfo.Isolation?> =
            moshi.adapter(SystemInfo.Isolation::class.java, emptySet(), "isolation")
    /**
     * The Commit adapter is shared by ContainerdCommit, RuncCommit and InitCommit.
     */
    private val nullableCommitAdapter: JsonAdapter<Commit?> = moshi.adapter(Commit::class.java, emptySet(),
          "containerdCommit")
    /**
     * The element adapter for SystemInfoDefaultAddressPools is resolved through the same Moshi
     * instance, so any custom adapter registered there applies to the list elements.
     */
    private val nullableListOfSystemInfoDefaultAddressPoolsAdapter:
            JsonAdapter<List<SystemInfoDefaultAddressPools>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, SystemInfoDefaultAddressPools::class.java),
            emptySet(), "defaultAddressPools")

    /**
     * Caches the default-argument constructor found on the first reflective build. Volatile makes
     * a constructor stored by one thread visible to others. If two threads race, both look up and
     * store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SystemInfo>? = null

    /**
     * Reads exactly one JSON object and returns a new SystemInfo. Keys may arrive in any order,
     * and unknown keys are skipped. Delegate adapter failures, such as a string where a number is
     * expected, propagate out of this method.
     */
    override fun fromJson(reader: JsonReader): SystemInfo {
      // Every local starts as null. Whether a null left here reaches SystemInfo as null or is
      // replaced by the constructor's default is decided by the masks, not by the value.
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
      var kernelMemory: Boolean? = null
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
      var genericResources: List<Any>? = null
      var httpProxy: String? = null
      var httpsProxy: String? = null
      var noProxy: String? = null
      var name: String? = null
      var labels: List<String>? = null
      var experimentalBuild: Boolean? = null
      var serverVersion: String? = null
      var clusterStore: String? = null
      var clusterAdvertise: String? = null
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
      var defaultAddressPools: List<SystemInfoDefaultAddressPools>? = null
      var warnings: List<String>? = null
      // Starts with all 32 bits set, where bit i stands for table index i and a cleared bit means
      // "seen". For example, reading "Images" at index 5 ANDs with 0xffffffdf, which is every bit
      // except 1 shl 5.
      var mask0 = -1
      // Covers indices 32 to 61 at bit (index - 32). Bits 30 and 31 belong to no name, so they are
      // never cleared.
      var mask1 = -1
      // beginObject throws a JsonDataException if the next token is not the start of an object, so
      // a JSON array or scalar fails here.
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName consumes the key and returns its table index on an exact match, or -1 when
        // the key is not in the table.
        when (reader.selectName(this.options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed to stay aligned: skipName drops the key and skipValue drops
            // its whole value, including nested objects or arrays. A reader configured with
            // failOnUnknown throws here instead of skipping.
            reader.skipValue()
          }
          // Each branch decodes its value and clears that property's bit. An explicit JSON null
          // still clears the bit, so null is passed as a real argument instead of the default. A
          // repeated key overwrites the earlier value, and its bit stays cleared.
          0 -> {
            ID = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            containers = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
            containersRunning = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            containersPaused = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            containersStopped = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          5 -> {
            images = this.nullableIntAdapter.fromJson(reader)
            // Index 5 clears bit 5, whose value is 32. Each mask constant is the bitwise
            // complement of 1 shl index.
            mask0 = mask0 and 0xffffffdf.toInt()
          }
          6 -> {
            driver = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
          }
          7 -> {
            driverStatus = this.nullableListOfListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
          }
          8 -> {
            dockerRootDir = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
          }
          9 -> {
            plugins = this.nullablePluginsInfoAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt()
          }
          10 -> {
            memoryLimit = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffbff.toInt()
          }
          11 -> {
            swapLimit = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
          }
          12 -> {
            kernelMemory = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffefff.toInt()
          }
          13 -> {
            cpuCfsPeriod = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffdfff.toInt()
          }
          14 -> {
            cpuCfsQuota = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffbfff.toInt()
          }
          15 -> {
            cpuShares = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffff7fff.toInt()
          }
          16 -> {
            cpuSet = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffeffff.toInt()
          }
          17 -> {
            pidsLimit = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffdffff.toInt()
          }
          18 -> {
            oomKillDisable = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffbffff.toInt()
          }
          19 -> {
            ipv4Forwarding = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfff7ffff.toInt()
          }
          20 -> {
            bridgeNfIptables = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffefffff.toInt()
          }
          21 -> {
            bridgeNfIp6tables = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffdfffff.toInt()
          }
          22 -> {
            debug = this.nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xffbfffff.toInt()
          }
          23 -> {
            nfd = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xff7fffff.toInt()
          }
          24 -> {
            ngoroutines = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xfeffffff.toInt()
          }
          25 -> {
            systemTime = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfdffffff.toInt()
          }
          26 -> {
            loggingDriver = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfbffffff.toInt()
          }
          27 -> {
            cgroupDriver = this.nullableCgroupDriverAdapter.fromJson(reader)
            mask0 = mask0 and 0xf7ffffff.toInt()
          }
          28 -> {
            cgroupVersion = this.nullableCgroupVersionAdapter.fromJson(reader)
            mask0 = mask0 and 0xefffffff.toInt()
          }
          29 -> {
            neventsListener = this.nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0xdfffffff.toInt()
          }
          30 -> {
            kernelVersion = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xbfffffff.toInt()
          }
          31 -> {
            operatingSystem = this.nullableStringAdapter.fromJson(reader)
            // Index 31 clears the sign bit. 0x7fffffff already fits in Int, so unlike the other
            // constants it needs no toInt().
            mask0 = mask0 and 0x7fffffff
          }
          32 -> {
            osVersion = this.nullableStringAdapter.fromJson(reader)
            // Index 32 is the first name tracked by mask1, so numbering restarts at bit 0, because
            // bit = index - 32.
            mask1 = mask1 and 0xfffffffe.toInt()
          }
          33 -> {
            osType = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffd.toInt()
          }
          34 -> {
            architecture = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffb.toInt()
          }
          35 -> {
            NCPU = this.nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffff7.toInt()
          }
          36 -> {
            memTotal = this.nullableLongAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffef.toInt()
          }
          37 -> {
            indexServerAddress = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffdf.toInt()
          }
          38 -> {
            registryConfig = this.nullableRegistryServiceConfigAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffbf.toInt()
          }
          39 -> {
            genericResources = this.nullableListOfAnyAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffff7f.toInt()
          }
          40 -> {
            httpProxy = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffeff.toInt()
          }
          41 -> {
            httpsProxy = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffdff.toInt()
          }
          42 -> {
            noProxy = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffbff.toInt()
          }
          43 -> {
            name = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffff7ff.toInt()
          }
          44 -> {
            labels = this.nullableListOfStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffefff.toInt()
          }
          45 -> {
            experimentalBuild = this.nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffdfff.toInt()
          }
          46 -> {
            serverVersion = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffbfff.toInt()
          }
          47 -> {
            clusterStore = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffff7fff.toInt()
          }
          48 -> {
            clusterAdvertise = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffeffff.toInt()
          }
          49 -> {
            runtimes = this.nullableMapOfStringRuntimeAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffdffff.toInt()
          }
          50 -> {
            defaultRuntime = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffbffff.toInt()
          }
          51 -> {
            swarm = this.nullableSwarmInfoAdapter.fromJson(reader)
            mask1 = mask1 and 0xfff7ffff.toInt()
          }
          52 -> {
            liveRestoreEnabled = this.nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 0xffefffff.toInt()
          }
          53 -> {
            isolation = this.nullableIsolationAdapter.fromJson(reader)
            mask1 = mask1 and 0xffdfffff.toInt()
          }
          54 -> {
            initBinary = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffbfffff.toInt()
          }
          55 -> {
            containerdCommit = this.nullableCommitAdapter.fromJson(reader)
            mask1 = mask1 and 0xff7fffff.toInt()
          }
          56 -> {
            runcCommit = this.nullableCommitAdapter.fromJson(reader)
            mask1 = mask1 and 0xfeffffff.toInt()
          }
          57 -> {
            initCommit = this.nullableCommitAdapter.fromJson(reader)
            mask1 = mask1 and 0xfdffffff.toInt()
          }
          58 -> {
            securityOptions = this.nullableListOfStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfbffffff.toInt()
          }
          59 -> {
            productLicense = this.nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xf7ffffff.toInt()
          }
          60 -> {
            defaultAddressPools = this.nullableListOfSystemInfoDefaultAddressPoolsAdapter.fromJson(
                reader)
            // Index 60 maps to bit 28 of mask1, so the constant is the complement of 0x10000000.
            mask1 = mask1 and 0xefffffff.toInt()
          }
          61 -> {
            warnings = this.nullableListOfStringAdapter.fromJson(reader)
            // Index 61 is the last name and maps to bit 29, giving 0xdfffffff and leaving only
            // bits 30 and 31 of mask1 set.
            mask1 = mask1 and 0xdfffffff.toInt()
          }
        }
      }
      // endObject checks that the object is closed, which leaves the reader positioned after it
      // for any enclosing adapter.
      reader.endObject()
      // The fast path requires all 62 names: mask0 must be fully cleared and mask1 may keep only
      // its two unused top bits. For example, JSON with only "ID" and "Images" leaves mask0 =
      // 0xffffffde and mask1 = -1, so the reflective path runs.
      if (mask0 == 0 && mask1 == 0xc000_0000.toInt()) {
        // Every argument here was read from the JSON, including explicit nulls, so no defaults are
        // involved and no reflection is needed.
        return SystemInfo(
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
            kernelMemory = kernelMemory,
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
            clusterStore = clusterStore,
            clusterAdvertise = clusterAdvertise,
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
            warnings = warnings)
      }
      // Reflection fallback.
      val localConstructor: Constructor<SystemInfo> = this.constructorRef ?: SystemInfo::
          class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, List::class.java, String::class.java,
          PluginsInfo::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          SystemInfo.CgroupDriver::class.java, SystemInfo.CgroupVersion::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          RegistryServiceConfig::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Map::class.java, String::class.java,
          SwarmInfo::class.java, Boolean::class.javaObjectType, SystemInfo.Isolation::class.java,
          String::class.java, Commit::class.java, Commit::class.java, Commit::class.java, List::class.java,
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
        // The lookup has 62 property types, with List and Map erased, then two primitive int masks
        // and the default-constructor marker class. It must match SystemInfo's default-argument
        // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException. The found
        // constructor is stored for later calls.
        this.constructorRef = it
      }
      // For each set bit in mask0 or mask1, the constructor ignores the passed value and uses that
      // parameter's default. For each cleared bit, it keeps the decoded value. The trailing null
      // fills the marker parameter. Exceptions thrown inside SystemInfo's constructor arrive
      // wrapped in InvocationTargetException.
      return localConstructor.newInstance(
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
          kernelMemory,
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
          clusterStore,
          clusterAdvertise,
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
          null)
    }

    /**
     * Writes every property of value_ as one JSON object, with names and delegate adapters
     * mirroring the options table used by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: SystemInfo?) {
      // Only a non-null SystemInfo is accepted. A nullable position must be handled by wrapping
      // this adapter with nullSafe(), which writes JSON null itself.
      if(value_ == null) {
        throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Keys are written in table order with the exact strings fromJson matches, so output read
      // back by fromJson sees every name and takes the direct constructor path.
      writer.beginObject()
      writer.name("ID")
      // Null properties go through the nullable delegates as JSON null. Whether the name and null
      // actually appear depends on the writer's serializeNulls setting, because Moshi's JsonWriter
      // drops a pending name followed by null when that setting is off.
      this.nullableStringAdapter.toJson(writer, value_.ID)
      writer.name("Containers")
      this.nullableIntAdapter.toJson(writer, value_.containers)
      writer.name("ContainersRunning")
      this.nullableIntAdapter.toJson(writer, value_.containersRunning)
      writer.name("ContainersPaused")
      this.nullableIntAdapter.toJson(writer, value_.containersPaused)
      writer.name("ContainersStopped")
      this.nullableIntAdapter.toJson(writer, value_.containersStopped)
      writer.name("Images")
      this.nullableIntAdapter.toJson(writer, value_.images)
      writer.name("Driver")
      this.nullableStringAdapter.toJson(writer, value_.driver)
      writer.name("DriverStatus")
      this.nullableListOfListOfStringAdapter.toJson(writer, value_.driverStatus)
      writer.name("DockerRootDir")
      this.nullableStringAdapter.toJson(writer, value_.dockerRootDir)
      writer.name("Plugins")
      this.nullablePluginsInfoAdapter.toJson(writer, value_.plugins)
      writer.name("MemoryLimit")
      this.nullableBooleanAdapter.toJson(writer, value_.memoryLimit)
      writer.name("SwapLimit")
      this.nullableBooleanAdapter.toJson(writer, value_.swapLimit)
      writer.name("KernelMemory")
      this.nullableBooleanAdapter.toJson(writer, value_.kernelMemory)
      writer.name("CpuCfsPeriod")
      this.nullableBooleanAdapter.toJson(writer, value_.cpuCfsPeriod)
      writer.name("CpuCfsQuota")
      this.nullableBooleanAdapter.toJson(writer, value_.cpuCfsQuota)
      writer.name("CPUShares")
      this.nullableBooleanAdapter.toJson(writer, value_.cpuShares)
      writer.name("CPUSet")
      this.nullableBooleanAdapter.toJson(writer, value_.cpuSet)
      writer.name("PidsLimit")
      this.nullableBooleanAdapter.toJson(writer, value_.pidsLimit)
      writer.name("OomKillDisable")
      this.nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
      writer.name("IPv4Forwarding")
      this.nullableBooleanAdapter.toJson(writer, value_.ipv4Forwarding)
      writer.name("BridgeNfIptables")
      this.nullableBooleanAdapter.toJson(writer, value_.bridgeNfIptables)
      writer.name("BridgeNfIp6tables")
      this.nullableBooleanAdapter.toJson(writer, value_.bridgeNfIp6tables)
      writer.name("Debug")
      this.nullableBooleanAdapter.toJson(writer, value_.debug)
      writer.name("NFd")
      this.nullableIntAdapter.toJson(writer, value_.nfd)
      writer.name("NGoroutines")
      this.nullableIntAdapter.toJson(writer, value_.ngoroutines)
      writer.name("SystemTime")
      this.nullableStringAdapter.toJson(writer, value_.systemTime)
      writer.name("LoggingDriver")
      this.nullableStringAdapter.toJson(writer, value_.loggingDriver)
      writer.name("CgroupDriver")
      // Enum properties are written by the same delegate adapters that read them, so the enum's
      // JSON spelling is defined by those adapters rather than here.
      this.nullableCgroupDriverAdapter.toJson(writer, value_.cgroupDriver)
      writer.name("CgroupVersion")
      this.nullableCgroupVersionAdapter.toJson(writer, value_.cgroupVersion)
      writer.name("NEventsListener")
      this.nullableIntAdapter.toJson(writer, value_.neventsListener)
      writer.name("KernelVersion")
      this.nullableStringAdapter.toJson(writer, value_.kernelVersion)
      writer.name("OperatingSystem")
      this.nullableStringAdapter.toJson(writer, value_.operatingSystem)
      writer.name("OSVersion")
      this.nullableStringAdapter.toJson(writer, value_.osVersion)
      writer.name("OSType")
      this.nullableStringAdapter.toJson(writer, value_.osType)
      writer.name("Architecture")
      this.nullableStringAdapter.toJson(writer, value_.architecture)
      writer.name("NCPU")
      this.nullableIntAdapter.toJson(writer, value_.NCPU)
      writer.name("MemTotal")
      this.nullableLongAdapter.toJson(writer, value_.memTotal)
      writer.name("IndexServerAddress")
      this.nullableStringAdapter.toJson(writer, value_.indexServerAddress)
      writer.name("RegistryConfig")
      this.nullableRegistryServiceConfigAdapter.toJson(writer, value_.registryConfig)
      writer.name("GenericResources")
      // Elements of the untyped list are written by Moshi's object adapter according to each
      // element's runtime class.
      this.nullableListOfAnyAdapter.toJson(writer, value_.genericResources)
      writer.name("HttpProxy")
      this.nullableStringAdapter.toJson(writer, value_.httpProxy)
      writer.name("HttpsProxy")
      this.nullableStringAdapter.toJson(writer, value_.httpsProxy)
      writer.name("NoProxy")
      this.nullableStringAdapter.toJson(writer, value_.noProxy)
      writer.name("Name")
      this.nullableStringAdapter.toJson(writer, value_.name)
      writer.name("Labels")
      this.nullableListOfStringAdapter.toJson(writer, value_.labels)
      writer.name("ExperimentalBuild")
      this.nullableBooleanAdapter.toJson(writer, value_.experimentalBuild)
      writer.name("ServerVersion")
      this.nullableStringAdapter.toJson(writer, value_.serverVersion)
      writer.name("ClusterStore")
      this.nullableStringAdapter.toJson(writer, value_.clusterStore)
      writer.name("ClusterAdvertise")
      this.nullableStringAdapter.toJson(writer, value_.clusterAdvertise)
      writer.name("Runtimes")
      this.nullableMapOfStringRuntimeAdapter.toJson(writer, value_.runtimes)
      writer.name("DefaultRuntime")
      this.nullableStringAdapter.toJson(writer, value_.defaultRuntime)
      writer.name("Swarm")
      this.nullableSwarmInfoAdapter.toJson(writer, value_.swarm)
      writer.name("LiveRestoreEnabled")
      this.nullableBooleanAdapter.toJson(writer, value_.liveRestoreEnabled)
      writer.name("Isolation")
      this.nullableIsolationAdapter.toJson(writer, value_.isolation)
      writer.name("InitBinary")
      this.nullableStringAdapter.toJson(writer, value_.initBinary)
      writer.name("ContainerdCommit")
      this.nullableCommitAdapter.toJson(writer, value_.containerdCommit)
      writer.name("RuncCommit")
      this.nullableCommitAdapter.toJson(writer, value_.runcCommit)
      writer.name("InitCommit")
      this.nullableCommitAdapter.toJson(writer, value_.initCommit)
      writer.name("SecurityOptions")
      this.nullableListOfStringAdapter.toJson(writer, value_.securityOptions)
      writer.name("ProductLicense")
      this.nullableStringAdapter.toJson(writer, value_.productLicense)
      writer.name("DefaultAddressPools")
      // The list adapter writes each pool through the adapter Moshi resolved for
      // SystemInfoDefaultAddressPools.
      this.nullableListOfSystemInfoDefaultAddressPoolsAdapter.toJson(writer,
          value_.defaultAddressPools)
      writer.name("Warnings")
      this.nullableListOfStringAdapter.toJson(writer, value_.warnings)
      // Closes the object opened above. Every name written since beginObject must have had exactly
      // one value written, or JsonWriter throws.
      writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(SystemInfo)", which identifies the adapter when Moshi or a
     * debugger prints it. The 32 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SystemInfo").append(')')
    }
}
