package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ImageRootFS` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ImageRootFS(
    @Json(name = "Type")
    val type: String? = null,
    @Json(name = "Layers")
    val layers: List<String>? = null
)
