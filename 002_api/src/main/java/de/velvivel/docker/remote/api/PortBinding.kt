package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `PortBinding` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class PortBinding(
    @Json(name = "HostIp")
    var hostIp: String? = null,
    @Json(name = "HostPort")
    var hostPort: String? = null
)
