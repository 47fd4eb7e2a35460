package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ResourcesBlkioWeightDevice` at Engine API 1.41, read and written by [ResourcesBlkioWeightDeviceJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ResourcesBlkioWeightDevice(
    @Json(name = "Path")
    val path: String? = null,
    @Json(name = "Weight")
    val weight: Int? = null
)
