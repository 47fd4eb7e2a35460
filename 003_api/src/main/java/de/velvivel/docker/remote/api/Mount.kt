package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Mount` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Mount(
    @Json(name = "Target")
    var target: String? = null,
    @Json(name = "Source")
    var source: String? = null,
    @Json(name = "Type")
    var type: MountType? = null,
    @Json(name = "ReadOnly")
    var readOnly: Boolean? = null,
    @Json(name = "Consistency")
    var consistency: String? = null,
    @Json(name = "BindOptions")
    var bindOptions: MountBindOptions? = null,
    @Json(name = "VolumeOptions")
    var volumeOptions: MountVolumeOptions? = null,
    @Json(name = "ImageOptions")
    var imageOptions: MountImageOptions? = null,
    @Json(name = "TmpfsOptions")
    var tmpfsOptions: MountTmpfsOptions? = null
)
