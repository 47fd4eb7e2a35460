package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigInterface` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigInterface(
    @Json(name = "Types")
    val types: List<PluginInterfaceType>? = null,
    @Json(name = "Socket")
    val socket: String? = null,
    @Json(name = "ProtocolScheme")
    val protocolScheme: String? = null
)
