package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginsInfo` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginsInfo(
    @Json(name = "Volume")
    val volume: List<String>? = null,
    @Json(name = "Network")
    val network: List<String>? = null,
    @Json(name = "Authorization")
    val authorization: List<String>? = null,
    @Json(name = "Log")
    val log: List<String>? = null
)
