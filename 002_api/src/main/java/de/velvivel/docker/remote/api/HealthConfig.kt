package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `HealthConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class HealthConfig(
    @Json(name = "Test")
    var test: List<String>? = null,
    @Json(name = "Interval")
    var interval: Long? = null,
    @Json(name = "Timeout")
    var timeout: Long? = null,
    @Json(name = "Retries")
    var retries: Int? = null,
    @Json(name = "StartPeriod")
    var startPeriod: Long? = null
)
