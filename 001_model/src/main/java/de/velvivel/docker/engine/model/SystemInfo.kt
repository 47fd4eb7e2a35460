/*
 * Describes the Engine's system info response as one flat data class whose generated adapter
 * matches each property to its JSON key. Every property is nullable. A key missing from the
 * response takes the constructor default, so CgroupDriver reads as cgroupfs, CgroupVersion as V1,
 * Isolation as Default, DefaultRuntime as runc and Runtimes as a one-entry runc map, while a key
 * sent as null stays null. Nested types such as PluginsInfo, SwarmInfo and RegistryServiceConfig
 * have no generated adapter, so the Moshi instance must be able to build reflective adapters for
 * them.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `SystemInfo` at Engine API 1.41, read and written by [SystemInfoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SystemInfo(
    @Json(name = "ID")
    val ID: String? = null,
    @Json(name = "Containers")
    val containers: Int? = null,
    @Json(name = "ContainersRunning")
    val containersRunning: Int? = null,
    @Json(name = "ContainersPaused")
    val containersPaused: Int? = null,
    @Json(name = "ContainersStopped")
    val containersStopped: Int? = null,
    @Json(name = "Images")
    val images: Int? = null,
    @Json(name = "Driver")
    val driver: String? = null,
    @Json(name = "DriverStatus")
    val driverStatus: List<List<String>>? = null,
    @Json(name = "DockerRootDir")
    val dockerRootDir: String? = null,
    @Json(name = "Plugins")
    val plugins: PluginsInfo? = null,
    @Json(name = "MemoryLimit")
    val memoryLimit: Boolean? = null,
    @Json(name = "SwapLimit")
    val swapLimit: Boolean? = null,
    @Json(name = "KernelMemory")
    val kernelMemory: Boolean? = null,
    @Json(name = "CpuCfsPeriod")
    val cpuCfsPeriod: Boolean? = null,
    @Json(name = "CpuCfsQuota")
    val cpuCfsQuota: Boolean? = null,
    @Json(name = "CPUShares")
    val cpuShares: Boolean? = null,
    @Json(name = "CPUSet")
    val cpuSet: Boolean? = null,
    @Json(name = "PidsLimit")
    val pidsLimit: Boolean? = null,
    @Json(name = "OomKillDisable")
    val oomKillDisable: Boolean? = null,
    @Json(name = "IPv4Forwarding")
    val ipv4Forwarding: Boolean? = null,
    @Json(name = "BridgeNfIptables")
    val bridgeNfIptables: Boolean? = null,
    @Json(name = "BridgeNfIp6tables")
    val bridgeNfIp6tables: Boolean? = null,
    @Json(name = "Debug")
    val debug: Boolean? = null,
    @Json(name = "NFd")
    val nfd: Int? = null,
    @Json(name = "NGoroutines")
    val ngoroutines: Int? = null,
    @Json(name = "SystemTime")
    val systemTime: String? = null,
    @Json(name = "LoggingDriver")
    val loggingDriver: String? = null,
    @Json(name = "CgroupDriver")
    val cgroupDriver: SystemInfo.CgroupDriver? = SystemInfo.CgroupDriver.Cgroupfs,
    @Json(name = "CgroupVersion")
    val cgroupVersion: SystemInfo.CgroupVersion? = SystemInfo.CgroupVersion.V1,
    @Json(name = "NEventsListener")
    val neventsListener: Int? = null,
    @Json(name = "KernelVersion")
    val kernelVersion: String? = null,
    @Json(name = "OperatingSystem")
    val operatingSystem: String? = null,
    @Json(name = "OSVersion")
    val osVersion: String? = null,
    @Json(name = "OSType")
    val osType: String? = null,
    @Json(name = "Architecture")
    val architecture: String? = null,
    @Json(name = "NCPU")
    val NCPU: Int? = null,
    @Json(name = "MemTotal")
    val memTotal: Long? = null,
    @Json(name = "IndexServerAddress")
    val indexServerAddress: String? = "https://index.docker.io/v1/",
    @Json(name = "RegistryConfig")
    val registryConfig: RegistryServiceConfig? = null,
    @Json(name = "GenericResources")
    val genericResources: List<Any>? = null,
    @Json(name = "HttpProxy")
    val httpProxy: String? = null,
    @Json(name = "HttpsProxy")
    val httpsProxy: String? = null,
    @Json(name = "NoProxy")
    val noProxy: String? = null,
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Labels")
    val labels: List<String>? = null,
    @Json(name = "ExperimentalBuild")
    val experimentalBuild: Boolean? = null,
    @Json(name = "ServerVersion")
    val serverVersion: String? = null,
    @Json(name = "ClusterStore")
    val clusterStore: String? = null,
    @Json(name = "ClusterAdvertise")
    val clusterAdvertise: String? = null,
    @Json(name = "Runtimes")
    val runtimes: Map<String, Runtime>? = mapOf("runc" to Runtime(path = "runc")),
    @Json(name = "DefaultRuntime")
    val defaultRuntime: String? = "runc",
    @Json(name = "Swarm")
    val swarm: SwarmInfo? = null,
    @Json(name = "LiveRestoreEnabled")
    val liveRestoreEnabled: Boolean? = false,
    @Json(name = "Isolation")
    val isolation: SystemInfo.Isolation? = SystemInfo.Isolation.Default,
    @Json(name = "InitBinary")
    val initBinary: String? = null,
    @Json(name = "ContainerdCommit")
    val containerdCommit: Commit? = null,
    @Json(name = "RuncCommit")
    val runcCommit: Commit? = null,
    @Json(name = "InitCommit")
    val initCommit: Commit? = null,
    @Json(name = "SecurityOptions")
    val securityOptions: List<String>? = null,
    @Json(name = "ProductLicense")
    val productLicense: String? = null,
    @Json(name = "DefaultAddressPools")
    val defaultAddressPools: List<SystemInfoDefaultAddressPools>? = null,
    @Json(name = "Warnings")
    val warnings: List<String>? = null
) {

    // Moshi reads these by their Json names and throws JsonDataException for any other string, so
    // a daemon reporting an unlisted driver makes the whole SystemInfo fail to parse.
    @JsonClass(generateAdapter = false)
    enum class CgroupDriver(val value: String) {
        /**
         * A response without a CgroupDriver key also yields this constant, through the constructor
         * default.
         */
        @Json(name = "cgroupfs") Cgroupfs("cgroupfs"),
        @Json(name = "systemd") Systemd("systemd"),
        @Json(name = "none") None("none");
    }

    // The wire values are the JSON strings 1 and 2. The constant names add a V, while value keeps
    // the bare digit.
    @JsonClass(generateAdapter = false)
    enum class CgroupVersion(val value: String) {
        @Json(name = "1") V1("1"),
        @Json(name = "2") V2("2");
    }

    // Its wire strings match TaskSpecContainerSpec.Isolation, yet the two enums are distinct
    // types, so moving a setting between them has to go through value or the constant name.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        /**
         * An absent Isolation key also yields this constant through the constructor default, but
         * an explicit null does not.
         */
        @Json(name = "default") Default("default"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        @Json(name = "process") Process("process"),
        /**
         * Lets a blank Isolation string parse to a constant instead of failing the enum lookup.
         */
        @Json(name = "") Empty("");
    }
}
