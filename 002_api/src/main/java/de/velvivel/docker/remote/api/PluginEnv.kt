package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `PluginEnv` at Engine API 1.43, read and written by [PluginEnvJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class PluginEnv(
    @Json(name = "Name")
    var name: String,
    @Json(name = "Description")
    var description: String,
    @Json(name = "Settable")
    var settable: MutableList<String>,
    @Json(name = "Value")
    var value: String
)
