package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerInspectResponse` at Engine API 1.52, read and written by [ContainerInspectResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerInspectResponse(
    @Json(name = "Id")
    var id: String? = null,
    @Json(name = "Created")
    var created: String? = null,
    @Json(name = "Path")
    var path: String? = null,
    @Json(name = "Args")
    var args: MutableList<String>? = null,
    @Json(name = "State")
    var state: ContainerState? = null,
    @Json(name = "Image")
    var image: String? = null,
    @Json(name = "ResolvConfPath")
    var resolvConfPath: String? = null,
    @Json(name = "HostnamePath")
    var hostnamePath: String? = null,
    @Json(name = "HostsPath")
    var hostsPath: String? = null,
    @Json(name = "LogPath")
    var logPath: String? = null,
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "RestartCount")
    var restartCount: Int? = null,
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Platform")
    var platform: String? = null,
    @Json(name = "ImageManifestDescriptor")
    var imageManifestDescriptor: OCIDescriptor? = null,
    @Json(name = "MountLabel")
    var mountLabel: String? = null,
    @Json(name = "ProcessLabel")
    var processLabel: String? = null,
    @Json(name = "AppArmorProfile")
    var appArmorProfile: String? = null,
    @Json(name = "ExecIDs")
    var execIDs: MutableList<String>? = null,
    @Json(name = "HostConfig")
    var hostConfig: HostConfig? = null,
    @Json(name = "GraphDriver")
    var graphDriver: DriverData? = null,
    @Json(name = "Storage")
    var storage: Storage? = null,
    @Json(name = "SizeRw")
    var sizeRw: Long? = null,
    @Json(name = "SizeRootFs")
    var sizeRootFs: Long? = null,
    @Json(name = "Mounts")
    var mounts: MutableList<MountPoint>? = null,
    @Json(name = "Config")
    var config: ContainerConfig? = null,
    @Json(name = "NetworkSettings")
    var networkSettings: NetworkSettings? = null
)
