package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ThrottleDevice` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ThrottleDevice(
    @Json(name = "Path")
    var path: String? = null,
    @Json(name = "Rate")
    var rate: Long? = null
)
