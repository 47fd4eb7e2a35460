package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeSpecAccessModeAccessibilityRequirements` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeSpecAccessModeAccessibilityRequirements(
    @Json(name = "Requisite")
    var requisite: List<Topology>? = null,
    @Json(name = "Preferred")
    var preferred: List<Topology>? = null
)
