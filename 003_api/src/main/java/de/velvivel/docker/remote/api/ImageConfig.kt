package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ImageConfig` at Engine API 1.52, read and written by [ImageConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ImageConfig(
    @Json(name = "User")
    var user: String? = null,
    @Json(name = "ExposedPorts")
    var exposedPorts: MutableMap<String, Any>? = null,
    @Json(name = "Env")
    var env: MutableList<String>? = null,
    @Json(name = "Cmd")
    var cmd: MutableList<String>? = null,
    @Json(name = "Healthcheck")
    var healthcheck: HealthConfig? = null,
    @Json(name = "ArgsEscaped")
    var argsEscaped: Boolean? = false,
    @Json(name = "Volumes")
    var volumes: MutableMap<String, Any>? = null,
    @Json(name = "WorkingDir")
    var workingDir: String? = null,
    @Json(name = "Entrypoint")
    var entrypoint: MutableList<String>? = null,
    @Json(name = "OnBuild")
    var onBuild: MutableList<String>? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null,
    @Json(name = "StopSignal")
    var stopSignal: String? = null,
    @Json(name = "Shell")
    var shell: MutableList<String>? = null
)
