package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `EndpointIPAMConfig` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class EndpointIPAMConfig(
    @Json(name = "IPv4Address")
    var ipv4Address: String? = null,
    @Json(name = "IPv6Address")
    var ipv6Address: String? = null,
    @Json(name = "LinkLocalIPs")
    var linkLocalIPs: List<String>? = null
)
