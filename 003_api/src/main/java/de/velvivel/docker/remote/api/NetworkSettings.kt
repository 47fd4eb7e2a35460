package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `NetworkSettings` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class NetworkSettings(
    @Json(name = "SandboxID")
    var sandboxID: String? = null,
    @Json(name = "SandboxKey")
    var sandboxKey: String? = null,
    @Json(name = "Ports")
    var ports: Map<String, List<PortBinding>>? = null,
    @Json(name = "Networks")
    var networks: Map<String, EndpointSettings>? = null
)
