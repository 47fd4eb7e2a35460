package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigNetwork` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigNetwork(
    @Json(name = "Type")
    val type: String? = null
)
