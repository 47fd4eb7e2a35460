package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterInfo` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ClusterInfo(
    @Json(name = "ID")
    var id: String? = null,
    @Json(name = "Version")
    var version: ObjectVersion? = null,
    @Json(name = "CreatedAt")
    var createdAt: String? = null,
    @Json(name = "UpdatedAt")
    var updatedAt: String? = null,
    @Json(name = "Spec")
    var spec: SwarmSpec? = null,
    @Json(name = "TLSInfo")
    var tlsInfo: TLSInfo? = null,
    @Json(name = "RootRotationInProgress")
    var rootRotationInProgress: Boolean? = null,
    @Json(name = "DataPathPort")
    var dataPathPort: Int? = null,
    @Json(name = "DefaultAddrPool")
    var defaultAddrPool: List<String>? = null,
    @Json(name = "SubnetSize")
    var subnetSize: Int? = null
)
