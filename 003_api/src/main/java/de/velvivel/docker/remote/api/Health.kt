package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Health` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Health(
    @Json(name = "Status")
    var status: String? = null,
    @Json(name = "FailingStreak")
    var failingStreak: Int? = null,
    @Json(name = "Log")
    var log: List<HealthcheckResult>? = null
)
