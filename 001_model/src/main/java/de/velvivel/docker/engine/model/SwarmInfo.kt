package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmInfo` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmInfo(
    @Json(name = "NodeID")
    val nodeID: String? = null,
    @Json(name = "NodeAddr")
    val nodeAddr: String? = null,
    @Json(name = "LocalNodeState")
    val localNodeState: LocalNodeState? = null,
    @Json(name = "ControlAvailable")
    val controlAvailable: Boolean? = null,
    @Json(name = "Error")
    val error: String? = null,
    @Json(name = "RemoteManagers")
    val remoteManagers: List<PeerNode>? = null,
    @Json(name = "Nodes")
    val nodes: Int? = null,
    @Json(name = "Managers")
    val managers: Int? = null,
    @Json(name = "Cluster")
    val cluster: ClusterInfo? = null
)
