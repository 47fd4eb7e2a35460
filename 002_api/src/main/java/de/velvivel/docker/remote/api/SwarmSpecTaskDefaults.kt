package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecTaskDefaults` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecTaskDefaults(
    @Json(name = "LogDriver")
    var logDriver: SwarmSpecTaskDefaultsLogDriver? = null
)
