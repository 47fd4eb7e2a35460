package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PluginConfigLinux` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PluginConfigLinux(
    @Json(name = "Capabilities")
    val capabilities: List<String>? = null,
    @Json(name = "AllowAllDevices")
    val allowAllDevices: Boolean? = null,
    @Json(name = "Devices")
    val devices: List<PluginDevice>? = null
)
