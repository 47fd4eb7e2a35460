package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeSpecAccessModeCapacityRange` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeSpecAccessModeCapacityRange(
    @Json(name = "RequiredBytes")
    var requiredBytes: Long? = null,
    @Json(name = "LimitBytes")
    var limitBytes: Long? = null
)
