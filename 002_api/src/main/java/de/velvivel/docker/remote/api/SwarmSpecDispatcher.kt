package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecDispatcher` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecDispatcher(
    @Json(name = "HeartbeatPeriod")
    var heartbeatPeriod: Long? = null
)
