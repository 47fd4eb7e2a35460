/*
 * Holds the daemon-wide report the Engine returns for its system information, decoded and encoded
 * by the generated SystemInfoJsonAdapter. Every property is nullable, so a key sent as null
 * becomes null, while a key left out takes the constructor default. Most defaults are null, but
 * CgroupDriver, CgroupVersion, IndexServerAddress, Runtimes, DefaultRuntime, LiveRestoreEnabled
 * and Isolation start with the values written here. Default expressions run on each construction,
 * so every instance gets its own mutable runtimes map holding a runc entry. The three nested enums
 * turn the Engine's strings into fixed constants through their @Json names.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `SystemInfo` at Engine API 1.52, read and written by [SystemInfoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SystemInfo(
    @Json(name = "ID")
    var ID: String? = null,
    @Json(name = "Containers")
    var containers: Int? = null,
    @Json(name = "ContainersRunning")
    var containersRunning: Int? = null,
    @Json(name = "ContainersPaused")
    var containersPaused: Int? = null,
    @Json(name = "ContainersStopped")
    var containersStopped: Int? = null,
    @Json(name = "Images")
    var images: Int? = null,
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "DriverStatus")
    var driverStatus: MutableList<MutableList<String>>? = null,
    @Json(name = "DockerRootDir")
    var dockerRootDir: String? = null,
    @Json(name = "Plugins")
    var plugins: PluginsInfo? = null,
    @Json(name = "MemoryLimit")
    var memoryLimit: Boolean? = null,
    @Json(name = "SwapLimit")
    var swapLimit: Boolean? = null,
    @Json(name = "CpuCfsPeriod")
    var cpuCfsPeriod: Boolean? = null,
    @Json(name = "CpuCfsQuota")
    var cpuCfsQuota: Boolean? = null,
    @Json(name = "CPUShares")
    var cpuShares: Boolean? = null,
    @Json(name = "CPUSet")
    var cpuSet: Boolean? = null,
    @Json(name = "PidsLimit")
    var pidsLimit: Boolean? = null,
    @Json(name = "OomKillDisable")
    var oomKillDisable: Boolean? = null,
    @Json(name = "IPv4Forwarding")
    var ipv4Forwarding: Boolean? = null,
    @Json(name = "Debug")
    var debug: Boolean? = null,
    @Json(name = "NFd")
    var nfd: Int? = null,
    @Json(name = "NGoroutines")
    var ngoroutines: Int? = null,
    @Json(name = "SystemTime")
    var systemTime: String? = null,
    @Json(name = "LoggingDriver")
    var loggingDriver: String? = null,
    @Json(name = "CgroupDriver")
    var cgroupDriver: SystemInfo.CgroupDriver? = SystemInfo.CgroupDriver.Cgroupfs,
    @Json(name = "CgroupVersion")
    var cgroupVersion: SystemInfo.CgroupVersion? = SystemInfo.CgroupVersion.V1,
    @Json(name = "NEventsListener")
    var neventsListener: Int? = null,
    @Json(name = "KernelVersion")
    var kernelVersion: String? = null,
    @Json(name = "OperatingSystem")
    var operatingSystem: String? = null,
    @Json(name = "OSVersion")
    var osVersion: String? = null,
    @Json(name = "OSType")
    var osType: String? = null,
    @Json(name = "Architecture")
    var architecture: String? = null,
    @Json(name = "NCPU")
    var NCPU: Int? = null,
    @Json(name = "MemTotal")
    var memTotal: Long? = null,
    @Json(name = "IndexServerAddress")
    var indexServerAddress: String? = "https://index.docker.io/v1/",
    @Json(name = "RegistryConfig")
    var registryConfig: RegistryServiceConfig? = null,
    @Json(name = "GenericResources")
    var genericResources: MutableList<GenericResourcesInner>? = null,
    @Json(name = "HttpProxy")
    var httpProxy: String? = null,
    @Json(name = "HttpsProxy")
    var httpsProxy: String? = null,
    @Json(name = "NoProxy")
    var noProxy: String? = null,
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Labels")
    var labels: MutableList<String>? = null,
    @Json(name = "ExperimentalBuild")
    var experimentalBuild: Boolean? = null,
    @Json(name = "ServerVersion")
    var serverVersion: String? = null,
    @Json(name = "Runtimes")
    var runtimes: MutableMap<String, Runtime>? = mutableMapOf("runc" to Runtime(path = "runc")),
    @Json(name = "DefaultRuntime")
    var defaultRuntime: String? = "runc",
    @Json(name = "Swarm")
    var swarm: SwarmInfo? = null,
    @Json(name = "LiveRestoreEnabled")
    var liveRestoreEnabled: Boolean? = false,
    @Json(name = "Isolation")
    var isolation: SystemInfo.Isolation? = SystemInfo.Isolation.Default,
    @Json(name = "InitBinary")
    var initBinary: String? = null,
    @Json(name = "ContainerdCommit")
    var containerdCommit: Commit? = null,
    @Json(name = "RuncCommit")
    var runcCommit: Commit? = null,
    @Json(name = "InitCommit")
    var initCommit: Commit? = null,
    @Json(name = "SecurityOptions")
    var securityOptions: MutableList<String>? = null,
    @Json(name = "ProductLicense")
    var productLicense: String? = null,
    @Json(name = "DefaultAddressPools")
    var defaultAddressPools: MutableList<SystemInfoDefaultAddressPoolsInner>? = null,
    @Json(name = "FirewallBackend")
    var firewallBackend: FirewallInfo? = null,
    @Json(name = "DiscoveredDevices")
    var discoveredDevices: MutableList<DeviceInfo>? = null,
    @Json(name = "Warnings")
    var warnings: MutableList<String>? = null,
    @Json(name = "CDISpecDirs")
    var cdiSpecDirs: MutableList<String>? = null,
    @Json(name = "Containerd")
    var containerd: ContainerdInfo? = null
) {

    // Moshi's built-in enum adapter matches the JSON string against each constant's @Json name,
    // not against value. A string outside the three names fails with JsonDataException instead of
    // becoming null. value repeats the wire string and should be kept equal to the annotation.
    @JsonClass(generateAdapter = false)
    enum class CgroupDriver(val value: String) {
        /**
         * This is also the constructor default, so a report without a CgroupDriver key reads as
         * cgroupfs, as the test for absent keys checks.
         */
        @Json(name = "cgroupfs") Cgroupfs("cgroupfs"),
        @Json(name = "systemd") Systemd("systemd"),
        @Json(name = "none") None("none");
    }

    // Kotlin names cannot start with a digit, so the constants are V1 and V2 while @Json keeps the
    // wire strings "1" and "2". V1 is the constructor default when the key is absent.
    @JsonClass(generateAdapter = false)
    enum class CgroupVersion(val value: String) {
        @Json(name = "1") V1("1"),
        @Json(name = "2") V2("2");
    }

    // Besides the three named modes, an empty string on the wire decodes to Empty rather than
    // failing, since it has its own @Json name. When the key is absent, the default is Default.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        @Json(name = "default") Default("default"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        @Json(name = "process") Process("process"),
        /**
         * Empty is written back out as "", so a value read as Empty round-trips unchanged.
         */
        @Json(name = "") Empty("");
    }
}
