package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `NetworkSettings` at Engine API 1.41, read and written by [NetworkSettingsJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class NetworkSettings(
    @Json(name = "Bridge")
    val bridge: String? = null,
    @Json(name = "SandboxID")
    val sandboxID: String? = null,
    @Json(name = "HairpinMode")
    val hairpinMode: Boolean? = null,
    @Json(name = "LinkLocalIPv6Address")
    val linkLocalIPv6Address: String? = null,
    @Json(name = "LinkLocalIPv6PrefixLen")
    val linkLocalIPv6PrefixLen: Int? = null,
    @Json(name = "Ports")
    val ports: Map<String, List<PortBinding>>? = null,
    @Json(name = "SandboxKey")
    val sandboxKey: String? = null,
    @Json(name = "SecondaryIPAddresses")
    val secondaryIPAddresses: List<Address>? = null,
    @Json(name = "SecondaryIPv6Addresses")
    val secondaryIPv6Addresses: List<Address>? = null,
    @Json(name = "EndpointID")
    val endpointID: String? = null,
    @Json(name = "Gateway")
    val gateway: String? = null,
    @Json(name = "GlobalIPv6Address")
    val globalIPv6Address: String? = null,
    @Json(name = "GlobalIPv6PrefixLen")
    val globalIPv6PrefixLen: Int? = null,
    @Json(name = "IPAddress")
    val ipAddress: String? = null,
    @Json(name = "IPPrefixLen")
    val ipPrefixLen: Int? = null,
    @Json(name = "IPv6Gateway")
    val ipv6Gateway: String? = null,
    @Json(name = "MacAddress")
    val macAddress: String? = null,
    @Json(name = "Networks")
    val networks: Map<String, EndpointSettings>? = null
)
