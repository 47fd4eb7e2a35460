package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `NetworkCreateRequest` at Engine API 1.44, read and written by [NetworkCreateRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class NetworkCreateRequest(
    @Json(name = "Name")
    var name: String,
    @Json(name = "CheckDuplicate")
    var checkDuplicate: Boolean? = null,
    @Json(name = "Driver")
    var driver: String? = "bridge",
    @Json(name = "Scope")
    var scope: String? = null,
    @Json(name = "Internal")
    var internal: Boolean? = null,
    @Json(name = "Attachable")
    var attachable: Boolean? = null,
    @Json(name = "Ingress")
    var ingress: Boolean? = null,
    @Json(name = "ConfigOnly")
    var configOnly: Boolean? = false,
    @Json(name = "ConfigFrom")
    var configFrom: ConfigReference? = null,
    @Json(name = "IPAM")
    var IPAM: IPAM? = null,
    @Json(name = "EnableIPv6")
    var enableIPv6: Boolean? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null
)
