package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `DriverData` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class DriverData(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Data")
    var data: Map<String, String>? = null
)
