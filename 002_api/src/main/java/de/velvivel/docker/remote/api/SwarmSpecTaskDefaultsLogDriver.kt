package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecTaskDefaultsLogDriver` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecTaskDefaultsLogDriver(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null
)
