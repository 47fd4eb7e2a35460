package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecTaskDefaultsLogDriver` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecTaskDefaultsLogDriver(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Options")
    val options: Map<String, String>? = null
)
