package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `NetworkAttachmentConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class NetworkAttachmentConfig(
    @Json(name = "Target")
    var target: String? = null,
    @Json(name = "Aliases")
    var aliases: List<String>? = null,
    @Json(name = "DriverOpts")
    var driverOpts: Map<String, String>? = null
)
