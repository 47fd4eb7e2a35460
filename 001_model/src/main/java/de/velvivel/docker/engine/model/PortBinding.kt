package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PortBinding` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PortBinding(
    @Json(name = "HostIp")
    val hostIp: String? = null,
    @Json(name = "HostPort")
    val hostPort: String? = null
)
