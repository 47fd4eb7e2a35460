package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `PeerNode` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class PeerNode(
    @Json(name = "NodeID")
    val nodeID: String? = null,
    @Json(name = "Addr")
    val addr: String? = null
)
