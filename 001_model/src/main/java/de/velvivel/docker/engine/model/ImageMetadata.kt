package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ImageMetadata` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ImageMetadata(
    @Json(name = "LastTagTime")
    val lastTagTime: String? = null
)
