package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `NetworkContainer` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class NetworkContainer(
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
