/*
 * Converts host configuration between JSON objects and HostConfig instances with Moshi, tying each
 * of 70 capitalized JSON keys to one nullable HostConfig property. The constructor asks the given
 * Moshi for one delegate adapter per distinct value type, and fromJson and toJson send every
 * property through those shared delegates. fromJson matches keys against a single options table,
 * records which keys appeared in three bit masks, and then calls either HostConfig's primary
 * constructor or a defaults constructor that it finds by reflection once and caches in a volatile
 * field. toJson writes the same keys in the same order, so the options table, the when branches,
 * the mask bits and the constructor parameter list must stay aligned.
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
 * A [JsonAdapter] for [HostConfig].
 *
 * @see HostConfig
 */
class HostConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HostConfig>() {
    /**
     * selectName returns the position of the matched key in this table, so CpuShares is 0, Binds
     * 31, ContainerIDFile 32, ShmSize 64 and ReadonlyPaths 69. fromJson uses that position both as
     * its when branch and to pick the mask bit, clearing bit i % 32 of mask i / 32. Inserting,
     * removing or reordering a key shifts every later position, and the change must be mirrored in
     * the when branches, the mask constants, the mask2 check and the constructorClasses array.
     * Matching is exact, case included, so a key spelled differently lands in the -1 branch and is
     * skipped.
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
        "ReadonlyPaths",
    )

    /**
     * Boxed Integer type, so a JSON null comes back as null instead of failing as it would for a
     * primitive int; one instance serves CpuShares, BlkioWeight and OomScoreAdj. A number that
     * does not fit in an Int makes the read fail rather than being narrowed.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cpuShares")
    /**
     * Boxed Long delegate shared by all sixteen Long-typed keys, from Memory and the Cpu period
     * and quota keys through PidsLimit, the IOMaximum pair and ShmSize; a JSON null yields null,
     * and a number beyond the Long range makes the read fail.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "memory")
    /**
     * Nullable String delegate shared by twelve keys: CgroupParent, CpusetCpus, CpusetMems,
     * ContainerIDFile, NetworkMode, VolumeDriver, IpcMode, Cgroup, PidMode, UTSMode, UsernsMode
     * and Runtime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cgroupParent")
    /**
     * Kotlin's generic list type is erased at run time, so the element type is rebuilt as a
     * java.lang.reflect.Type for Moshi to look up; only BlkioWeightDevice uses this delegate.
     */
    private val nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter: JsonAdapter<MutableList<ResourcesBlkioWeightDeviceInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResourcesBlkioWeightDeviceInner::class.java,
            ),
            emptySet(),
            "blkioWeightDevice",
        )
    /**
     * One list-of-ThrottleDevice delegate reads and writes all four BlkioDevice Bps and IOps keys,
     * so any change to how ThrottleDevice lists are handled affects all four together.
     */
    private val nullableMutableListOfThrottleDeviceAdapter: JsonAdapter<MutableList<ThrottleDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ThrottleDevice::class.java,
            ),
            emptySet(),
            "blkioDeviceReadBps",
        )
    /**
     * List-of-DeviceMapping delegate, used only by Devices.
     */
    private val nullableMutableListOfDeviceMappingAdapter: JsonAdapter<MutableList<DeviceMapping>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceMapping::class.java,
            ),
            emptySet(),
            "devices",
        )
    /**
     * List-of-String delegate shared by fourteen keys, from DeviceCgroupRules and Binds through
     * the Dns, Cap, SecurityOpt, MaskedPaths and ReadonlyPaths keys. A JSON null yields a null
     * list while [] yields an empty one, and the two stay distinct all the way into HostConfig.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "deviceCgroupRules",
        )
    /**
     * List-of-DeviceRequest delegate, used only by DeviceRequests.
     */
    private val nullableMutableListOfDeviceRequestAdapter: JsonAdapter<MutableList<DeviceRequest>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceRequest::class.java,
            ),
            emptySet(),
            "deviceRequests",
        )
    /**
     * Boxed Boolean delegate for the six flag keys OomKillDisable, Init, AutoRemove, Privileged,
     * PublishAllPorts and ReadonlyRootfs; a JSON null flag becomes null, while an absent flag
     * takes the constructor default.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "oomKillDisable")
    /**
     * List-of-ResourcesUlimitsInner delegate, used only by Ulimits.
     */
    private val nullableMutableListOfResourcesUlimitsInnerAdapter: JsonAdapter<MutableList<ResourcesUlimitsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResourcesUlimitsInner::class.java,
            ),
            emptySet(),
            "ulimits",
        )
    /**
     * Delegate for the nested LogConfig object; how its inner keys are read is left to whatever
     * adapter Moshi resolves for HostConfigAllOfLogConfig.
     */
    private val nullableHostConfigAllOfLogConfigAdapter: JsonAdapter<HostConfigAllOfLogConfig?> =
        moshi.adapter(
            HostConfigAllOfLogConfig::class.java,
            emptySet(),
            "logConfig",
        )
    /**
     * PortBindings is read as a JSON object whose string keys each map to an array of PortBinding
     * objects; both levels of the type are spelled out because the generic arguments are erased at
     * run time.
     */
    private val nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter: JsonAdapter<MutableMap<String, MutableList<PortBinding>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    PortBinding::class.java,
                ),
            ),
            emptySet(),
            "portBindings",
        )
    /**
     * Delegate for the nested RestartPolicy object, used only by the RestartPolicy key.
     */
    private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> =
        moshi.adapter(RestartPolicy::class.java, emptySet(), "restartPolicy")
    /**
     * List-of-Mount delegate, used only by Mounts.
     */
    private val nullableMutableListOfMountAdapter: JsonAdapter<MutableList<Mount>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Mount::class.java,
            ),
            emptySet(),
            "mounts",
        )
    /**
     * The element class is Int::class.javaObjectType, java.lang.Integer, because a type argument
     * must be a reference type; ConsoleSize is read as a JSON array of integers, and no length is
     * enforced here.
     */
    private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "consoleSize",
        )
    /**
     * String-to-String map delegate shared by Annotations, StorageOpt, Tmpfs and Sysctls, each
     * read from a JSON object.
     */
    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "annotations",
        )
    /**
     * Delegate for HostConfig.CgroupnsMode; which JSON strings map to which constants is decided
     * by the adapter Moshi resolves for that enum, not here.
     */
    private val nullableCgroupnsModeAdapter: JsonAdapter<HostConfig.CgroupnsMode?> =
        moshi.adapter(HostConfig.CgroupnsMode::class.java, emptySet(), "cgroupnsMode")
    /**
     * Delegate for HostConfig.Isolation, resolved the same way as the CgroupnsMode delegate.
     */
    private val nullableIsolationAdapter: JsonAdapter<HostConfig.Isolation?> =
        moshi.adapter(HostConfig.Isolation::class.java, emptySet(), "isolation")

    @Volatile
    private var constructorRef: Constructor<HostConfig>? = null

    /**
     * The capacity of 32 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 10
     * for "HostConfig" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HostConfig").append(')')
    }

    /**
     * Reads one JSON object into a HostConfig in a single pass: each recognised key overwrites its
     * local and clears its mask bit, unknown keys are skipped, and after the closing brace the
     * masks decide which constructor builds the result. An exception from the reader or a delegate
     * propagates, and no partial HostConfig is returned.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): HostConfig {
        // Every local starts as null; a present key replaces it with the delegate's result, and
        // for an absent key the null is still passed to the defaults constructor, which discards
        // it because the matching mask bit is set.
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
        // Three 32-bit masks cover the 70 properties: mask0 holds indices 0–31, mask1 32–63 and
        // mask2 64–69. Starting at -1 sets every bit, meaning absent; a bit is cleared when its
        // key is read.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        // beginObject requires the next token to open an object, so a top-level JSON null or array
        // makes the read fail here; accepting null takes the nullSafe() wrapper around this
        // adapter.
        reader.beginObject()
        // hasNext stays true until this object's closing brace; nested values are consumed whole
        // by the delegates, so the loop only ever sees this object's own keys.
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 with
            // the key left unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is still unread, so skipName consumes it and skipValue then
                    // discards its value, including any nested object or array; dropping either
                    // call would leave the reader on the wrong token. A reader set to fail on
                    // unknown names throws in skipName instead.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // CpuShares
                    cpuShares = nullableIntAdapter.fromJson(reader)
                    // Index 0 uses bit 0 of mask0: 0x0000_0001.inv() is 0xFFFF_FFFE, so the and
                    // keeps every other bit and clears only the CpuShares bit.
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    // Memory
                    memory = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so "Memory": null
                    // reaches HostConfig as an explicit null, while a document without Memory gets
                    // whatever default HostConfig declares. A repeated key overwrites the earlier
                    // value, and its bit is already clear.
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    // CgroupParent
                    cgroupParent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    // BlkioWeight
                    blkioWeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    // BlkioWeightDevice
                    blkioWeightDevice =
                        nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    // BlkioDeviceReadBps
                    blkioDeviceReadBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    // Indices 5 to 8 share the ThrottleDevice delegate but each keeps its own bit,
                    // from 0x20 for BlkioDeviceReadBps up to 0x100 for BlkioDeviceWriteIOps.
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    // BlkioDeviceWriteBps
                    blkioDeviceWriteBps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    // BlkioDeviceReadIOps
                    blkioDeviceReadIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    // BlkioDeviceWriteIOps
                    blkioDeviceWriteIOps = nullableMutableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    // CpuPeriod
                    cpuPeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    // CpuQuota
                    cpuQuota = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    // CpuRealtimePeriod
                    cpuRealtimePeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    // CpuRealtimeRuntime
                    cpuRealtimeRuntime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    // CpusetCpus
                    cpusetCpus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }

                14 -> {
                    // CpusetMems
                    cpusetMems = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv()
                }

                15 -> {
                    // Devices
                    devices = nullableMutableListOfDeviceMappingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_8000.inv()
                }

                16 -> {
                    // DeviceCgroupRules
                    deviceCgroupRules = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001_0000.inv()
                }

                17 -> {
                    // DeviceRequests
                    deviceRequests = nullableMutableListOfDeviceRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002_0000.inv()
                }

                18 -> {
                    // KernelMemoryTCP
                    kernelMemoryTCP = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004_0000.inv()
                }

                19 -> {
                    // MemoryReservation
                    memoryReservation = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008_0000.inv()
                }

                20 -> {
                    // MemorySwap
                    memorySwap = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010_0000.inv()
                }

                21 -> {
                    // MemorySwappiness
                    memorySwappiness = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020_0000.inv()
                }

                22 -> {
                    // NanoCpus
                    nanoCpus = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040_0000.inv()
                }

                23 -> {
                    // OomKillDisable
                    oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080_0000.inv()
                }

                24 -> {
                    // Init
                    init_ = nullableBooleanAdapter.fromJson(reader)
                    // Init is index 24, bit 0x0100_0000 of mask0; its value is held in init_ and
                    // passed on as the init parameter.
                    mask0 = mask0 and 0x0100_0000.inv()
                }

                25 -> {
                    // PidsLimit
                    pidsLimit = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200_0000.inv()
                }

                26 -> {
                    // Ulimits
                    ulimits = nullableMutableListOfResourcesUlimitsInnerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400_0000.inv()
                }

                27 -> {
                    // CpuCount
                    cpuCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800_0000.inv()
                }

                28 -> {
                    // CpuPercent
                    cpuPercent = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000_0000.inv()
                }

                29 -> {
                    // IOMaximumIOps
                    ioMaximumIOps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000_0000.inv()
                }

                30 -> {
                    // IOMaximumBandwidth
                    ioMaximumBandwidth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000_0000.inv()
                }

                31 -> {
                    // Binds
                    binds = nullableMutableListOfStringAdapter.fromJson(reader)
                    // 0x8000_0000 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long;
                    // toInt() turns it into Int.MIN_VALUE, the sign bit, and inv() yields
                    // 0x7FFF_FFFF, clearing bit 31, the last bit of mask0.
                    mask0 = mask0 and 0x8000_0000.toInt().inv()
                }

                32 -> {
                    // ContainerIDFile
                    containerIDFile = nullableStringAdapter.fromJson(reader)
                    // Index 32 starts over at bit 0 in the next mask: 32 / 32 = 1 selects mask1
                    // and 32 % 32 = 0 selects 0x0000_0001.
                    mask1 = mask1 and 0x0000_0001.inv()
                }

                33 -> {
                    // LogConfig
                    logConfig = nullableHostConfigAllOfLogConfigAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0002.inv()
                }

                34 -> {
                    // NetworkMode
                    networkMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0004.inv()
                }

                35 -> {
                    // PortBindings
                    portBindings =
                        nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter.fromJson(
                            reader,
                        )
                    // Index 35 gives 35 / 32 = 1 and 35 % 32 = 3, so PortBindings clears
                    // 0x0000_0008 in mask1.
                    mask1 = mask1 and 0x0000_0008.inv()
                }

                36 -> {
                    // RestartPolicy
                    restartPolicy = nullableRestartPolicyAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0010.inv()
                }

                37 -> {
                    // AutoRemove
                    autoRemove = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0020.inv()
                }

                38 -> {
                    // VolumeDriver
                    volumeDriver = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0040.inv()
                }

                39 -> {
                    // VolumesFrom
                    volumesFrom = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0080.inv()
                }

                40 -> {
                    // Mounts
                    mounts = nullableMutableListOfMountAdapter.fromJson(reader)
                    // Mounts is index 40, so 40 % 32 = 8 selects 0x0000_0100 in mask1.
                    mask1 = mask1 and 0x0000_0100.inv()
                }

                41 -> {
                    // ConsoleSize
                    consoleSize = nullableMutableListOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0200.inv()
                }

                42 -> {
                    // Annotations
                    annotations = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0400.inv()
                }

                43 -> {
                    // CapAdd
                    capAdd = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_0800.inv()
                }

                44 -> {
                    // CapDrop
                    capDrop = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_1000.inv()
                }

                45 -> {
                    // CgroupnsMode
                    cgroupnsMode = nullableCgroupnsModeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_2000.inv()
                }

                46 -> {
                    // Dns
                    dns = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_4000.inv()
                }

                47 -> {
                    // DnsOptions
                    dnsOptions = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0000_8000.inv()
                }

                48 -> {
                    // DnsSearch
                    dnsSearch = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0001_0000.inv()
                }

                49 -> {
                    // ExtraHosts
                    extraHosts = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0002_0000.inv()
                }

                50 -> {
                    // GroupAdd
                    groupAdd = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0004_0000.inv()
                }

                51 -> {
                    // IpcMode
                    ipcMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0008_0000.inv()
                }

                52 -> {
                    // Cgroup
                    cgroup = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0010_0000.inv()
                }

                53 -> {
                    // Links
                    links = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0020_0000.inv()
                }

                54 -> {
                    // OomScoreAdj
                    oomScoreAdj = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0040_0000.inv()
                }

                55 -> {
                    // PidMode
                    pidMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0080_0000.inv()
                }

                56 -> {
                    // Privileged
                    privileged = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0100_0000.inv()
                }

                57 -> {
                    // PublishAllPorts
                    publishAllPorts = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0200_0000.inv()
                }

                58 -> {
                    // ReadonlyRootfs
                    readonlyRootfs = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0400_0000.inv()
                }

                59 -> {
                    // SecurityOpt
                    securityOpt = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x0800_0000.inv()
                }

                60 -> {
                    // StorageOpt
                    storageOpt = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000_0000.inv()
                }

                61 -> {
                    // Tmpfs
                    tmpfs = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000_0000.inv()
                }

                62 -> {
                    // UTSMode
                    utsMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000_0000.inv()
                }

                63 -> {
                    // UsernsMode
                    usernsMode = nullableStringAdapter.fromJson(reader)
                    // The same Long-literal conversion as for Binds: UsernsMode, index 63, owns
                    // bit 31 of mask1.
                    mask1 = mask1 and 0x8000_0000.toInt().inv()
                }

                64 -> {
                    // ShmSize
                    shmSize = nullableLongAdapter.fromJson(reader)
                    // Index 64 opens mask2: 64 / 32 = 2 and 64 % 32 = 0, so ShmSize clears
                    // 0x0000_0001 of mask2.
                    mask2 = mask2 and 0x0000_0001.inv()
                }

                65 -> {
                    // Sysctls
                    sysctls = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x0000_0002.inv()
                }

                66 -> {
                    // Runtime
                    runtime = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x0000_0004.inv()
                }

                67 -> {
                    // Isolation
                    isolation = nullableIsolationAdapter.fromJson(reader)
                    // Isolation is index 67, so 67 % 32 = 3 selects 0x0000_0008 in mask2.
                    mask2 = mask2 and 0x0000_0008.inv()
                }

                68 -> {
                    // MaskedPaths
                    maskedPaths = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x0000_0010.inv()
                }

                69 -> {
                    // ReadonlyPaths
                    readonlyPaths = nullableMutableListOfStringAdapter.fromJson(reader)
                    // ReadonlyPaths, index 69, clears bit 5 (0x20), the highest bit any key uses;
                    // bits 6–31 of mask2 are never cleared by any branch.
                    mask2 = mask2 and 0x0000_0020.inv()
                }
            }
        }
        // endObject consumes the closing brace and checks that the object really ended, leaving
        // the reader after it so a caller reading an enclosing array or object can continue.
        reader.endObject()

        // Every property was present: use the primary constructor; otherwise the
        // synthetic defaults constructor fills in the missing ones.
        if (mask0 == 0 &&
            mask1 == 0 &&
            mask2 == 0xffff_ffc0.toInt()
        ) {
            // Only a document containing all 70 keys gets here: mask0 and mask1 at 0 and mask2 at
            // -64, which is -1 with bits 0–5 (0x3F) cleared; 0xffff_ffc0 is a Long literal, hence
            // toInt() for the comparison. Dropping only ShmSize leaves mask2 at 0xFFFF_FFC1 and
            // sends the document to the defaults constructor instead. Named arguments keep this
            // call independent of parameter order, unlike the reflective call below.
            return HostConfig(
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
                init = init_,
                pidsLimit = pidsLimit,
                ulimits = ulimits,
                cpuCount = cpuCount,
                cpuPercent = cpuPercent,
                ioMaximumIOps = ioMaximumIOps,
                ioMaximumBandwidth = ioMaximumBandwidth,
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
                consoleSize = consoleSize,
                annotations = annotations,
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
                isolation = isolation,
                maskedPaths = maskedPaths,
                readonlyPaths = readonlyPaths,
            )
        } else {
            // The volatile field is read once into a local, so the rest of this call uses a single
            // constructor even if another thread stores one meanwhile.
            val localConstructor =
                this.constructorRef ?: run {
                    // Parameter types of the defaults constructor in declaration order: the 70
                    // property types as the JVM sees them, then three primitive int masks, then
                    // the marker class. Nullable Int, Long and Boolean parameters compile to boxed
                    // types, hence javaObjectType, while MutableList and MutableMap resolve to
                    // java.util.List and java.util.Map because generic arguments are erased.
                    val constructorClasses = arrayOf<Class<*>?>(
                        Int::class.javaObjectType,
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
                        MutableList::class.java,
                        String::class.java,
                        HostConfigAllOfLogConfig::class.java,
                        String::class.java,
                        MutableMap::class.java,
                        RestartPolicy::class.java,
                        Boolean::class.javaObjectType,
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
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        MutableList::class.java,
                        MutableMap::class.java,
                        MutableMap::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        MutableMap::class.java,
                        String::class.java,
                        HostConfig.Isolation::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    // getDeclaredConstructor needs an exact match, so if one class above disagrees
                    // with HostConfig's declaration it throws NoSuchMethodException, which
                    // surfaces only when the first document that omits a key is read.
                    this.constructorRef =
                        HostConfig::class.java.getDeclaredConstructor(
                            *constructorClasses,
                        )
                    // Returns the field just assigned, which holds this call's lookup or an
                    // equivalent one stored by a concurrent first call.
                    this.constructorRef!!
                }
            // Arguments follow constructorClasses position by position. Under Kotlin's
            // defaults-constructor convention a set mask bit makes the constructor substitute the
            // declared default for that parameter, so only absent keys take defaults. A document
            // holding only Memory leaves mask0 at 0xFFFF_FFFD with mask1 and mask2 at -1, so every
            // property but Memory gets its default. The final null fills the marker parameter; an
            // exception thrown inside HostConfig's constructor arrives wrapped in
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
                kernelMemoryTCP,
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
                null,
            )
        }
    }

    /**
     * Writes one JSON object holding all 70 keys in options order, each value through the same
     * delegate fromJson uses. Null properties are not skipped here; whether a name with a null
     * value appears is decided by the writer's serializeNulls setting, which in Moshi drops such
     * pairs by default. Read back, such a document takes the defaults-constructor path, so a
     * property that was null comes back with whatever default HostConfig declares.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
        writer: JsonWriter,
        value_: HostConfig?,
    ) {
        // A null HostConfig is rejected instead of written as JSON null; writing null takes the
        // nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write before the next name, or the
        // JsonWriter fails with an illegal-state error; every pair below keeps that order.
        writer.beginObject()
        writer.name("CpuShares")
        // The this@HostConfigJsonAdapter qualifier refers to this adapter's own delegate fields,
        // the same instances fromJson reads with.
        this@HostConfigJsonAdapter.nullableIntAdapter.toJson(writer, value_.cpuShares)
        writer.name("Memory")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.memory)
        writer.name("CgroupParent")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.cgroupParent)
        writer.name("BlkioWeight")
        this@HostConfigJsonAdapter.nullableIntAdapter.toJson(writer, value_.blkioWeight)
        writer.name("BlkioWeightDevice")
        this@HostConfigJsonAdapter.nullableMutableListOfResourcesBlkioWeightDeviceInnerAdapter.toJson(
            writer,
            value_.blkioWeightDevice,
        )
        writer.name("BlkioDeviceReadBps")
        // The four BlkioDevice keys are written with one shared ThrottleDevice delegate, matching
        // fromJson indices 5 to 8.
        this@HostConfigJsonAdapter.nullableMutableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceReadBps,
        )
        writer.name("BlkioDeviceWriteBps")
        this@HostConfigJsonAdapter.nullableMutableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceWriteBps,
        )
        writer.name("BlkioDeviceReadIOps")
        this@HostConfigJsonAdapter.nullableMutableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceReadIOps,
        )
        writer.name("BlkioDeviceWriteIOps")
        this@HostConfigJsonAdapter.nullableMutableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceWriteIOps,
        )
        writer.name("CpuPeriod")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuPeriod)
        writer.name("CpuQuota")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuQuota)
        writer.name("CpuRealtimePeriod")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuRealtimePeriod)
        writer.name("CpuRealtimeRuntime")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuRealtimeRuntime)
        writer.name("CpusetCpus")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.cpusetCpus)
        writer.name("CpusetMems")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.cpusetMems)
        writer.name("Devices")
        this@HostConfigJsonAdapter.nullableMutableListOfDeviceMappingAdapter.toJson(
            writer,
            value_.devices,
        )
        writer.name("DeviceCgroupRules")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.deviceCgroupRules,
        )
        writer.name("DeviceRequests")
        this@HostConfigJsonAdapter.nullableMutableListOfDeviceRequestAdapter.toJson(
            writer,
            value_.deviceRequests,
        )
        writer.name("KernelMemoryTCP")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.kernelMemoryTCP)
        writer.name("MemoryReservation")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.memoryReservation)
        writer.name("MemorySwap")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.memorySwap)
        writer.name("MemorySwappiness")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.memorySwappiness)
        writer.name("NanoCpus")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.nanoCpus)
        writer.name("OomKillDisable")
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.oomKillDisable)
        writer.name("Init")
        // The Init key is written from the init property, which fromJson fills from its init_
        // local.
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.init)
        writer.name("PidsLimit")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.pidsLimit)
        writer.name("Ulimits")
        this@HostConfigJsonAdapter.nullableMutableListOfResourcesUlimitsInnerAdapter.toJson(
            writer,
            value_.ulimits,
        )
        writer.name("CpuCount")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuCount)
        writer.name("CpuPercent")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.cpuPercent)
        writer.name("IOMaximumIOps")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.ioMaximumIOps)
        writer.name("IOMaximumBandwidth")
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.ioMaximumBandwidth)
        writer.name("Binds")
        // Write order does not affect reading back, since fromJson matches keys by name wherever
        // they appear in the object.
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.binds)
        writer.name("ContainerIDFile")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(
            writer,
            value_.containerIDFile,
        )
        writer.name("LogConfig")
        this@HostConfigJsonAdapter.nullableHostConfigAllOfLogConfigAdapter.toJson(
            writer,
            value_.logConfig,
        )
        writer.name("NetworkMode")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.networkMode)
        writer.name("PortBindings")
        // PortBindings goes out as a JSON object whose values are arrays of PortBinding objects,
        // mirroring the nested type built in the constructor.
        this@HostConfigJsonAdapter.nullableMutableMapOfStringNullableMutableListOfPortBindingAdapter.toJson(
            writer,
            value_.portBindings,
        )
        writer.name("RestartPolicy")
        this@HostConfigJsonAdapter.nullableRestartPolicyAdapter.toJson(
            writer,
            value_.restartPolicy,
        )
        writer.name("AutoRemove")
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.autoRemove)
        writer.name("VolumeDriver")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.volumeDriver)
        writer.name("VolumesFrom")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.volumesFrom,
        )
        writer.name("Mounts")
        this@HostConfigJsonAdapter.nullableMutableListOfMountAdapter.toJson(writer, value_.mounts)
        writer.name("ConsoleSize")
        this@HostConfigJsonAdapter.nullableMutableListOfIntAdapter.toJson(
            writer,
            value_.consoleSize,
        )
        writer.name("Annotations")
        this@HostConfigJsonAdapter.nullableMutableMapOfStringStringAdapter.toJson(
            writer,
            value_.annotations,
        )
        writer.name("CapAdd")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.capAdd)
        writer.name("CapDrop")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.capDrop)
        writer.name("CgroupnsMode")
        // CgroupnsMode is written by the same enum delegate that reads it, so the JSON text for
        // each constant comes from that one adapter in both directions.
        this@HostConfigJsonAdapter.nullableCgroupnsModeAdapter.toJson(writer, value_.cgroupnsMode)
        writer.name("Dns")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.dns)
        writer.name("DnsOptions")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.dnsOptions,
        )
        writer.name("DnsSearch")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.dnsSearch,
        )
        writer.name("ExtraHosts")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.extraHosts,
        )
        writer.name("GroupAdd")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.groupAdd)
        writer.name("IpcMode")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.ipcMode)
        writer.name("Cgroup")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.cgroup)
        writer.name("Links")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(writer, value_.links)
        writer.name("OomScoreAdj")
        this@HostConfigJsonAdapter.nullableIntAdapter.toJson(writer, value_.oomScoreAdj)
        writer.name("PidMode")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.pidMode)
        writer.name("Privileged")
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.privileged)
        writer.name("PublishAllPorts")
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.publishAllPorts)
        writer.name("ReadonlyRootfs")
        this@HostConfigJsonAdapter.nullableBooleanAdapter.toJson(writer, value_.readonlyRootfs)
        writer.name("SecurityOpt")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.securityOpt,
        )
        writer.name("StorageOpt")
        this@HostConfigJsonAdapter.nullableMutableMapOfStringStringAdapter.toJson(
            writer,
            value_.storageOpt,
        )
        writer.name("Tmpfs")
        this@HostConfigJsonAdapter.nullableMutableMapOfStringStringAdapter.toJson(writer, value_.tmpfs)
        writer.name("UTSMode")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.utsMode)
        writer.name("UsernsMode")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.usernsMode)
        writer.name("ShmSize")
        // ShmSize starts the group of keys that fromJson tracks in mask2.
        this@HostConfigJsonAdapter.nullableLongAdapter.toJson(writer, value_.shmSize)
        writer.name("Sysctls")
        this@HostConfigJsonAdapter.nullableMutableMapOfStringStringAdapter.toJson(
            writer,
            value_.sysctls,
        )
        writer.name("Runtime")
        this@HostConfigJsonAdapter.nullableStringAdapter.toJson(writer, value_.runtime)
        writer.name("Isolation")
        this@HostConfigJsonAdapter.nullableIsolationAdapter.toJson(writer, value_.isolation)
        writer.name("MaskedPaths")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.maskedPaths,
        )
        writer.name("ReadonlyPaths")
        this@HostConfigJsonAdapter.nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.readonlyPaths,
        )
        // endObject closes the object opened at the top of this method, after which the writer is
        // ready for whatever the caller writes next.
        writer.endObject()
    }
}
