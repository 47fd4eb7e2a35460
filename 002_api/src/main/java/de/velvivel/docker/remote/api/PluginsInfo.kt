package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `PluginsInfo` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class PluginsInfo(
    @Json(name = "Volume")
    var volume: List<String>? = null,
    @Json(name = "Network")
    var network: List<String>? = null,
    @Json(name = "Authorization")
    var authorization: List<String>? = null,
    @Json(name = "Log")
    var log: List<String>? = null
)
