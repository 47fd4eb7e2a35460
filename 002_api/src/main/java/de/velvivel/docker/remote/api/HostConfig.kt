/*
 * Describes how the host runs a container. Its keys start with the same resource keys as
 * ContainerUpdateRequest and go on with those of HostConfigAllOf plus Annotations, so the three
 * shapes overlap key for key. Every property is an optional var, and absent keys keep their
 * constructor defaults: null everywhere except memory. Memory defaults to 0L, so a HostConfig read
 * from JSON with no Memory key writes back "Memory":0. The nested enums are HostConfig's own
 * types, distinct from the enums of the same name in HostConfigAllOf.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `HostConfig` at Engine API 1.43, read and written by [HostConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class HostConfig(
    @Json(name = "CpuShares")
    var cpuShares: Int? = null,
    @Json(name = "Memory")
    var memory: Long? = 0L,
    @Json(name = "CgroupParent")
    var cgroupParent: String? = null,
    @Json(name = "BlkioWeight")
    var blkioWeight: Int? = null,
    @Json(name = "BlkioWeightDevice")
    var blkioWeightDevice: MutableList<ResourcesBlkioWeightDeviceInner>? = null,
    @Json(name = "BlkioDeviceReadBps")
    var blkioDeviceReadBps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteBps")
    var blkioDeviceWriteBps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceReadIOps")
    var blkioDeviceReadIOps: MutableList<ThrottleDevice>? = null,
    @Json(name = "BlkioDeviceWriteIOps")
    var blkioDeviceWriteIOps: MutableList<ThrottleDevice>? = null,
    @Json(name = "CpuPeriod")
    var cpuPeriod: Long? = null,
    @Json(name = "CpuQuota")
    var cpuQuota: Long? = null,
    @Json(name = "CpuRealtimePeriod")
    var cpuRealtimePeriod: Long? = null,
    @Json(name = "CpuRealtimeRuntime")
    var cpuRealtimeRuntime: Long? = null,
    @Json(name = "CpusetCpus")
    var cpusetCpus: String? = null,
    @Json(name = "CpusetMems")
    var cpusetMems: String? = null,
    @Json(name = "Devices")
    var devices: MutableList<DeviceMapping>? = null,
    @Json(name = "DeviceCgroupRules")
    var deviceCgroupRules: MutableList<String>? = null,
    @Json(name = "DeviceRequests")
    var deviceRequests: MutableList<DeviceRequest>? = null,
    @Json(name = "KernelMemoryTCP")
    var kernelMemoryTCP: Long? = null,
    @Json(name = "MemoryReservation")
    var memoryReservation: Long? = null,
    @Json(name = "MemorySwap")
    var memorySwap: Long? = null,
    @Json(name = "MemorySwappiness")
    var memorySwappiness: Long? = null,
    @Json(name = "NanoCpus")
    var nanoCpus: Long? = null,
    @Json(name = "OomKillDisable")
    var oomKillDisable: Boolean? = null,
    @Json(name = "Init")
    var `init`: Boolean? = null,
    @Json(name = "PidsLimit")
    var pidsLimit: Long? = null,
    @Json(name = "Ulimits")
    var ulimits: MutableList<ResourcesUlimitsInner>? = null,
    @Json(name = "CpuCount")
    var cpuCount: Long? = null,
    @Json(name = "CpuPercent")
    var cpuPercent: Long? = null,
    @Json(name = "IOMaximumIOps")
    var ioMaximumIOps: Long? = null,
    @Json(name = "IOMaximumBandwidth")
    var ioMaximumBandwidth: Long? = null,
    @Json(name = "Binds")
    var binds: MutableList<String>? = null,
    @Json(name = "ContainerIDFile")
    var containerIDFile: String? = null,
    @Json(name = "LogConfig")
    var logConfig: HostConfigAllOfLogConfig? = null,
    @Json(name = "NetworkMode")
    var networkMode: String? = null,
    @Json(name = "PortBindings")
    var portBindings: MutableMap<String, MutableList<PortBinding>>? = null,
    @Json(name = "RestartPolicy")
    var restartPolicy: RestartPolicy? = null,
    @Json(name = "AutoRemove")
    var autoRemove: Boolean? = null,
    @Json(name = "VolumeDriver")
    var volumeDriver: String? = null,
    @Json(name = "VolumesFrom")
    var volumesFrom: MutableList<String>? = null,
    @Json(name = "Mounts")
    var mounts: MutableList<Mount>? = null,
    @Json(name = "ConsoleSize")
    var consoleSize: MutableList<Int>? = null,
    @Json(name = "Annotations")
    var annotations: MutableMap<String, String>? = null,
    @Json(name = "CapAdd")
    var capAdd: MutableList<String>? = null,
    @Json(name = "CapDrop")
    var capDrop: MutableList<String>? = null,
    @Json(name = "CgroupnsMode")
    var cgroupnsMode: HostConfig.CgroupnsMode? = null,
    @Json(name = "Dns")
    var dns: MutableList<String>? = null,
    @Json(name = "DnsOptions")
    var dnsOptions: MutableList<String>? = null,
    @Json(name = "DnsSearch")
    var dnsSearch: MutableList<String>? = null,
    @Json(name = "ExtraHosts")
    var extraHosts: MutableList<String>? = null,
    @Json(name = "GroupAdd")
    var groupAdd: MutableList<String>? = null,
    @Json(name = "IpcMode")
    var ipcMode: String? = null,
    @Json(name = "Cgroup")
    var cgroup: String? = null,
    @Json(name = "Links")
    var links: MutableList<String>? = null,
    @Json(name = "OomScoreAdj")
    var oomScoreAdj: Int? = null,
    @Json(name = "PidMode")
    var pidMode: String? = null,
    @Json(name = "Privileged")
    var privileged: Boolean? = null,
    @Json(name = "PublishAllPorts")
    var publishAllPorts: Boolean? = null,
    @Json(name = "ReadonlyRootfs")
    var readonlyRootfs: Boolean? = null,
    @Json(name = "SecurityOpt")
    var securityOpt: MutableList<String>? = null,
    @Json(name = "StorageOpt")
    var storageOpt: MutableMap<String, String>? = null,
    @Json(name = "Tmpfs")
    var tmpfs: MutableMap<String, String>? = null,
    @Json(name = "UTSMode")
    var utsMode: String? = null,
    @Json(name = "UsernsMode")
    var usernsMode: String? = null,
    @Json(name = "ShmSize")
    var shmSize: Long? = null,
    @Json(name = "Sysctls")
    var sysctls: MutableMap<String, String>? = null,
    @Json(name = "Runtime")
    var runtime: String? = null,
    @Json(name = "Isolation")
    var isolation: HostConfig.Isolation? = null,
    @Json(name = "MaskedPaths")
    var maskedPaths: MutableList<String>? = null,
    @Json(name = "ReadonlyPaths")
    var readonlyPaths: MutableList<String>? = null
) {

    // Moshi's built-in enum adapter reads and writes these by their @Json names, while value holds
    // the same text for code that needs the string, so change the name and the value together.
    // Converting to HostConfigAllOf.CgroupnsMode needs an explicit mapping, for example by value,
    // because the two enums are unrelated types.
    @JsonClass(generateAdapter = false)
    enum class CgroupnsMode(val value: String) {
        @Json(name = "private") Private("private"),
        @Json(name = "host") Host("host");
    }

    // An Isolation string outside these four names fails the read with a JsonDataException;
    // because the property is nullable, an absent or null Isolation key reads as null instead.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        /**
         * Default is an ordinary constant, not the property's default: isolation stays null when
         * the key is missing.
         */
        @Json(name = "default") Default("default"),
        @Json(name = "process") Process("process"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        /**
         * The empty string on the wire is a constant of its own, so Isolation "" reads as Empty
         * instead of failing and is written back as "".
         */
        @Json(name = "") Empty("");
    }
}
