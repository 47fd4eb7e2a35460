package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountVolumeOptions` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class MountVolumeOptions(
    @Json(name = "NoCopy")
    var noCopy: Boolean? = null,
    @Json(name = "Labels")
    var labels: Map<String, String>? = null,
    @Json(name = "DriverConfig")
    var driverConfig: MountVolumeOptionsDriverConfig? = null
)
