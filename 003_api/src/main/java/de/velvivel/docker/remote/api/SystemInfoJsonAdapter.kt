/*
 * Reads and writes the daemon's system-information JSON object as a SystemInfo, covering 61 named
 * properties through Moshi. Construction asks the given Moshi for one delegate adapter per
 * distinct value type, and each delegate is shared by every property of that type. fromJson walks
 * the object once. It matches each key to its index in options, stores the value in a local and
 * clears that index's bit in one of two masks. The masks then decide between a direct constructor
 * call and a reflective call to the constructor that fills in defaults for absent keys. The
 * options table, the when branches, the mask bits, the reflective parameter list, the argument
 * lists and the names written by toJson must all stay in step.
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
 * Apart from constructorRef, every field is assigned once during construction. Parsed values live
 * only in locals of fromJson, so no parse state carries from one call to the next.
 */
class SystemInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SystemInfo>() {

    /**
     * A name's position here is the index selectName returns and the case number in fromJson.
     * Matching is exact and case-sensitive, so "CPUShares" selects index 14 but "CpuShares" is
     * treated as unknown and skipped. Inserting or reordering a name shifts every later index and
     * every later mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID",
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
            "CpuCfsPeriod",
            "CpuCfsQuota",
            "CPUShares",
            "CPUSet",
            "PidsLimit",
            "OomKillDisable",
            "IPv4Forwarding",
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
            "FirewallBackend",
            "DiscoveredDevices",
            "Warnings",
            "CDISpecDirs",
            "Containerd")

    /**
     * This single String? delegate serves every string-valued property, not just ID. The last
     * argument is the property name Moshi uses in its error message when no adapter can be found
     * for the type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "ID")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
     * of failing. A number that is fractional or outside the Int range makes this delegate throw
     * rather than truncate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "containers")

    /**
     * The doubly parameterized type reads an array of string arrays. For example,
     * [["a","b"],["c"]] becomes one outer list holding inner lists of two and one strings.
     */
    private val nullableMutableListOfMutableListOfStringAdapter: JsonAdapter<MutableList<MutableList<String>>?> =
            moshi.adapter<MutableList<MutableList<String>>?>(Types.newParameterizedType(MutableList::class.java,
                    Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(),
                    "driverStatus")

    /**
     * Nested model types resolve through the same Moshi instance, so whatever adapter it holds for
     * PluginsInfo decides how that sub-object is read and written.
     */
    private val nullablePluginsInfoAdapter: JsonAdapter<PluginsInfo?> = moshi.adapter<PluginsInfo?>(PluginsInfo::class.java,
            emptySet(), "plugins")

    /**
     * This delegate is shared by the 12 Boolean? properties, from memoryLimit through debug, plus
     * experimentalBuild and liveRestoreEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "memoryLimit")

    /**
     * How a JSON string maps to a CgroupDriver constant, and what happens on an unrecognized
     * string, is decided by the adapter Moshi returns for that enum type.
     */
    private val nullableCgroupDriverAdapter: JsonAdapter<SystemInfo.CgroupDriver?> =
            moshi.adapter<SystemInfo.CgroupDriver?>(SystemInfo.CgroupDriver::class.java, emptySet(),
                    "cgroupDriver")

    /**
     * The same applies here: mapping values to CgroupVersion constants is left to Moshi's adapter
     * for that type.
     */
    private val nullableCgroupVersionAdapter: JsonAdapter<SystemInfo.CgroupVersion?> =
            moshi.adapter<SystemInfo.CgroupVersion?>(SystemInfo.CgroupVersion::class.java, emptySet(),
                    "cgroupVersion")

    /**
     * MemTotal is the only property read as Long, so values above 2147483647 parse here where the
     * Int delegate would throw.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "memTotal")

    private val nullableRegistryServiceConfigAdapter: JsonAdapter<RegistryServiceConfig?> =
            moshi.adapter<RegistryServiceConfig?>(RegistryServiceConfig::class.java, emptySet(),
                    "registryConfig")

    /**
     * Passing the element type keeps each array element going through the GenericResourcesInner
     * adapter, instead of being read as a generic map.
     */
    private val nullableMutableListOfGenericResourcesInnerAdapter:
            JsonAdapter<MutableList<GenericResourcesInner>?> =
            moshi.adapter<MutableList<GenericResourcesInner>?>(Types.newParameterizedType(MutableList::class.java,
                    GenericResourcesInner::class.java), emptySet(), "genericResources")

    /**
     * This delegate is shared by Labels, SecurityOptions, Warnings and CDISpecDirs, which are all
     * arrays of strings.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
            moshi.adapter<MutableList<String>?>(Types.newParameterizedType(MutableList::class.java,
                    String::class.java), emptySet(), "labels")

    /**
     * Runtimes is read as a JSON object whose keys become the map's String keys. Each value is
     * read by the Runtime adapter.
     */
    private val nullableMutableMapOfStringRuntimeAdapter:
            JsonAdapter<MutableMap<String, Runtime>?> =
            moshi.adapter<MutableMap<String, Runtime>?>(Types.newParameterizedType(MutableMap::class.java,
                    String::class.java, Runtime::class.java), emptySet(), "runtimes")

    private val nullableSwarmInfoAdapter: JsonAdapter<SwarmInfo?> = moshi.adapter<SwarmInfo?>(SwarmInfo::class.java,
            emptySet(), "swarm")

    private val nullableIsolationAdapter: JsonAdapter<SystemInfo.Isolation?> =
            moshi.adapter<SystemInfo.Isolation?>(SystemInfo.Isolation::class.java, emptySet(),
                    "isolation")

    /**
     * A single Commit delegate serves ContainerdCommit, RuncCommit and InitCommit.
     */
    private val nullableCommitAdapter: JsonAdapter<Commit?> = moshi.adapter<Commit?>(Commit::class.java,
            emptySet(), "containerdCommit")

    /**
     * As with the other list types, the element type is what routes each pool entry through its
     * own model adapter.
     */
    private val nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter:
            JsonAdapter<MutableList<SystemInfoDefaultAddressPoolsInner>?> =
            moshi.adapter<MutableList<SystemInfoDefaultAddressPoolsInner>?>(Types.newParameterizedType(MutableList::class.java,
                    SystemInfoDefaultAddressPoolsInner::class.java), emptySet(), "defaultAddressPools")

    private val nullableFirewallInfoAdapter: JsonAdapter<FirewallInfo?> =
            moshi.adapter<FirewallInfo?>(FirewallInfo::class.java, emptySet(), "firewallBackend")

    private val nullableMutableListOfDeviceInfoAdapter: JsonAdapter<MutableList<DeviceInfo>?> =
            moshi.adapter<MutableList<DeviceInfo>?>(Types.newParameterizedType(MutableList::class.java,
                    DeviceInfo::class.java), emptySet(), "discoveredDevices")

    private val nullableContainerdInfoAdapter: JsonAdapter<ContainerdInfo?> =
            moshi.adapter<ContainerdInfo?>(ContainerdInfo::class.java, emptySet(), "containerd")

    @Volatile
    private var constructorRef: Constructor<SystemInfo>? = null

    /**
     * The result is "GeneratedJsonAdapter(SystemInfo)", which is exactly 32 characters: 21 for the
     * prefix with its parenthesis, 10 for the class name and 1 for the closing parenthesis. The
     * capacity of 32 therefore avoids any regrowth.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SystemInfo").append(')')
    }

    /**
     * Reads exactly one JSON object and returns a SystemInfo, never null. Any exception from the
     * reader or a delegate propagates, and no partial object is returned. If a key appears twice,
     * the later value overwrites the earlier one, and clearing its bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): SystemInfo {
        // A set bit means the matching constructor parameter was absent and takes its default value
        var _mask0 = -1
        // _mask1 covers indices 32 to 60 in bits 0 to 28. Bits 29 to 31 belong to no property, so
        // they stay set for the whole call.
        var _mask1 = -1
        // beginObject throws unless the next token opens an object. A top-level JSON null is
        // therefore rejected here; the nullSafe wrapper is what turns it into a null result.
        reader.beginObject()
        // Every local starts as null and stays null when its key is absent. Absence is recorded by
        // the mask, not by the null. So a key present with a JSON null is passed on as an explicit
        // null, while a missing key gets the constructor's default.
        var ID: String? = null
        var containers: Int? = null
        var containersRunning: Int? = null
        var containersPaused: Int? = null
        var containersStopped: Int? = null
        var images: Int? = null
        var driver: String? = null
        var driverStatus: MutableList<MutableList<String>>? = null
        var dockerRootDir: String? = null
        var plugins: PluginsInfo? = null
        var memoryLimit: Boolean? = null
        var swapLimit: Boolean? = null
        var cpuCfsPeriod: Boolean? = null
        var cpuCfsQuota: Boolean? = null
        var cpuShares: Boolean? = null
        var cpuSet: Boolean? = null
        var pidsLimit: Boolean? = null
        var oomKillDisable: Boolean? = null
        var ipv4Forwarding: Boolean? = null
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
        var genericResources: MutableList<GenericResourcesInner>? = null
        var httpProxy: String? = null
        var httpsProxy: String? = null
        var noProxy: String? = null
        var name: String? = null
        var labels: MutableList<String>? = null
        var experimentalBuild: Boolean? = null
        var serverVersion: String? = null
        var runtimes: MutableMap<String, Runtime>? = null
        var defaultRuntime: String? = null
        var swarm: SwarmInfo? = null
        var liveRestoreEnabled: Boolean? = null
        var isolation: SystemInfo.Isolation? = null
        var initBinary: String? = null
        var containerdCommit: Commit? = null
        var runcCommit: Commit? = null
        var initCommit: Commit? = null
        var securityOptions: MutableList<String>? = null
        var productLicense: String? = null
        var defaultAddressPools: MutableList<SystemInfoDefaultAddressPoolsInner>? = null
        var firewallBackend: FirewallInfo? = null
        var discoveredDevices: MutableList<DeviceInfo>? = null
        var warnings: MutableList<String>? = null
        var cdiSpecDirs: MutableList<String>? = null
        var containerd: ContainerdInfo? = null
        // Each iteration consumes one name and exactly one value. A branch that read no value, or
        // read two, would leave the reader mispositioned for the next name.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry in options, and returns
            // that entry's index. Otherwise it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending, so skipName consumes it before
                    // skipValue discards the value along with any nested arrays or objects.
                    // Unknown keys therefore never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // Case n, for n below 32, clears bit n of _mask0. If only "ID" is present, _mask0
                // ends as 0xfffffffe, which is -2 as an Int.
                0 -> {
                    ID = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe is larger than Int.MAX_VALUE, so Kotlin types the literal as
                    // Long. toInt keeps its low 32 bits, giving the Int mask with only bit 0
                    // clear.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    containers = nullableIntAdapter.fromJson(reader)
                    // Bit 1 has value 2, so the mask 0xfffffffd clears it. Each later case moves
                    // the cleared bit one place left.
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    containersRunning = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    containersPaused = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    containersStopped = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    images = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    driver = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    driverStatus = nullableMutableListOfMutableListOfStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dockerRootDir = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    plugins = nullablePluginsInfoAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    memoryLimit = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    swapLimit = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    cpuCfsPeriod = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    cpuCfsQuota = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    cpuShares = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    cpuSet = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    pidsLimit = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    ipv4Forwarding = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    debug = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    nfd = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    ngoroutines = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    systemTime = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    loggingDriver = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    cgroupDriver = nullableCgroupDriverAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    cgroupVersion = nullableCgroupVersionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    neventsListener = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    kernelVersion = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    operatingSystem = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    osVersion = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    osType = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    architecture = nullableStringAdapter.fromJson(reader)
                    // Index 31 clears the sign bit. 0x7fffffff already fits in an Int, so it needs
                    // no toInt. Once all 32 first-mask keys have been read, _mask0 is 0.
                    _mask0 = _mask0 and 0x7fffffff
                }
                // From index 32 the bit count restarts in _mask1 at bit (index - 32). NCPU at 32
                // clears bit 0, and containerd at 60 clears bit 28.
                32 -> {
                    NCPU = nullableIntAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    memTotal = nullableLongAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    indexServerAddress = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    registryConfig = nullableRegistryServiceConfigAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    genericResources = nullableMutableListOfGenericResourcesInnerAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    httpProxy = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    httpsProxy = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    noProxy = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    labels = nullableMutableListOfStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    experimentalBuild = nullableBooleanAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    serverVersion = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    runtimes = nullableMutableMapOfStringRuntimeAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    defaultRuntime = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    swarm = nullableSwarmInfoAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    liveRestoreEnabled = nullableBooleanAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffff7fff.toInt()
                }
                // Index 48 becomes bit 16 of _mask1, so the mask is 0xfffeffff, with the same
                // clearing pattern continuing.
                48 -> {
                    isolation = nullableIsolationAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    initBinary = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    containerdCommit = nullableCommitAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    runcCommit = nullableCommitAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    initCommit = nullableCommitAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    securityOptions = nullableMutableListOfStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    productLicense = nullableStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    defaultAddressPools = nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    firewallBackend = nullableFirewallInfoAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    discoveredDevices = nullableMutableListOfDeviceInfoAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    warnings = nullableMutableListOfStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    cdiSpecDirs = nullableMutableListOfStringAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xf7ffffff.toInt()
                }
                // This is the highest bit used: 0xefffffff clears bit 28. After all 29 second-mask
                // keys, _mask1 is 0xe0000000, with only the three unused top bits still set.
                60 -> {
                    containerd = nullableContainerdInfoAdapter.fromJson(reader)
                    _mask1 = _mask1 and 0xefffffff.toInt()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, so the caller's reader sits just past this object whichever
        // construction path follows.
        reader.endObject()
        // The direct path is taken only when all 61 names appeared at least once, with null values
        // allowed. For example, omitting "Warnings" (index 58, bit 26 of _mask1) leaves _mask1 at
        // 0xe4000000. That fails this test and falls through to the reflective call.
        if (_mask0 == 0 && _mask1 == 0xe0000000.toInt()) {
            // With every key present, no defaults are needed, so a plain named-argument call
            // builds the object without reflection.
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
                    cpuCfsPeriod = cpuCfsPeriod,
                    cpuCfsQuota = cpuCfsQuota,
                    cpuShares = cpuShares,
                    cpuSet = cpuSet,
                    pidsLimit = pidsLimit,
                    oomKillDisable = oomKillDisable,
                    ipv4Forwarding = ipv4Forwarding,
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
                    firewallBackend = firewallBackend,
                    discoveredDevices = discoveredDevices,
                    warnings = warnings,
                    cdiSpecDirs = cdiSpecDirs,
                    containerd = containerd
            )
        }
        // Reads the volatile field once into a local, so the null check and the later use see the
        // same value.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // This extra constructor exists because Kotlin generates one for classes with default
            // parameter values. Its signature is the 61 property types in declaration order, then
            // two int masks, then the marker class. Nullable properties appear as boxed types, and
            // lists and maps as their erased classes. Two masks are needed because one int holds
            // 32 bits and there are 61 parameters. If this list does not match the class,
            // NoSuchMethodException is thrown on the first object with a missing key.
            constructorRef = SystemInfo::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, MutableList::class.java, String::class.java, PluginsInfo::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, SystemInfo.CgroupDriver::class.java,
                    SystemInfo.CgroupVersion::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                    RegistryServiceConfig::class.java, MutableList::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, MutableList::class.java,
                    Boolean::class.javaObjectType, String::class.java, MutableMap::class.java, String::class.java,
                    SwarmInfo::class.java, Boolean::class.javaObjectType, SystemInfo.Isolation::class.java,
                    String::class.java, Commit::class.java, Commit::class.java, Commit::class.java,
                    MutableList::class.java, String::class.java, MutableList::class.java, FirewallInfo::class.java,
                    MutableList::class.java, MutableList::class.java, MutableList::class.java,
                    ContainerdInfo::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stores the constructor so that later objects with missing keys skip the reflective
            // lookup.
            this.constructorRef = constructorRef
        }
        // Arguments go in the same order as the parameter types above. For each bit still set in
        // _mask0 or _mask1, the constructor ignores the null passed and uses that property's
        // default instead. The trailing null fills the marker slot. Any exception thrown inside
        // the constructor arrives wrapped in InvocationTargetException.
        return constructorRef.newInstance(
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
                cpuCfsPeriod,
                cpuCfsQuota,
                cpuShares,
                cpuSet,
                pidsLimit,
                oomKillDisable,
                ipv4Forwarding,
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
                firewallBackend,
                discoveredDevices,
                warnings,
                cdiSpecDirs,
                containerd,
                _mask0,
                _mask1,
                null
        )
    }

    /**
     * All 61 names are written in the same order as options, even when the value is null. Whether
     * a null value appears as "Name": null or is left out depends on the writer's serializeNulls
     * setting. Properties appear under the daemon's capitalised names, for example cpuShares is
     * written as "CPUShares".
     */
    override fun toJson(writer: JsonWriter, value_: SystemInfo?) {
        // The NullPointerException enforces the non-null contract. A nullSafe wrapper writes JSON
        // null itself and never passes null here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Produces a single flat object. Nested models, lists and maps are written inside it by
        // their own delegates.
        writer.beginObject()
        writer.name("ID")
        // Every value must follow its name. Writing a value inside an object without a pending
        // name makes the writer throw.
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
        nullableMutableListOfMutableListOfStringAdapter.toJson(writer, value_.driverStatus)
        writer.name("DockerRootDir")
        nullableStringAdapter.toJson(writer, value_.dockerRootDir)
        writer.name("Plugins")
        nullablePluginsInfoAdapter.toJson(writer, value_.plugins)
        writer.name("MemoryLimit")
        nullableBooleanAdapter.toJson(writer, value_.memoryLimit)
        writer.name("SwapLimit")
        nullableBooleanAdapter.toJson(writer, value_.swapLimit)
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
        // Written through the Long delegate, which matches the read side, so large totals
        // round-trip without loss.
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
        // The map is written as a JSON object whose keys are the map's String keys and whose
        // values go through the Runtime adapter.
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
        // The element adapter from the parameterized type writes each pool entry as its own nested
        // value.
        nullableMutableListOfSystemInfoDefaultAddressPoolsInnerAdapter.toJson(writer,
                value_.defaultAddressPools)
        writer.name("FirewallBackend")
        nullableFirewallInfoAdapter.toJson(writer, value_.firewallBackend)
        writer.name("DiscoveredDevices")
        nullableMutableListOfDeviceInfoAdapter.toJson(writer, value_.discoveredDevices)
        writer.name("Warnings")
        nullableMutableListOfStringAdapter.toJson(writer, value_.warnings)
        writer.name("CDISpecDirs")
        nullableMutableListOfStringAdapter.toJson(writer, value_.cdiSpecDirs)
        writer.name("Containerd")
        nullableContainerdInfoAdapter.toJson(writer, value_.containerd)
        // Closes the object opened by beginObject. If nulls are omitted because serializeNulls is
        // off, reading the output back takes the reflective path. In that case properties that
        // were null come back with whatever defaults the constructor declares.
        writer.endObject()
    }
}
