package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `PeerNode` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class PeerNode(
    @Json(name = "NodeID")
    var nodeID: String? = null,
    @Json(name = "Addr")
    var addr: String? = null
)
