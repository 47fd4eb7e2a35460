package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmInfo` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmInfo(
    @Json(name = "NodeID")
    var nodeID: String? = null,
    @Json(name = "NodeAddr")
    var nodeAddr: String? = null,
    @Json(name = "LocalNodeState")
    var localNodeState: LocalNodeState? = null,
    @Json(name = "ControlAvailable")
    var controlAvailable: Boolean? = null,
    @Json(name = "Error")
    var error: String? = null,
    @Json(name = "RemoteManagers")
    var remoteManagers: List<PeerNode>? = null,
    @Json(name = "Nodes")
    var nodes: Int? = null,
    @Json(name = "Managers")
    var managers: Int? = null,
    @Json(name = "Cluster")
    var cluster: ClusterInfo? = null
)
