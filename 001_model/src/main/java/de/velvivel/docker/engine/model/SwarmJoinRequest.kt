package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `SwarmJoinRequest` at Engine API 1.41, read and written by [SwarmJoinRequestJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SwarmJoinRequest(
    @Json(name = "ListenAddr")
    val listenAddr: String? = null,
    @Json(name = "AdvertiseAddr")
    val advertiseAddr: String? = null,
    @Json(name = "DataPathAddr")
    val dataPathAddr: String? = null,
    @Json(name = "RemoteAddrs")
    val remoteAddrs: List<String>? = null,
    @Json(name = "JoinToken")
    val joinToken: String? = null
)
