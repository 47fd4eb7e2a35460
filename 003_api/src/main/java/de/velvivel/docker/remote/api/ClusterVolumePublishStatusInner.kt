package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumePublishStatusInner` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumePublishStatusInner(
    @Json(name = "NodeID")
    var nodeID: String? = null,
    @Json(name = "State")
    var state: String? = null,
    @Json(name = "PublishContext")
    var publishContext: Map<String, String>? = null
)
