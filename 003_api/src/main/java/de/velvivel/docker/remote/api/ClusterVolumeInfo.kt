package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeInfo(
    @Json(name = "CapacityBytes")
    var capacityBytes: Long? = null,
    @Json(name = "VolumeContext")
    var volumeContext: Map<String, String>? = null,
    @Json(name = "VolumeID")
    var volumeID: String? = null,
    @Json(name = "AccessibleTopology")
    var accessibleTopology: List<Topology>? = null
)
