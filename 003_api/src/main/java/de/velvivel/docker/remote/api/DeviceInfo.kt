package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `DeviceInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class DeviceInfo(
    @Json(name = "Source")
    var source: String? = null,
    @Json(name = "ID")
    var id: String? = null
)
