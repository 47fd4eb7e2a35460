package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `MountVolumeOptions` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class MountVolumeOptions(
    @Json(name = "NoCopy")
    val noCopy: Boolean? = null,
    @Json(name = "Labels")
    val labels: Map<String, String>? = null,
    @Json(name = "DriverConfig")
    val driverConfig: MountVolumeOptionsDriverConfig? = null
)
