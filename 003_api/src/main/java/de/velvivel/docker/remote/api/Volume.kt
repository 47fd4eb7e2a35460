package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Volume` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Volume(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Mountpoint")
    var mountpoint: String? = null,
    @Json(name = "CreatedAt")
    var createdAt: String? = null,
    @Json(name = "Status")
    var status: Map<String, Any?>? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null,
    @Json(name = "Scope")
    var scope: String? = null,
    @Json(name = "ClusterVolume")
    var clusterVolume: ClusterVolume? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null,
    @Json(name = "UsageData")
    var usageData: VolumeUsageData? = null
)
