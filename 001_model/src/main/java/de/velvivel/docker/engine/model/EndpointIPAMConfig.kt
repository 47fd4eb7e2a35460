package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EndpointIPAMConfig` at Engine API 1.41, read and written by [EndpointIPAMConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EndpointIPAMConfig(
    @Json(name = "IPv4Address")
    val ipv4Address: String? = null,
    @Json(name = "IPv6Address")
    val ipv6Address: String? = null,
    @Json(name = "LinkLocalIPs")
    val linkLocalIPs: List<String>? = null
)
