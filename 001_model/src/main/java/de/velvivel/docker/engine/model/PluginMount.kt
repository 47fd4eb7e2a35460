package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginMount` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginMount(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Settable")
    val settable: List<String>? = null,
    @Json(name = "Source")
    val source: String? = null,
    @Json(name = "Destination")
    val destination: String? = null,
    @Json(name = "Type")
    val type: String? = null,
    @Json(name = "Options")
    val options: List<String>? = null
)
