package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerCreateRequest` at Engine API 1.41, read and written by [ContainerCreateRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerCreateRequest(
    @Json(name = "Hostname")
    val hostname: String? = null,
    @Json(name = "Domainname")
    val domainname: String? = null,
    @Json(name = "User")
    val user: String? = null,
    @Json(name = "AttachStdin")
    val attachStdin: Boolean? = false,
    @Json(name = "AttachStdout")
    val attachStdout: Boolean? = true,
    @Json(name = "AttachStderr")
    val attachStderr: Boolean? = true,
    @Json(name = "ExposedPorts")
    val exposedPorts: Map<String, Any?>? = null,
    @Json(name = "Tty")
    val tty: Boolean? = false,
    @Json(name = "OpenStdin")
    val openStdin: Boolean? = false,
    @Json(name = "StdinOnce")
    val stdinOnce: Boolean? = false,
    @Json(name = "Env")
    val env: List<String>? = null,
    @Json(name = "Cmd")
    val cmd: List<String>? = null,
    @Json(name = "Healthcheck")
    val healthcheck: HealthConfig? = null,
    @Json(name = "ArgsEscaped")
    val argsEscaped: Boolean? = false,
    @Json(name = "Image")
    val image: String? = null,
    @Json(name = "Volumes")
    val volumes: Map<String, Any?>? = null,
    @Json(name = "WorkingDir")
    val workingDir: String? = null,
    @Json(name = "Entrypoint")
    val entrypoint: List<String>? = null,
    @Json(name = "NetworkDisabled")
    val networkDisabled: Boolean? = null,
    @Json(name = "MacAddress")
    val macAddress: String? = null,
    @Json(name = "OnBuild")
    val onBuild: List<String>? = null,
    @Json(name = "Labels")
    val labels: Map<String, String>? = null,
    @Json(name = "StopSignal")
    val stopSignal: String? = null,
    @Json(name = "StopTimeout")
    val stopTimeout: Int? = null,
    @Json(name = "Shell")
    val shell: List<String>? = null,
    @Json(name = "HostConfig")
    val hostConfig: HostConfig? = null,
    @Json(name = "NetworkingConfig")
    val networkingConfig: NetworkingConfig? = null
)
