package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ImageManifestSummaryImageDataSize` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ImageManifestSummaryImageDataSize(
    @Json(name = "Unpacked")
    var unpacked: Long? = null
)
