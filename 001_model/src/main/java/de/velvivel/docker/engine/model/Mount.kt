package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `Mount` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class Mount(
    @Json(name = "Target")
    val target: String? = null,
    @Json(name = "Source")
    val source: String? = null,
    @Json(name = "Type")
    val type: MountType? = null,
    @Json(name = "ReadOnly")
    val readOnly: Boolean? = null,
    @Json(name = "Consistency")
    val consistency: String? = null,
    @Json(name = "BindOptions")
    val bindOptions: MountBindOptions? = null,
    @Json(name = "VolumeOptions")
    val volumeOptions: MountVolumeOptions? = null,
    @Json(name = "TmpfsOptions")
    val tmpfsOptions: MountTmpfsOptions? = null
)
