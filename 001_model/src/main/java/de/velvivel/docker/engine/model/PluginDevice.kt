package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginDevice` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginDevice(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Settable")
    val settable: List<String>? = null,
    @Json(name = "Path")
    val path: String? = null
)
