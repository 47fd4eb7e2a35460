package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ImageRootFS` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ImageRootFS(
    @Json(name = "Type")
    var type: String? = null,
    @Json(name = "Layers")
    var layers: List<String>? = null
)
