package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `MountTmpfsOptions` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class MountTmpfsOptions(
    @Json(name = "SizeBytes")
    val sizeBytes: Long? = null,
    @Json(name = "Mode")
    val mode: Int? = null
)
