/*
 * Carries the host-configuration keys that follow the resource keys in HostConfig. It repeats that
 * part of HostConfig key for key, except that HostConfig also has Annotations and puts ConsoleSize
 * earlier. Key order doesn't change a JSON object, so JSON written from this type also reads into
 * HostConfig. Every property is a nullable var defaulting to null, so an empty object reads as an
 * instance with all fields null and, since Moshi leaves nulls out, writes back as {}.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `HostConfigAllOf` at Engine API 1.43, read and written by [HostConfigAllOfJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class HostConfigAllOf(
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
    @Json(name = "CapAdd")
    var capAdd: MutableList<String>? = null,
    @Json(name = "CapDrop")
    var capDrop: MutableList<String>? = null,
    @Json(name = "CgroupnsMode")
    var cgroupnsMode: HostConfigAllOf.CgroupnsMode? = null,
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
    @Json(name = "ConsoleSize")
    var consoleSize: MutableList<Int>? = null,
    @Json(name = "Isolation")
    var isolation: HostConfigAllOf.Isolation? = null,
    @Json(name = "MaskedPaths")
    var maskedPaths: MutableList<String>? = null,
    @Json(name = "ReadonlyPaths")
    var readonlyPaths: MutableList<String>? = null
) {

    // This is a separate type from HostConfig.CgroupnsMode with the same two wire names; copying a
    // value across needs a mapping, for example by name or value.
    @JsonClass(generateAdapter = false)
    enum class CgroupnsMode(val value: String) {
        @Json(name = "private") Private("private"),
        @Json(name = "host") Host("host");
    }

    // It has the same four wire names as HostConfig.Isolation; any other string fails the read
    // with a JsonDataException, and Empty keeps "" readable.
    @JsonClass(generateAdapter = false)
    enum class Isolation(val value: String) {
        /**
         * default here is only a wire value; an absent Isolation key still reads as null.
         */
        @Json(name = "default") Default("default"),
        @Json(name = "process") Process("process"),
        @Json(name = "hyperv") Hyperv("hyperv"),
        @Json(name = "") Empty("");
    }
}
