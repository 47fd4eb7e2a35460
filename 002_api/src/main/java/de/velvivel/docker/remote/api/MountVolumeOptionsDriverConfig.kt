package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountVolumeOptionsDriverConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class MountVolumeOptionsDriverConfig(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null
)
