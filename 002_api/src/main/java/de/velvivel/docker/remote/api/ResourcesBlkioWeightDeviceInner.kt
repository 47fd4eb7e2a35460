package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ResourcesBlkioWeightDeviceInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ResourcesBlkioWeightDeviceInner(
    @Json(name = "Path")
    var path: String? = null,
    @Json(name = "Weight")
    var weight: Int? = null
)
