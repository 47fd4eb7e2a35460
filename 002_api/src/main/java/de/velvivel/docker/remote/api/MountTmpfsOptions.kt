package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountTmpfsOptions` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class MountTmpfsOptions(
    @Json(name = "SizeBytes")
    var sizeBytes: Long? = null,
    @Json(name = "Mode")
    var mode: Int? = null
)
