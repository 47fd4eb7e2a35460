package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `HealthcheckResult` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class HealthcheckResult(
    @Json(name = "Start")
    var start: String? = null,
    @Json(name = "End")
    var end: String? = null,
    @Json(name = "ExitCode")
    var exitCode: Int? = null,
    @Json(name = "Output")
    var output: String? = null
)
