package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ImageManifestSummaryAttestationData` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ImageManifestSummaryAttestationData(
    @Json(name = "For")
    var `for`: String? = null
)
