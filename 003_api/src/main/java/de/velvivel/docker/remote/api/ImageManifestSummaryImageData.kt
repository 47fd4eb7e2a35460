package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ImageManifestSummaryImageData` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ImageManifestSummaryImageData(
    @Json(name = "Platform")
    var platform: OCIPlatform? = null,
    @Json(name = "Containers")
    var containers: List<String>? = null,
    @Json(name = "Size")
    var size: ImageManifestSummaryImageDataSize? = null
)
