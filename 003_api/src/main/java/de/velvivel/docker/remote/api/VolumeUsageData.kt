package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `VolumeUsageData` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class VolumeUsageData(
    @Json(name = "Size")
    var size: Long? = null,
    @Json(name = "RefCount")
    var refCount: Long? = null
)
