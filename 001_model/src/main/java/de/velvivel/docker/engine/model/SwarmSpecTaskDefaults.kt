package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecTaskDefaults` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecTaskDefaults(
    @Json(name = "LogDriver")
    val logDriver: SwarmSpecTaskDefaultsLogDriver? = null
)
