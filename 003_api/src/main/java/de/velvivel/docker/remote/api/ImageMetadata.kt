package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ImageMetadata` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ImageMetadata(
    @Json(name = "LastTagTime")
    var lastTagTime: String? = null
)
