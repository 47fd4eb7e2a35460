package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Swarm` at Engine API 1.41, read and written by [SwarmJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Swarm(
    @Json(name = "ID")
    val ID: String? = null,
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
    val dataPathPort: Int? = 4789,
    @Json(name = "DefaultAddrPool")
    val defaultAddrPool: List<String>? = null,
    @Json(name = "SubnetSize")
    val subnetSize: Int? = 24,
    @Json(name = "JoinTokens")
    val joinTokens: JoinTokens? = null
)
