package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Topology` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Topology(
    @Json(name = "Segments")
    var segments: Map<String, String>? = null
)
