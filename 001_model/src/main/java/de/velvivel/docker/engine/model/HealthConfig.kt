package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `HealthConfig` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class HealthConfig(
    @Json(name = "Test")
    val test: List<String>? = null,
    @Json(name = "Interval")
    val interval: Long? = null,
    @Json(name = "Timeout")
    val timeout: Long? = null,
    @Json(name = "Retries")
    val retries: Int? = null,
    @Json(name = "StartPeriod")
    val startPeriod: Long? = null
)
