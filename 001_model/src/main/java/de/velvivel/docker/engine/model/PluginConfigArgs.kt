package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigArgs` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigArgs(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Settable")
    val settable: List<String>? = null,
    @Json(name = "Value")
    val value: List<String>? = null
)
