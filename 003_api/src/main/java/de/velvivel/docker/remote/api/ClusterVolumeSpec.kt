package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeSpec` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeSpec(
    @Json(name = "Group")
    var group: String? = null,
    @Json(name = "AccessMode")
    var accessMode: ClusterVolumeSpecAccessMode? = null
)
