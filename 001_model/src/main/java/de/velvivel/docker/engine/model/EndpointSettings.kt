package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `EndpointSettings` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class EndpointSettings(
    @Json(name = "IPAMConfig")
    val ipamConfig: EndpointIPAMConfig? = null,
    @Json(name = "Links")
    val links: List<String>? = null,
    @Json(name = "Aliases")
    val aliases: List<String>? = null,
    @Json(name = "NetworkID")
    val networkID: String? = null,
    @Json(name = "EndpointID")
    val endpointID: String? = null,
    @Json(name = "Gateway")
    val gateway: String? = null,
    @Json(name = "IPAddress")
    val ipAddress: String? = null,
    @Json(name = "IPPrefixLen")
    val ipPrefixLen: Int? = null,
    @Json(name = "IPv6Gateway")
    val ipv6Gateway: String? = null,
    @Json(name = "GlobalIPv6Address")
    val globalIPv6Address: String? = null,
    @Json(name = "GlobalIPv6PrefixLen")
    val globalIPv6PrefixLen: Long? = null,
    @Json(name = "MacAddress")
    val macAddress: String? = null,
    @Json(name = "DriverOpts")
    val driverOpts: Map<String, String>? = null
)
