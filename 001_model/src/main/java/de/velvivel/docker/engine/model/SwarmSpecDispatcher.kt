package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecDispatcher` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecDispatcher(
    @Json(name = "HeartbeatPeriod")
    val heartbeatPeriod: Long? = null
)
