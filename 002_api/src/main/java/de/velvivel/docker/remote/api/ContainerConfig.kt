package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ContainerConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ContainerConfig(
    @Json(name = "Hostname")
    var hostname: String? = null,
    @Json(name = "Domainname")
    var domainname: String? = null,
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "AttachStdin")
    var attachStdin: Boolean? = null,
    @Json(name = "AttachStdout")
    var attachStdout: Boolean? = null,
    @Json(name = "AttachStderr")
    var attachStderr: Boolean? = null,
    @Json(name = "ExposedPorts")
    var exposedPorts: Map<String, Any?>? = null,
    @Json(name = "Tty")
    var tty: Boolean? = null,
    @Json(name = "OpenStdin")
    var openStdin: Boolean? = null,
    @Json(name = "StdinOnce")
    var stdinOnce: Boolean? = null,
    @Json(name = "Env")
    var env: List<String>? = null,
    @Json(name = "Cmd")
    var cmd: List<String>? = null,
    @Json(name = "Healthcheck")
    var healthcheck: HealthConfig? = null,
    @Json(name = "ArgsEscaped")
    var argsEscaped: Boolean? = null,
    @Json(name = "Image")
    var image: String? = null,
    @Json(name = "Volumes")
    var volumes: Map<String, Any?>? = null,
    @Json(name = "WorkingDir")
    var workingDir: String? = null,
    @Json(name = "Entrypoint")
    var entrypoint: List<String>? = null,
    @Json(name = "NetworkDisabled")
    var networkDisabled: Boolean? = null,
    @Json(name = "MacAddress")
    var macAddress: String? = null,
    @Json(name = "OnBuild")
    var onBuild: List<String>? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null,
    @Json(name = "StopSignal")
    var stopSignal: String? = null,
    @Json(name = "StopTimeout")
    var stopTimeout: Int? = null,
    @Json(name = "Shell")
    var shell: List<String>? = null
)
