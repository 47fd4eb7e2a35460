/*
 * Moshi adapter that turns a JSON object into a HostConfig and back, covering 69 properties whose
 * wire names are listed in options. At construction it asks the supplied Moshi for one sub-adapter
 * per distinct value type, and both directions hand each property's value to the matching
 * sub-adapter. fromJson walks the object once, keeps each recognised value in a local and clears
 * that property's bit in one of three int masks. A fully populated object then goes straight to
 * the HostConfig constructor, while a partial one goes through the Kotlin default-argument
 * constructor, found by reflection once and cached in constructorRef. toJson writes the properties
 * in the same order as options and rejects a null HostConfig.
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
 * Every sub-adapter field is resolved once, when this instance is built, so the Moshi passed in
 * must already know how to handle each nested model type, or construction fails. Several fields
 * are shared by many properties of the same type, so adding a property of an existing type usually
 * needs no new field. The adapter instance can be reused for any number of reads and writes.
 */
class HostConfigJsonAdapter(moshi: Moshi) : JsonAdapter<HostConfig>() {

    /**
     * The position of a name in this list is the index that selectName returns, and the when
     * branches, the mask bits and the constructor argument order all depend on it. Index i maps to
     * mask i / 32 and bit i % 32. For example, "Init" is index 23, which is mask0 bit 23
     * (0x00800000), and "Sysctls" is index 64, which is mask2 bit 0. Reordering or inserting a
     * name without moving its branch and mask bit would store values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "Binds",
        "ContainerIDFile",
        "LogConfig",
        "NetworkMode",
        "PortBindings",
        "RestartPolicy",
        "AutoRemove",
        "VolumeDriver",
        "VolumesFrom",
        "Mounts",
        "ConsoleSize",
        "Annotations",
        "CapAdd",
        "CapDrop",
        "CgroupnsMode",
        "Dns",
        "DnsOptions",
        "DnsSearch",
        "ExtraHosts",
        "GroupAdd",
        "IpcMode",
        "Cgroup",
        "Links",
        "OomScoreAdj",
        "PidMode",
        "Privileged",
        "PublishAllPorts",
        "ReadonlyRootfs",
        "SecurityOpt",
        "StorageOpt",
        "Tmpfs",
        "UTSMode",
        "UsernsMode",
        "ShmSize",
        "Sysctls",
        "Runtime",
        "Isolation",
        "MaskedPaths",
        "ReadonlyPaths"
    )

    /**
     * Int::class.javaObjectType asks for the boxed java.lang.Integer, so the adapter can hand back
     * null for an Int?. The trailing string names the property in Moshi's lookup error messages
     * only. The same adapter also serves BlkioWeight and OomScoreAdj, not just CpuShares.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "cpuShares"
    )

    /**
     * Shared by all 15 Long-typed properties, such as Memory, CpuPeriod, NanoCpus, PidsLimit and
     * ShmSize. The boxed java.lang.Long type is what lets the result be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "memory"
    )

    /**
     * Shared by all 12 String-typed properties, including CgroupParent, CpusetCpus, NetworkMode,
     * IpcMode and Runtime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cgroupParent"
    )

    /**
     * Types.newParameterizedType builds the full MutableList<ResourcesBlkioWeightDeviceInner> type
     * at runtime, because MutableList::class.java alone carries no element type and Moshi would
     * then not know how to read the elements.
     */
    private val nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter:
            JsonAdapter<MutableList<ResourcesBlkioWeightDeviceInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ResourcesBlkioWeightDeviceInner::class.java
            ),
            emptySet(),
            "blkioWeightDevice"
        )

    /**
     * One instance serves all four throttle lists (BlkioDeviceReadBps, BlkioDeviceWriteBps,
     * BlkioDeviceReadIOps, BlkioDeviceWriteIOps), since they share the element type
     * ThrottleDevice.
     */
    private val nullableMutableListOfThrottleDeviceAdapter:
            JsonAdapter<MutableList<ThrottleDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ThrottleDevice::class.java
            ),
            emptySet(),
            "blkioDeviceReadBps"
        )

    private val nullableMutableListOfDeviceMappingAdapter:
            JsonAdapter<MutableList<DeviceMapping>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DeviceMapping::class.java
            ),
            emptySet(),
            "devices"
        )

    /**
     * Reused by 14 string-list properties: DeviceCgroupRules, Binds, VolumesFrom, CapAdd, CapDrop,
     * Dns, DnsOptions, DnsSearch, ExtraHosts, GroupAdd, Links, SecurityOpt, MaskedPaths and
     * ReadonlyPaths.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "deviceCgroupRules"
        )

    private val nullableMutableListOfDeviceRequestAdapter:
            JsonAdapter<MutableList<DeviceRequest>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DeviceRequest::class.java
            ),
            emptySet(),
            "deviceRequests"
        )

    /**
     * Shared by the six Boolean? properties OomKillDisable, Init, AutoRemove, Privileged,
     * PublishAllPorts and ReadonlyRootfs. The boxed java.lang.Boolean type keeps null
     * representable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "oomKillDisable"
    )

    private val nullableMutableListOfResourcesUlimitsInnerAdapter:
            JsonAdapter<MutableList<ResourcesUlimitsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ResourcesUlimitsInner::class.java
            ),
            emptySet(),
            "ulimits"
        )

    private val nullableHostConfigAllOfLogConfigAdapter: JsonAdapter<HostConfigAllOfLogConfig?> =
        moshi.adapter(
            HostConfigAllOfLogConfig::class.java,
            emptySet(),
            "logConfig"
        )

    /**
     * Nested parameterized type: a map keyed by String whose values are MutableList<PortBinding>.
     * The inner list type is built first, and that type becomes the map's value type, so Moshi
     * resolves a list adapter for each entry.
     */
    private val nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter:
            JsonAdapter<MutableMap<String, MutableList<PortBinding>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    PortBinding::class.java
                )
            ),
            emptySet(),
            "portBindings"
        )

    private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> = moshi.adapter(
        RestartPolicy::class.java,
        emptySet(),
        "restartPolicy"
    )

    private val nullableMutableListOfMountAdapter: JsonAdapter<MutableList<Mount>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Mount::class.java
            ),
            emptySet(),
            "mounts"
        )

    /**
     * The element type is the boxed Integer from javaObjectType, because generic type arguments
     * cannot be primitive. This list is used only for ConsoleSize.
     */
    private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Int::class.javaObjectType
            ),
            emptySet(),
            "consoleSize"
        )

    /**
     * Shared by the four string-to-string maps Annotations, StorageOpt, Tmpfs and Sysctls.
     */
    private val nullableMutableMapOfStringStringAdapter:
            JsonAdapter<MutableMap<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "annotations"
        )

    /**
     * The JSON form of each CgroupnsMode constant is set by whatever adapter Moshi provides for
     * that nested type, not by this class.
     */
    private val nullableCgroupnsModeAdapter: JsonAdapter<HostConfig.CgroupnsMode?> =
        moshi.adapter(
            HostConfig.CgroupnsMode::class.java,
            emptySet(),
            "cgroupnsMode"
        )

    private val nullableIsolationAdapter: JsonAdapter<HostConfig.Isolation?> =
        moshi.adapter(
            HostConfig.Isolation::class.java,
            emptySet(),
            "isolation"
        )

    // Defaults constructor, looked up lazily on first use.
    @Volatile
    private var constructorRef: Constructor<HostConfig>? = null

    /**
     * The label is exactly 32 characters (21 for the prefix, 10 for the type name and 1 for the
     * closing parenthesis), so the initial builder capacity of 32 holds it without growing.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HostConfig").append(')')
    }

    /**
     * Reads exactly one JSON object. Missing keys and keys given as null both leave a local at
     * null, but the masks record which keys were actually seen, and that is how the construction
     * step tells "absent, use the default" apart from "explicitly null".
     */
    override fun fromJson(reader: JsonReader): HostConfig {
        // Locals rather than a half-built HostConfig are used because the object can only be
        // created once every key has been read and it is known which constructor to use.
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
        var memoryReservation: Long? = null
        var memorySwap: Long? = null
        var memorySwappiness: Long? = null
        var nanoCpus: Long? = null
        var oomKillDisable: Boolean? = null
        var init_: Boolean? = null
        var pidsLimit: Long? = null
        var ulimits: MutableList<ResourcesUlimitsInner>? = null
        var cpuCount: Long? = null
        var cpuPercent: Long? = null
        var ioMaximumIOps: Long? = null
        var ioMaximumBandwidth: Long? = null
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
        var consoleSize: MutableList<Int>? = null
        var annotations: MutableMap<String, String>? = null
        var capAdd: MutableList<String>? = null
        var capDrop: MutableList<String>? = null
        var cgroupnsMode: HostConfig.CgroupnsMode? = null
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
        var isolation: HostConfig.Isolation? = null
        var maskedPaths: MutableList<String>? = null
        var readonlyPaths: MutableList<String>? = null
        // -1 has all 32 bits set, meaning "not seen yet". mask0 covers indices 0 to 31, mask1
        // covers 32 to 63, and mask2 covers 64 to 68 in its low five bits, leaving its upper 27
        // bits set for good.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1

        // Fails before any property is read if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // A name matched against options is consumed by selectName. An unmatched name is not
            // consumed, which is why the -1 branch has to skip the name itself before skipping its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // the next loop pass starts at the following name.
                    reader.skipValue()
                }
                0 -> {
                    // Whatever the sub-adapter returns, null included, is stored. If the key
                    // appears twice, the later value overwrites the earlier one, and clearing the
                    // bit a second time changes nothing.
                    cpuShares = nullableIntAdapter.fromJson(reader)
                    // 0x00000001.inv() is 0xfffffffe, so ANDing clears only bit 0. For
                    // {"CpuShares": 5}, mask0 goes from -1 to 0xfffffffe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    memory = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    cgroupParent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    blkioWeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    blkioWeightDevice = nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter
                            .fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    blkioDeviceReadBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    blkioDeviceWriteBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    blkioDeviceReadIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    blkioDeviceWriteIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    cpuPeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    cpuQuota = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    cpuRealtimePeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    cpuRealtimeRuntime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    cpusetCpus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    cpusetMems = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    devices = nullableMutableListOfDeviceMappingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    deviceCgroupRules = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    deviceRequests = nullableMutableListOfDeviceRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    memoryReservation = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    memorySwap = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    memorySwappiness = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    nanoCpus = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    init_ = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    pidsLimit = nullableLongAdapter.fromJson(reader)
                    // From bit 24 on, the mask is written as the complement spelled out in hex. A
                    // literal such as 0xfeffffff exceeds Int.MAX_VALUE, so Kotlin types it as
                    // Long, and toInt() turns it back into the Int whose only clear bit is 24. It
                    // equals 0x01000000.inv().
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    ulimits = nullableMutableListOfResourcesUlimitsInnerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    cpuCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    cpuPercent = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    ioMaximumIOps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    ioMaximumBandwidth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    binds = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    containerIDFile = nullableStringAdapter.fromJson(reader)
                    // Index 31 clears the sign bit. 0x7fffffff already fits in an Int, so toInt()
                    // here leaves the value unchanged.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    logConfig = nullableHostConfigAllOfLogConfigAdapter.fromJson(reader)
                    // Index 32 is the first property tracked in mask1, so numbering restarts at
                    // bit 0 with 0x00000001.inv().
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    networkMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    portBindings =
                            nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter.fromJson(
                                reader
                            )
                    mask1 = mask1 and 0x00000004.inv()
                }
                35 -> {
                    restartPolicy = nullableRestartPolicyAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                36 -> {
                    autoRemove = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                37 -> {
                    volumeDriver = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                38 -> {
                    volumesFrom = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                39 -> {
                    mounts = nullableMutableListOfMountAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                40 -> {
                    consoleSize = nullableMutableListOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }
                41 -> {
                    annotations = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000200.inv()
                }
                42 -> {
                    capAdd = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
                43 -> {
                    capDrop = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }
                44 -> {
                    cgroupnsMode = nullableCgroupnsModeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00001000.inv()
                }
                45 -> {
                    dns = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00002000.inv()
                }
                46 -> {
                    dnsOptions = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00004000.inv()
                }
                47 -> {
                    dnsSearch = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00008000.inv()
                }
                48 -> {
                    extraHosts = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00010000.inv()
                }
                49 -> {
                    groupAdd = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00020000.inv()
                }
                50 -> {
                    ipcMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00040000.inv()
                }
                51 -> {
                    cgroup = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00080000.inv()
                }
                52 -> {
                    links = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00100000.inv()
                }
                53 -> {
                    oomScoreAdj = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00200000.inv()
                }
                54 -> {
                    pidMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00400000.inv()
                }
                55 -> {
                    privileged = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00800000.inv()
                }
                56 -> {
                    publishAllPorts = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    readonlyRootfs = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    securityOpt = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    storageOpt = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    tmpfs = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    utsMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    usernsMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                63 -> {
                    shmSize = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x7fffffff.toInt()
                }
                64 -> {
                    sysctls = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    // Index 64 moves on to mask2, again starting at bit 0.
                    mask2 = mask2 and 0x00000001.inv()
                }
                65 -> {
                    runtime = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000002.inv()
                }
                66 -> {
                    isolation = nullableIsolationAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000004.inv()
                }
                67 -> {
                    maskedPaths = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000008.inv()
                }
                68 -> {
                    readonlyPaths = nullableMutableListOfStringAdapter.fromJson(reader)
                    // ReadonlyPaths, index 68, is the last property and uses mask2 bit 4. With it
                    // the low five bits of mask2 are all spoken for, which is where the 0xffffffe0
                    // in the check below comes from.
                    mask2 = mask2 and 0x00000010.inv()
                }
            }
        }
        // Fails if the object is not closed properly. It runs before any HostConfig is built, so a
        // malformed object produces no result at all.
        reader.endObject()

        // Every key was present only when mask0 and mask1 are both 0 and mask2 has just its low
        // five bits cleared: -1 AND NOT 0x1f gives 0xffffffe0. Any missing key leaves a bit set
        // and sends the call to the reflective path instead.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0xffffffe0.toInt()) {
            // Fast path with no reflection. The arguments are positional, so their order must
            // match the HostConfig primary constructor exactly.
            return HostConfig(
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
                memoryReservation,
                memorySwap,
                memorySwappiness,
                nanoCpus,
                oomKillDisable,
                init_,
                pidsLimit,
                ulimits,
                cpuCount,
                cpuPercent,
                ioMaximumIOps,
                ioMaximumBandwidth,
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
                consoleSize,
                annotations,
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
                isolation,
                maskedPaths,
                readonlyPaths
            )
        } else {
            // This is the Kotlin constructor that takes one int bit mask per 32 parameters plus a
            // DefaultConstructorMarker. The 69 parameter classes must mirror the HostConfig
            // constructor in order and in boxed type. Then come the three Integer.TYPE entries for
            // mask0 to mask2, and the marker class last. Any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException on the first partial object read.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<HostConfig> =
                this.constructorRef ?: HostConfig::class.java.getDeclaredConstructor(
                    Integer::class.java,
                    java.lang.Long::class.java,
                    String::class.java,
                    Integer::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Long::class.java,
                    MutableList::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    MutableList::class.java,
                    String::class.java,
                    HostConfigAllOfLogConfig::class.java,
                    String::class.java,
                    MutableMap::class.java,
                    RestartPolicy::class.java,
                    java.lang.Boolean::class.java,
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableMap::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    HostConfig.CgroupnsMode::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Integer::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    MutableList::class.java,
                    MutableMap::class.java,
                    MutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long::class.java,
                    MutableMap::class.java,
                    String::class.java,
                    HostConfig.Isolation::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stores the found constructor so later partial reads skip the lookup. If two
                    // threads miss at the same time, each performs the lookup and the later write
                    // replaces the earlier one; both find the same declared constructor.
                    this.constructorRef = it
                }
            // A set bit tells HostConfig to use its own default for that parameter and ignore the
            // value passed here. For {"Memory": 1024}, mask0 is 0xfffffffd, so only bit 1 is
            // clear: memory gets 1024, and all other 68 parameters take their declared defaults.
            // Exceptions thrown inside the constructor come back wrapped in
            // InvocationTargetException.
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
                memoryReservation,
                memorySwap,
                memorySwappiness,
                nanoCpus,
                oomKillDisable,
                init_,
                pidsLimit,
                ulimits,
                cpuCount,
                cpuPercent,
                ioMaximumIOps,
                ioMaximumBandwidth,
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
                consoleSize,
                annotations,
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
                isolation,
                maskedPaths,
                readonlyPaths,
                mask0,
                mask1,
                mask2,
                null
            )
        }
    }

    /**
     * Writes the properties in the same order as options, so output from this method puts the keys
     * in the sequence that fromJson's indices expect.
     */
    override fun toJson(writer: JsonWriter, value_: HostConfig?) {
        // The adapter does not handle a null HostConfig itself. Wrapping it with
        // JsonAdapter.nullSafe() makes a null write JSON null instead of throwing.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Each of the 69 names is written every time, whatever its value. When a value is null,
        // the sub-adapter writes a JSON null, and the writer's serializeNulls setting decides
        // whether that name appears in the output at all.
        writer.beginObject()
        writer.name("CpuShares")
        // If nulls are dropped on output, reading the result back with fromJson sees those keys as
        // absent, so they take HostConfig's declared defaults rather than null.
        nullableIntAdapter.toJson(writer, value_.cpuShares)
        writer.name("Memory")
        nullableLongAdapter.toJson(writer, value_.memory)
        writer.name("CgroupParent")
        nullableStringAdapter.toJson(writer, value_.cgroupParent)
        writer.name("BlkioWeight")
        nullableIntAdapter.toJson(writer, value_.blkioWeight)
        writer.name("BlkioWeightDevice")
        nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.toJson(
            writer,
            value_.blkioWeightDevice
        )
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
        writer.name("MemoryReservation")
        nullableLongAdapter.toJson(writer, value_.memoryReservation)
        writer.name("MemorySwap")
        nullableLongAdapter.toJson(writer, value_.memorySwap)
        writer.name("MemorySwappiness")
        nullableLongAdapter.toJson(writer, value_.memorySwappiness)
        writer.name("NanoCpus")
        nullableLongAdapter.toJson(writer, value_.nanoCpus)
        writer.name("OomKillDisable")
        nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
        writer.name("Init")
        // The property is accessed through backticks as `init`, while fromJson holds the same
        // value in the local init_. Both refer to the JSON name "Init".
        nullableBooleanAdapter.toJson(writer, value_.`init`)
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
        writer.name("Binds")
        nullableMutableListOfStringAdapter.toJson(writer, value_.binds)
        writer.name("ContainerIDFile")
        nullableStringAdapter.toJson(writer, value_.containerIDFile)
        writer.name("LogConfig")
        nullableHostConfigAllOfLogConfigAdapter.toJson(writer, value_.logConfig)
        writer.name("NetworkMode")
        nullableStringAdapter.toJson(writer, value_.networkMode)
        writer.name("PortBindings")
        nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter.toJson(
            writer,
            value_.portBindings
        )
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
        writer.name("ConsoleSize")
        nullableMutableListOfIntAdapter.toJson(writer, value_.consoleSize)
        writer.name("Annotations")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.annotations)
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
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.storageOpt)
        writer.name("Tmpfs")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.tmpfs)
        writer.name("UTSMode")
        nullableStringAdapter.toJson(writer, value_.utsMode)
        writer.name("UsernsMode")
        nullableStringAdapter.toJson(writer, value_.usernsMode)
        writer.name("ShmSize")
        nullableLongAdapter.toJson(writer, value_.shmSize)
        writer.name("Sysctls")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.sysctls)
        writer.name("Runtime")
        nullableStringAdapter.toJson(writer, value_.runtime)
        writer.name("Isolation")
        nullableIsolationAdapter.toJson(writer, value_.isolation)
        writer.name("MaskedPaths")
        nullableMutableListOfStringAdapter.toJson(writer, value_.maskedPaths)
        writer.name("ReadonlyPaths")
        nullableMutableListOfStringAdapter.toJson(writer, value_.readonlyPaths)
        // Closes the object begun above. A sub-adapter that throws partway through leaves the
        // writer inside an unfinished object.
        writer.endObject()
    }
}
