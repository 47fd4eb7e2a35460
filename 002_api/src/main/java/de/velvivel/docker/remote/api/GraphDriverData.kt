package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `GraphDriverData` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class GraphDriverData(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Data")
    var data: Map<String, String>? = null
)
