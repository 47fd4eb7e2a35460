package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `GraphDriverData` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class GraphDriverData(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Data")
    val data: Map<String, String>? = null
)
