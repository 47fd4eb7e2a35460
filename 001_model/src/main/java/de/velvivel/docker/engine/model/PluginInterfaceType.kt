package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginInterfaceType` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginInterfaceType(
    @Json(name = "Prefix")
    val prefix: String? = null,
    @Json(name = "Capability")
    val capability: String? = null,
    @Json(name = "Version")
    val version: String? = null
)
