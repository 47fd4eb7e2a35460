package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `OCIDescriptor` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class OCIDescriptor(
    @Json(name = "mediaType")
    var mediaType: String? = null,
    @Json(name = "digest")
    var digest: String? = null,
    @Json(name = "size")
    var size: Long? = null,
    @Json(name = "urls")
    var urls: List<String>? = null,
    @Json(name = "annotations")
    var annotations: Map<String, String>? = null,
    @Json(name = "data")
    var data: String? = null,
    @Json(name = "platform")
    var platform: OCIPlatform? = null,
    @Json(name = "artifactType")
    var artifactType: String? = null
)
