package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ThrottleDevice` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ThrottleDevice(
    @Json(name = "Path")
    val path: String? = null,
    @Json(name = "Rate")
    val rate: Long? = null
)
