package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Network` at Engine API 1.43, read and written by [NetworkJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Network(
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
    @Json(name = "Containers")
    var containers: kotlin.collections.MutableMap<String, NetworkContainer>? = null,
    @Json(name = "Options")
    var options: kotlin.collections.MutableMap<String, String>? = null,
    @Json(name = "Labels")
    var labels: kotlin.collections.MutableMap<String, String>? = null
)
