package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `DeviceRequest` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class DeviceRequest(
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Count")
    var count: Int? = null,
    @Json(name = "DeviceIDs")
    var deviceIDs: List<String>? = null,
    @Json(name = "Capabilities")
    var capabilities: List<List<String>>? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null
)
