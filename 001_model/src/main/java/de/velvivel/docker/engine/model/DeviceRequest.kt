package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `DeviceRequest` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class DeviceRequest(
    @Json(name = "Driver")
    val driver: String? = null,
    @Json(name = "Count")
    val count: Int? = null,
    @Json(name = "DeviceIDs")
    val deviceIDs: List<String>? = null,
    @Json(name = "Capabilities")
    val capabilities: List<List<String>>? = null,
    @Json(name = "Options")
    val options: Map<String, String>? = null
)
