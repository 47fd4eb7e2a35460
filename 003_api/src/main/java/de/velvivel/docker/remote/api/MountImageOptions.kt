package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountImageOptions` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class MountImageOptions(
    @Json(name = "Subpath")
    var subpath: String? = null
)
