package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ClusterInfo` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ClusterInfo(
    @Json(name = "ID")
    val id: String? = null,
    @Json(name = "Version")
    val version: ObjectVersion? = null,
    @Json(name = "CreatedAt")
    val createdAt: String? = null,
    @Json(name = "UpdatedAt")
    val updatedAt: String? = null,
    @Json(name = "Spec")
    val spec: SwarmSpec? = null,
    @Json(name = "TLSInfo")
    val tlsInfo: TLSInfo? = null,
    @Json(name = "RootRotationInProgress")
    val rootRotationInProgress: Boolean? = null,
    @Json(name = "DataPathPort")
    val dataPathPort: Int? = null,
    @Json(name = "DefaultAddrPool")
    val defaultAddrPool: List<String>? = null,
    @Json(name = "SubnetSize")
    val subnetSize: Int? = null
)
