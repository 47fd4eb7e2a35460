package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `Platform` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class Platform(
    @Json(name = "Architecture")
    val architecture: String? = null,
    @Json(name = "OS")
    val os: String? = null
)
