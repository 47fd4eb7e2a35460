package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `EndpointSettings` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class EndpointSettings(
    @Json(name = "IPAMConfig")
    var ipamConfig: EndpointIPAMConfig? = null,
    @Json(name = "Links")
    var links: List<String>? = null,
    @Json(name = "MacAddress")
    var macAddress: String? = null,
    @Json(name = "Aliases")
    var aliases: List<String>? = null,
    @Json(name = "DriverOpts")
    var driverOpts: Map<String, String>? = null,
    @Json(name = "GwPriority")
    var gwPriority: Long? = null,
    @Json(name = "NetworkID")
    var networkID: String? = null,
    @Json(name = "EndpointID")
    var endpointID: String? = null,
    @Json(name = "Gateway")
    var gateway: String? = null,
    @Json(name = "IPAddress")
    var ipAddress: String? = null,
    @Json(name = "IPPrefixLen")
    var ipPrefixLen: Int? = null,
    @Json(name = "IPv6Gateway")
    var ipv6Gateway: String? = null,
    @Json(name = "GlobalIPv6Address")
    var globalIPv6Address: String? = null,
    @Json(name = "GlobalIPv6PrefixLen")
    var globalIPv6PrefixLen: Long? = null,
    @Json(name = "DNSNames")
    var dnsNames: List<String>? = null
)
