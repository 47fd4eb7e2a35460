/*
 * Converts HostConfig objects to and from JSON objects whose keys are the capitalized names in the
 * options table, using Moshi's streaming JsonReader and JsonWriter. The constructor asks the
 * supplied Moshi for one delegate adapter per distinct property type, and each delegate serves
 * every property of that type in both directions. fromJson matches each key to a table index,
 * decodes the value through the matching delegate and records which keys were seen in three int
 * bitmasks. It then builds the result through HostConfig's primary constructor when all 70 keys
 * appeared, or else through the default-argument constructor, which is found by reflection and
 * cached. toJson writes all 70 keys back in table order, so the name table, the when branches, the
 * bit positions, the reflective parameter types and both argument lists must keep one shared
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
 * The only state that changes after construction is the cached constructor, since every delegate
 * is fixed when the instance is built. Moshi must be able to supply an adapter for each nested
 * model type, such as ThrottleDevice, PortBinding or Mount; otherwise moshi.adapter throws while
 * this class is being constructed.
 */
class HostConfigJsonAdapter(moshi: Moshi) : JsonAdapter<HostConfig>() {

    /**
     * A name's position in this table is the index selectName returns, so entry i must match
     * branch i in fromJson and bit i % 32 of mask i / 32. For example "PortBindings" is entry 36,
     * and it clears bit 4 (value 16) of mask1. Inserting or reordering a name shifts every later
     * index. Matching is exact and case-sensitive, so "cpushares" counts as an unknown key.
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
        "ConsoleSize",
        "Isolation",
        "MaskedPaths",
        "ReadonlyPaths"
    )
    /**
     * The boxed Integer class is used so that a JSON null decodes to null instead of failing.
     * CpuShares, BlkioWeight and OomScoreAdj all share this adapter. The third argument only
     * labels the lookup in Moshi's failure messages and does not tie the adapter to that one
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "cpuShares"
        )
    /**
     * Shared by every Long? property, from Memory through ShmSize. Values are read with the
     * reader's long parsing, so a number that is not a whole value within Long range makes the
     * reader throw rather than being truncated.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "memory"
        )
    /**
     * Used for every plain String? property. Moshi's reader returns a JSON number in a string slot
     * as its text, while an object or array in that slot throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cgroupParent"
        )
    /**
     * The element type is passed through Types.newParameterizedType so that Moshi picks an element
     * adapter for ResourcesBlkioWeightDevice. Without it, entries would not be decoded as that
     * model type. An empty JSON array yields an empty list, and JSON null yields null.
     */
    private val nullableListOfResourcesBlkioWeightDeviceAdapter: JsonAdapter<List<ResourcesBlkioWeightDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResourcesBlkioWeightDevice::class.java
            ),
            emptySet(),
            "blkioWeightDevice"
        )
    /**
     * One adapter serves four properties: BlkioDeviceReadBps, BlkioDeviceWriteBps,
     * BlkioDeviceReadIOps and BlkioDeviceWriteIOps.
     */
    private val nullableListOfThrottleDeviceAdapter: JsonAdapter<List<ThrottleDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ThrottleDevice::class.java
            ),
            emptySet(),
            "blkioDeviceReadBps"
        )
    private val nullableListOfDeviceMappingAdapter: JsonAdapter<List<DeviceMapping>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceMapping::class.java
            ),
            emptySet(),
            "devices"
        )
    /**
     * The element class is String, but the declared type allows null entries, so an array like
     * ["a", null] keeps the null in place. This adapter is shared by all fourteen string-list
     * properties, from DeviceCgroupRules to ReadonlyPaths.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "deviceCgroupRules"
        )
    private val nullableListOfDeviceRequestAdapter: JsonAdapter<List<DeviceRequest>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceRequest::class.java
            ),
            emptySet(),
            "deviceRequests"
        )
    /**
     * Boxed so that JSON null stays distinct from false. OomKillDisable, Init, AutoRemove,
     * Privileged, PublishAllPorts and ReadonlyRootfs all share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "oomKillDisable"
        )
    private val nullableListOfResourcesUlimitsAdapter: JsonAdapter<List<ResourcesUlimits>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResourcesUlimits::class.java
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
     * Each JSON member name becomes a map key and each value is decoded as a list of PortBinding,
     * so {"k": []} becomes one entry with an empty list. Moshi's map adapter throws when the same
     * member name appears twice inside this object; it does not keep the last value.
     */
    private val nullableMapOfStringListOfPortBindingAdapter: JsonAdapter<Map<String, List<PortBinding>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    PortBinding::class.java
                )
            ),
            emptySet(),
            "portBindings"
        )
    private val nullableRestartPolicyAdapter: JsonAdapter<RestartPolicy?> =
        moshi.adapter(
            RestartPolicy::class.java,
            emptySet(),
            "restartPolicy"
        )
    private val nullableListOfMountAdapter: JsonAdapter<List<Mount>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Mount::class.java
            ),
            emptySet(),
            "mounts"
        )
    /**
     * With Moshi's built-in enum handling, a string is matched against the constants' JSON names,
     * and an unrecognized string throws rather than becoming null.
     */
    private val nullableCgroupnsModeAdapter: JsonAdapter<HostConfig.CgroupnsMode?> =
        moshi.adapter(
            HostConfig.CgroupnsMode::class.java,
            emptySet(),
            "cgroupnsMode"
        )
    /**
     * Shared by StorageOpt, Tmpfs and Sysctls. Each member value goes through the string adapter,
     * so a nested object or array in a value position throws.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "storageOpt"
        )
    /**
     * ConsoleSize elements are boxed Integers, so a JSON null element survives as null. This
     * adapter checks neither the length of the list nor the range of its values.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ),
            emptySet(),
            "consoleSize"
        )
    /**
     * Decodes Isolation the same way CgroupnsMode is decoded, through its enum adapter.
     */
    private val nullableIsolationAdapter: JsonAdapter<HostConfig.Isolation?> =
        moshi.adapter(
            HostConfig.Isolation::class.java,
            emptySet(),
            "isolation"
        )

    @Volatile
    private var constructorRef: Constructor<HostConfig>? = null

    /**
     * Builds a constant label that names the target type; 32 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HostConfig").append(')')
    }

    /**
     * Reads one JSON object and returns a new HostConfig. The reader must be positioned at '{',
     * and it ends just past the matching '}'. Every property starts as null with its presence bit
     * set. Each recognized key overwrites its local and clears its bit, and the bits still set at
     * the end choose which constructor builds the result. A failure in any delegate propagates
     * out, leaving the reader inside the object.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): HostConfig {
        // One local per property, each starting at null. For a key that never appears, this null
        // is only a placeholder: the property takes HostConfig's own default, not this value.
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
        var deviceCgroupRules: List<String?>? = null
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
        var binds: List<String?>? = null
        var containerIDFile: String? = null
        var logConfig: HostConfigAllOfLogConfig? = null
        var networkMode: String? = null
        var portBindings: Map<String, List<PortBinding>>? = null
        var restartPolicy: RestartPolicy? = null
        var autoRemove: Boolean? = null
        var volumeDriver: String? = null
        var volumesFrom: List<String?>? = null
        var mounts: List<Mount>? = null
        var capAdd: List<String?>? = null
        var capDrop: List<String?>? = null
        var cgroupnsMode: HostConfig.CgroupnsMode? = null
        var dns: List<String?>? = null
        var dnsOptions: List<String?>? = null
        var dnsSearch: List<String?>? = null
        var extraHosts: List<String?>? = null
        var groupAdd: List<String?>? = null
        var ipcMode: String? = null
        var cgroup: String? = null
        var links: List<String?>? = null
        var oomScoreAdj: Int? = null
        var pidMode: String? = null
        var privileged: Boolean? = null
        var publishAllPorts: Boolean? = null
        var readonlyRootfs: Boolean? = null
        var securityOpt: List<String?>? = null
        var storageOpt: Map<String, String>? = null
        var tmpfs: Map<String, String>? = null
        var utsMode: String? = null
        var usernsMode: String? = null
        var shmSize: Long? = null
        var sysctls: Map<String, String>? = null
        var runtime: String? = null
        var consoleSize: List<Int?>? = null
        var isolation: HostConfig.Isolation? = null
        var maskedPaths: List<String?>? = null
        var readonlyPaths: List<String?>? = null
        // a set bit marks a parameter that was absent and keeps its default value
        var mask0 = -1
        // mask1 covers table entries 32 to 63 in bits 0 to 31.
        var mask1 = -1
        // mask2 covers entries 64 to 69 in bits 0 to 5. Bits 6 to 31 are never cleared, which is
        // why the fast-path test below expects 0xffffffc0 here rather than 0.
        var mask2 = -1
        // Throws unless the next token is '{'. A top-level JSON null therefore fails here, and it
        // is accepted only when the caller wraps this adapter with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the pending name with the options table. On a match it consumes
            // the name and returns its index; on no match it returns -1 and leaves the name
            // unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending, so it is skipped before its value.
                    // skipValue then discards the whole value, including nested objects and
                    // arrays. If the reader was set to fail on unknown names, skipName throws
                    // instead.
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key clears its bit even when its value is JSON null. {"CpuShares":
                // null} leaves cpuShares null and clears bit 0 of mask0, so the constructor
                // receives an explicit null instead of the default. If a key repeats, it is
                // decoded again and the last value wins; clearing a bit that is already clear
                // changes nothing.
                0 -> {
                    cpuShares = nullableIntAdapter.fromJson(reader)
                    // 1.inv() is every bit except bit 0, 0xFFFFFFFE; toInt() on an Int returns the
                    // same value.
                    mask0 = mask0 and 1.inv().toInt()
                }

                1 -> {
                    memory = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv().toInt()
                }

                2 -> {
                    cgroupParent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv().toInt()
                }

                3 -> {
                    blkioWeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv().toInt()
                }

                4 -> {
                    blkioWeightDevice = nullableListOfResourcesBlkioWeightDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv().toInt()
                }

                5 -> {
                    // This branch and the three after it all decode through the shared
                    // throttle-list adapter; only the destination local and the cleared bit
                    // differ.
                    blkioDeviceReadBps = nullableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv().toInt()
                }

                6 -> {
                    blkioDeviceWriteBps = nullableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv().toInt()
                }

                7 -> {
                    blkioDeviceReadIOps = nullableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv().toInt()
                }

                8 -> {
                    blkioDeviceWriteIOps = nullableListOfThrottleDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv().toInt()
                }

                9 -> {
                    cpuPeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv().toInt()
                }

                10 -> {
                    cpuQuota = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv().toInt()
                }

                11 -> {
                    cpuRealtimePeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv().toInt()
                }

                12 -> {
                    cpuRealtimeRuntime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv().toInt()
                }

                13 -> {
                    cpusetCpus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv().toInt()
                }

                14 -> {
                    cpusetMems = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv().toInt()
                }

                15 -> {
                    devices = nullableListOfDeviceMappingAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv().toInt()
                }

                16 -> {
                    deviceCgroupRules = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv().toInt()
                }

                17 -> {
                    deviceRequests = nullableListOfDeviceRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv().toInt()
                }

                18 -> {
                    kernelMemory = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv().toInt()
                }

                19 -> {
                    kernelMemoryTCP = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv().toInt()
                }

                20 -> {
                    memoryReservation = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv().toInt()
                }

                21 -> {
                    memorySwap = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv().toInt()
                }

                22 -> {
                    memorySwappiness = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv().toInt()
                }

                23 -> {
                    nanoCpus = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv().toInt()
                }

                24 -> {
                    oomKillDisable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv().toInt()
                }

                25 -> {
                    init = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv().toInt()
                }

                26 -> {
                    pidsLimit = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv().toInt()
                }

                27 -> {
                    ulimits = nullableListOfResourcesUlimitsAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv().toInt()
                }

                28 -> {
                    cpuCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv().toInt()
                }

                29 -> {
                    cpuPercent = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv().toInt()
                }

                // Entry 30 clears bit 30, whose value is 1073741824 (2^30).
                30 -> {
                    ioMaximumIOps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1073741824.inv().toInt()
                }

                // Entry 31 uses the sign bit of mask0. 2147483648 does not fit in an Int, so it is
                // written as a Long: its inverse is -2147483649, and toInt() keeps the low 32
                // bits, 0x7FFFFFFF, which clears only bit 31.
                31 -> {
                    ioMaximumBandwidth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2147483648L.inv().toInt()
                }

                // At entry 32 the bit index restarts at 0 in mask1: 32 - 32 = 0, so the value is
                // 1.
                32 -> {
                    binds = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    containerIDFile = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }

                34 -> {
                    logConfig = nullableHostConfigAllOfLogConfigAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }

                35 -> {
                    networkMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }

                // PortBindings is entry 36, which maps to bit 36 - 32 = 4 of mask1, value 16.
                36 -> {
                    portBindings = nullableMapOfStringListOfPortBindingAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }

                37 -> {
                    restartPolicy = nullableRestartPolicyAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }

                38 -> {
                    autoRemove = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }

                39 -> {
                    volumeDriver = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }

                40 -> {
                    volumesFrom = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 256.inv()
                }

                41 -> {
                    mounts = nullableListOfMountAdapter.fromJson(reader)
                    mask1 = mask1 and 512.inv()
                }

                42 -> {
                    capAdd = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1024.inv()
                }

                43 -> {
                    capDrop = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2048.inv()
                }

                44 -> {
                    cgroupnsMode = nullableCgroupnsModeAdapter.fromJson(reader)
                    mask1 = mask1 and 4096.inv()
                }

                45 -> {
                    dns = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8192.inv()
                }

                46 -> {
                    dnsOptions = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16384.inv()
                }

                47 -> {
                    dnsSearch = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32768.inv()
                }

                48 -> {
                    extraHosts = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 65536.inv()
                }

                49 -> {
                    groupAdd = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 131072.inv()
                }

                50 -> {
                    ipcMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 262144.inv()
                }

                51 -> {
                    cgroup = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 524288.inv()
                }

                52 -> {
                    links = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1048576.inv()
                }

                53 -> {
                    oomScoreAdj = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 2097152.inv()
                }

                54 -> {
                    pidMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4194304.inv()
                }

                55 -> {
                    privileged = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 8388608.inv()
                }

                56 -> {
                    publishAllPorts = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 16777216.inv()
                }

                57 -> {
                    readonlyRootfs = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 33554432.inv()
                }

                58 -> {
                    securityOpt = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 67108864.inv()
                }

                59 -> {
                    storageOpt = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 134217728.inv()
                }

                60 -> {
                    tmpfs = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 268435456.inv()
                }

                61 -> {
                    utsMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 536870912.inv()
                }

                62 -> {
                    usernsMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1073741824.inv()
                }

                // The same Long-then-toInt step as entry 31, here clearing the sign bit of mask1.
                63 -> {
                    shmSize = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 2147483648L.inv().toInt()
                }

                // Entry 64 starts mask2 at bit 0.
                64 -> {
                    sysctls = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask2 = mask2 and 1.inv()
                }

                65 -> {
                    runtime = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 2.inv()
                }

                // ConsoleSize is entry 66, so it clears bit 2 (value 4) of mask2.
                66 -> {
                    consoleSize = nullableListOfIntAdapter.fromJson(reader)
                    mask2 = mask2 and 4.inv()
                }

                67 -> {
                    isolation = nullableIsolationAdapter.fromJson(reader)
                    mask2 = mask2 and 8.inv()
                }

                68 -> {
                    maskedPaths = nullableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 16.inv()
                }

                // The last entry, 69, clears bit 5 (value 32). When every key was present, mask2
                // ends at 0xFFFFFFC0.
                69 -> {
                    readonlyPaths = nullableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 32.inv()
                }
            }
        }
        // Consumes the closing '}', so the caller's reader continues after this object.
        reader.endObject()
        // Takes the fast path only when all 70 keys were present: mask0 and mask1 are fully
        // cleared, and mask2 has its six low bits cleared and its unused high bits still set.
        // 0xffffffc0 exceeds Int range, so it is a Long literal that toInt() turns into -64.
        // Example: an object missing only "Runtime" leaves bit 1 of mask2 set, so mask2 is -62 and
        // control falls through to the reflective path.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0xffffffc0.toInt()) {
            // Passes every property explicitly, nulls included, so no default applies and no
            // reflection is needed.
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
        // Any missing key requires HostConfig's default-argument constructor, which is looked up
        // once and then reused from constructorRef.
        val localConstructor = constructorRef.let {
            // The parameter list is the 70 property types in table order. Int?, Long? and Boolean?
            // appear as their boxed Java classes, generic lists and maps erase to List and
            // java.util.Map, and MutableMap::class.java stands for the latter. After them come
            // three primitive int masks (one per 32 properties, rounded up) and the
            // DefaultConstructorMarker class. A difference in count, order or type makes
            // getDeclaredConstructor throw NoSuchMethodException when the first partial object is
            // read, not when the adapter is built.
            it ?: HostConfig::class.java.getDeclaredConstructor(
                Integer::class.java,
                java.lang.Long::class.java,
                String::class.java,
                Integer::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java,
                java.lang.Long::class.java,
                List::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                List::class.java,
                String::class.java,
                HostConfigAllOfLogConfig::class.java,
                String::class.java,
                MutableMap::class.java,
                RestartPolicy::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                HostConfig.CgroupnsMode::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Integer::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java,
                List::class.java,
                MutableMap::class.java,
                MutableMap::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long::class.java,
                MutableMap::class.java,
                String::class.java,
                List::class.java,
                HostConfig.Isolation::class.java,
                List::class.java,
                List::class.java,
                Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType,
                Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {
                    // The constructor is stored only after a successful lookup. If the lookup
                    // throws, nothing is cached and the next partial object tries again.
                    constructorRef = it
                }
        }
        // Arguments follow the same order as the parameter types above. Each mask bit that is
        // still set tells the constructor to ignore the passed null and use that property's
        // default. Example: {"Memory": 1024} gives mask0 = 0xFFFFFFFD and mask1 = mask2 = -1, so
        // every property except memory takes its default. The trailing null fills the marker slot.
        // An exception thrown while HostConfig initializes reaches the caller wrapped in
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
            mask2,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes value_ as one JSON object containing all 70 keys in table order. Each value is
     * encoded by the same delegate that decodes it in fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: HostConfig?
    ) {
        // A null HostConfig is rejected before anything is written, so the writer is left
        // untouched.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Every key is written unconditionally. For a null property, the writer's serializeNulls
        // setting (off by default) decides whether "CpuShares": null appears or the pair is
        // dropped. If nulls are dropped, reading the output back treats those keys as absent, so
        // they come back as HostConfig's defaults rather than null.
        writer.name("CpuShares")
        nullableIntAdapter.toJson(
            writer,
            value_.cpuShares
        )
        writer.name("Memory")
        nullableLongAdapter.toJson(
            writer,
            value_.memory
        )
        writer.name("CgroupParent")
        nullableStringAdapter.toJson(
            writer,
            value_.cgroupParent
        )
        writer.name("BlkioWeight")
        nullableIntAdapter.toJson(
            writer,
            value_.blkioWeight
        )
        writer.name("BlkioWeightDevice")
        nullableListOfResourcesBlkioWeightDeviceAdapter.toJson(
            writer,
            value_.blkioWeightDevice
        )
        // The four throttle lists share one adapter here, as they do in fromJson.
        writer.name("BlkioDeviceReadBps")
        nullableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceReadBps
        )
        writer.name("BlkioDeviceWriteBps")
        nullableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceWriteBps
        )
        writer.name("BlkioDeviceReadIOps")
        nullableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceReadIOps
        )
        writer.name("BlkioDeviceWriteIOps")
        nullableListOfThrottleDeviceAdapter.toJson(
            writer,
            value_.blkioDeviceWriteIOps
        )
        writer.name("CpuPeriod")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuPeriod
        )
        writer.name("CpuQuota")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuQuota
        )
        writer.name("CpuRealtimePeriod")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuRealtimePeriod
        )
        writer.name("CpuRealtimeRuntime")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuRealtimeRuntime
        )
        writer.name("CpusetCpus")
        nullableStringAdapter.toJson(
            writer,
            value_.cpusetCpus
        )
        writer.name("CpusetMems")
        nullableStringAdapter.toJson(
            writer,
            value_.cpusetMems
        )
        writer.name("Devices")
        nullableListOfDeviceMappingAdapter.toJson(
            writer,
            value_.devices
        )
        writer.name("DeviceCgroupRules")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.deviceCgroupRules
        )
        writer.name("DeviceRequests")
        nullableListOfDeviceRequestAdapter.toJson(
            writer,
            value_.deviceRequests
        )
        writer.name("KernelMemory")
        nullableLongAdapter.toJson(
            writer,
            value_.kernelMemory
        )
        writer.name("KernelMemoryTCP")
        nullableLongAdapter.toJson(
            writer,
            value_.kernelMemoryTCP
        )
        writer.name("MemoryReservation")
        nullableLongAdapter.toJson(
            writer,
            value_.memoryReservation
        )
        writer.name("MemorySwap")
        nullableLongAdapter.toJson(
            writer,
            value_.memorySwap
        )
        writer.name("MemorySwappiness")
        nullableLongAdapter.toJson(
            writer,
            value_.memorySwappiness
        )
        writer.name("NanoCpus")
        nullableLongAdapter.toJson(
            writer,
            value_.nanoCpus
        )
        writer.name("OomKillDisable")
        nullableBooleanAdapter.toJson(
            writer,
            value_.oomKillDisable
        )
        writer.name("Init")
        nullableBooleanAdapter.toJson(
            writer,
            value_.init
        )
        writer.name("PidsLimit")
        nullableLongAdapter.toJson(
            writer,
            value_.pidsLimit
        )
        writer.name("Ulimits")
        nullableListOfResourcesUlimitsAdapter.toJson(
            writer,
            value_.ulimits
        )
        writer.name("CpuCount")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuCount
        )
        writer.name("CpuPercent")
        nullableLongAdapter.toJson(
            writer,
            value_.cpuPercent
        )
        writer.name("IOMaximumIOps")
        nullableLongAdapter.toJson(
            writer,
            value_.ioMaximumIOps
        )
        writer.name("IOMaximumBandwidth")
        nullableLongAdapter.toJson(
            writer,
            value_.ioMaximumBandwidth
        )
        // Key names written here must match the options table exactly; a differently spelled key
        // would be skipped as unknown when read back.
        writer.name("Binds")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.binds
        )
        writer.name("ContainerIDFile")
        nullableStringAdapter.toJson(
            writer,
            value_.containerIDFile
        )
        writer.name("LogConfig")
        nullableHostConfigAllOfLogConfigAdapter.toJson(
            writer,
            value_.logConfig
        )
        writer.name("NetworkMode")
        nullableStringAdapter.toJson(
            writer,
            value_.networkMode
        )
        // Map entries are written as members of a nested object, in the map's own iteration order.
        writer.name("PortBindings")
        nullableMapOfStringListOfPortBindingAdapter.toJson(
            writer,
            value_.portBindings
        )
        writer.name("RestartPolicy")
        nullableRestartPolicyAdapter.toJson(
            writer,
            value_.restartPolicy
        )
        writer.name("AutoRemove")
        nullableBooleanAdapter.toJson(
            writer,
            value_.autoRemove
        )
        writer.name("VolumeDriver")
        nullableStringAdapter.toJson(
            writer,
            value_.volumeDriver
        )
        writer.name("VolumesFrom")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.volumesFrom
        )
        writer.name("Mounts")
        nullableListOfMountAdapter.toJson(
            writer,
            value_.mounts
        )
        writer.name("CapAdd")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.capAdd
        )
        writer.name("CapDrop")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.capDrop
        )
        // Enum properties go through their enum adapter; with Moshi's built-in enum handling, that
        // writes the constant's JSON name as a string.
        writer.name("CgroupnsMode")
        nullableCgroupnsModeAdapter.toJson(
            writer,
            value_.cgroupnsMode
        )
        writer.name("Dns")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.dns
        )
        writer.name("DnsOptions")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.dnsOptions
        )
        writer.name("DnsSearch")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.dnsSearch
        )
        writer.name("ExtraHosts")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.extraHosts
        )
        writer.name("GroupAdd")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.groupAdd
        )
        writer.name("IpcMode")
        nullableStringAdapter.toJson(
            writer,
            value_.ipcMode
        )
        writer.name("Cgroup")
        nullableStringAdapter.toJson(
            writer,
            value_.cgroup
        )
        writer.name("Links")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.links
        )
        writer.name("OomScoreAdj")
        nullableIntAdapter.toJson(
            writer,
            value_.oomScoreAdj
        )
        writer.name("PidMode")
        nullableStringAdapter.toJson(
            writer,
            value_.pidMode
        )
        writer.name("Privileged")
        nullableBooleanAdapter.toJson(
            writer,
            value_.privileged
        )
        writer.name("PublishAllPorts")
        nullableBooleanAdapter.toJson(
            writer,
            value_.publishAllPorts
        )
        writer.name("ReadonlyRootfs")
        nullableBooleanAdapter.toJson(
            writer,
            value_.readonlyRootfs
        )
        writer.name("SecurityOpt")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.securityOpt
        )
        // StorageOpt, Tmpfs and Sysctls each write a string-to-string map as a nested JSON object.
        writer.name("StorageOpt")
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.storageOpt
        )
        writer.name("Tmpfs")
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.tmpfs
        )
        writer.name("UTSMode")
        nullableStringAdapter.toJson(
            writer,
            value_.utsMode
        )
        writer.name("UsernsMode")
        nullableStringAdapter.toJson(
            writer,
            value_.usernsMode
        )
        writer.name("ShmSize")
        nullableLongAdapter.toJson(
            writer,
            value_.shmSize
        )
        writer.name("Sysctls")
        nullableMapOfStringStringAdapter.toJson(
            writer,
            value_.sysctls
        )
        writer.name("Runtime")
        nullableStringAdapter.toJson(
            writer,
            value_.runtime
        )
        // ConsoleSize is written as an array, including any null elements, with no check on its
        // length.
        writer.name("ConsoleSize")
        nullableListOfIntAdapter.toJson(
            writer,
            value_.consoleSize
        )
        writer.name("Isolation")
        nullableIsolationAdapter.toJson(
            writer,
            value_.isolation
        )
        writer.name("MaskedPaths")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.maskedPaths
        )
        writer.name("ReadonlyPaths")
        nullableListOfStringAdapter.toJson(
            writer,
            value_.readonlyPaths
        )
        // Closes the object. An exception thrown by any delegate above skips this call, leaving
        // the object open and the writer partly written.
        writer.endObject()
    }
}
