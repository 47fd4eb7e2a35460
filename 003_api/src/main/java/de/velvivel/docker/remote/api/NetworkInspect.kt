package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `NetworkInspect` at Engine API 1.52, read and written by [NetworkInspectJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class NetworkInspect(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Id")
    var id: String? = null,
    @Json(name = "Created")
    var created: String? = null,
    @Json(name = "Scope")
    var scope: String? = null,
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "EnableIPv4")
    var enableIPv4: Boolean? = null,
    @Json(name = "EnableIPv6")
    var enableIPv6: Boolean? = null,
    @Json(name = "IPAM")
    var IPAM: IPAM? = null,
    @Json(name = "Internal")
    var internal: Boolean? = false,
    @Json(name = "Attachable")
    var attachable: Boolean? = false,
    @Json(name = "Ingress")
    var ingress: Boolean? = false,
    @Json(name = "ConfigFrom")
    var configFrom: ConfigReference? = null,
    @Json(name = "ConfigOnly")
    var configOnly: Boolean? = false,
    @Json(name = "Options")
    var options: MutableMap<String, String>? = null,
    @Json(name = "Labels")
    var labels: MutableMap<String, String>? = null,
    @Json(name = "Peers")
    var peers: MutableList<PeerInfo>? = null,
    @Json(name = "Containers")
    var containers: MutableMap<String, EndpointResource>? = null,
    @Json(name = "Services")
    var services: MutableMap<String, Any>? = null,
    @Json(name = "Status")
    var status: NetworkStatus? = null
)
