package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EndpointResource` at Engine API 1.52, read and written by [EndpointResourceJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EndpointResource(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "EndpointID")
    var endpointID: String? = null,
    @Json(name = "MacAddress")
    var macAddress: String? = null,
    @Json(name = "IPv4Address")
    var ipv4Address: String? = null,
    @Json(name = "IPv6Address")
    var ipv6Address: String? = null
)
