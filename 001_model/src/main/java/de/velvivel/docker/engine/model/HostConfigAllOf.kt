/*
 * Carries the same keys, with the same @Json names and in the same order, as the part of
 * HostConfig from Binds to ReadonlyPaths. Its string lists and ConsoleSize are typed with non-null
 * elements, where HostConfig uses List<String?> and List<Int?>. Every property defaults to null,
 * so the generated adapter leaves out each unset one on write under Moshi's default settings.
 * Copying between the two classes needs field-by-field mapping, and that includes the nested
 * enums, which are distinct types.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `HostConfigAllOf` at Engine API 1.41, read and written by [HostConfigAllOfJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class HostConfigAllOf(
    @Json(name = "Binds")
    val binds: List<String>? = null,
    @Json(name = "ContainerIDFile")
    val containerIDFile: String? = null,
    @Json(name = "LogConfig")
    val logConfig: HostConfigAllOfLogConfig? = null,
    @Json(name = "NetworkMode")
    val networkMode: String? = null,
    @Json(name = "PortBindings")
    val portBindings: Map<String, List<PortBinding>>? = null,
    @Json(name = "RestartPolicy")
    val restartPolicy: RestartPolicy? = null,
    @Json(name = "AutoRemove")
    val autoRemove: Boolean? = null,
    @Json(name = "VolumeDriver")
    val volumeDriver: String? = null,
    @Json(name = "VolumesFrom")
    val volumesFrom: List<String>? = null,
    @Json(name = "Mounts")
    val mounts: List<Mount>? = null,
    @Json(name = "CapAdd")
    val capAdd: List<String>? = null,
    @Json(name = "CapDrop")
    val capDrop: List<String>? = null,
    @Json(name = "CgroupnsMode")
    val cgroupnsMode: HostConfigAllOf.CgroupnsMode? = null,
    @Json(name = "Dns")
    val dns: List<String>? = null,
    @Json(name = "DnsOptions")
    val dnsOptions: List<String>? = null,
    @Json(name = "DnsSearch")
    val dnsSearch: List<String>? = null,
    @Json(name = "ExtraHosts")
    val extraHosts: List<String>? = null,
    @Json(name = "GroupAdd")
    val groupAdd: List<String>? = null,
    @Json(name = "IpcMode")
    val ipcMode: String? = null,
    @Json(name = "Cgroup")
    val cgroup: String? = null,
    @Json(name = "Links")
    val links: List<String>? = null,
    @Json(name = "OomScoreAdj")
    val oomScoreAdj: Int? = null,
    @Json(name = "PidMode")
    val pidMode: String? = null,
    @Json(name = "Privileged")
    val privileged: Boolean? = null,
    @Json(name = "PublishAllPorts")
    val publishAllPorts: Boolean? = null,
    @Json(name = "ReadonlyRootfs")
    val readonlyRootfs: Boolean? = null,
    @Json(name = "SecurityOpt")
    val securityOpt: List<String>? = null,
    @Json(name = "StorageOpt")
    val storageOpt: Map<String, String>? = null,
    @Json(name = "Tmpfs")
    val tmpfs: Map<String, String>? = null,
    @Json(name = "UTSMode")
    val utsMode: String? = null,
    @Json(name = "UsernsMode")
    val usernsMode: String? = null,
    @Json(name = "ShmSize")
    val shmSize: Long? = null,
    @Json(name = "Sysctls")
    val sysctls: Map<String, String>? = null,
    @Json(name = "Runtime")
    val runtime: String? = null,
    @Json(name = "ConsoleSize")
    val consoleSize: List<Int>? = null,
    @Json(name = "Isolation")
    val isolation: HostConfigAllOf.Isolation? = null,
    @Json(name = "MaskedPaths")
    val maskedPaths: List<String>? = null,
    @Json(name = "ReadonlyPaths")
    val readonlyPaths: List<String>? = null
) {

    // Accepts the same strings as HostConfig.CgroupnsMode. A JSON value other than "private" or
    // "host" fails the read, and a missing key leaves the property null.
    @JsonClass(generateAdapter = false)
    enum class CgroupnsMode(val value: String) {
        @Json(name = "private") Private("private"),
        @Json(name = "host") Host("host");
    }

    // JSON "" gives Empty and an absent key gives null, and callers have to keep these two states
    // apart. Matching against the @Json names is exact and case-sensitive, so "HyperV" is
    // rejected.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        @Json(name = "default") Default("default"),
        @Json(name = "process") Process("process"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        @Json(name = "") Empty("");
    }
}
