package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolume` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolume(
    @Json(name = "ID")
    var id: String? = null,
    @Json(name = "Version")
    var version: ObjectVersion? = null,
    @Json(name = "CreatedAt")
    var createdAt: String? = null,
    @Json(name = "UpdatedAt")
    var updatedAt: String? = null,
    @Json(name = "Spec")
    var spec: ClusterVolumeSpec? = null,
    @Json(name = "Info")
    var info: ClusterVolumeInfo? = null,
    @Json(name = "PublishStatus")
    var publishStatus: List<ClusterVolumePublishStatusInner>? = null
)
