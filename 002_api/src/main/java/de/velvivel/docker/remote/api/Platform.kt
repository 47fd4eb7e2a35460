package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Platform` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class Platform(
    @Json(name = "Architecture")
    var architecture: String? = null,
    @Json(name = "OS")
    var os: String? = null
)
