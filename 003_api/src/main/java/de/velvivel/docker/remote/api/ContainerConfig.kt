package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerConfig` at Engine API 1.52, read and written by [ContainerConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerConfig(
    @Json(name = "Hostname")
    var hostname: String? = null,
    @Json(name = "Domainname")
    var domainname: String? = null,
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "AttachStdin")
    var attachStdin: Boolean? = false,
    @Json(name = "AttachStdout")
    var attachStdout: Boolean? = true,
    @Json(name = "AttachStderr")
    var attachStderr: Boolean? = true,
    @Json(name = "ExposedPorts")
    var exposedPorts: MutableMap<String, Any>? = null,
    @Json(name = "Tty")
    var tty: Boolean? = false,
    @Json(name = "OpenStdin")
    var openStdin: Boolean? = false,
    @Json(name = "StdinOnce")
    var stdinOnce: Boolean? = false,
    @Json(name = "Env")
    var env: MutableList<String>? = null,
    @Json(name = "Cmd")
    var cmd: MutableList<String>? = null,
    @Json(name = "Healthcheck")
    var healthcheck: HealthConfig? = null,
    @Json(name = "ArgsEscaped")
    var argsEscaped: Boolean? = false,
    @Json(name = "Image")
    var image: String? = null,
    @Json(name = "Volumes")
    var volumes: MutableMap<String, Any>? = null,
    @Json(name = "WorkingDir")
    var workingDir: String? = null,
    @Json(name = "Entrypoint")
    var entrypoint: MutableList<String>? = null,
    @Json(name = "NetworkDisabled")
    var networkDisabled: Boolean? = null,
    @Json(name = "OnBuild")
    var onBuild: MutableList<String>? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null,
    @Json(name = "StopSignal")
    var stopSignal: String? = null,
    @Json(name = "StopTimeout")
    var stopTimeout: Int? = null,
    @Json(name = "Shell")
    var shell: MutableList<String>? = null
)
