package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `SystemDataUsageResponse` at Engine API 1.52, read and written by [SystemDataUsageResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SystemDataUsageResponse(
    @Json(name = "ImageUsage")
    var imagesDiskUsage: ImagesDiskUsage? = null,
    @Json(name = "ContainerUsage")
    var containersDiskUsage: ContainersDiskUsage? = null,
    @Json(name = "VolumeUsage")
    var volumesDiskUsage: VolumesDiskUsage? = null,
    @Json(name = "BuildCacheUsage")
    var buildCacheDiskUsage: BuildCacheDiskUsage? = null
)
