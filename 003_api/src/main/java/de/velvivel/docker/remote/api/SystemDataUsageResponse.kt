package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `SystemDataUsageResponse` at Engine API 1.52, read and written by [SystemDataUsageResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SystemDataUsageResponse(
    @Json(name = "ImagesDiskUsage")
    var imagesDiskUsage: ImagesDiskUsage? = null,
    @Json(name = "ContainersDiskUsage")
    var containersDiskUsage: ContainersDiskUsage? = null,
    @Json(name = "VolumesDiskUsage")
    var volumesDiskUsage: VolumesDiskUsage? = null,
    @Json(name = "BuildCacheDiskUsage")
    var buildCacheDiskUsage: BuildCacheDiskUsage? = null
)
