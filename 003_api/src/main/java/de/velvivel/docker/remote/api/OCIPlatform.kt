package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `OCIPlatform` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class OCIPlatform(
    @Json(name = "architecture")
    var architecture: String? = null,
    @Json(name = "os")
    var os: String? = null,
    @Json(name = "os.version")
    var osVersion: String? = null,
    @Json(name = "os.features")
    var osFeatures: List<String>? = null,
    @Json(name = "variant")
    var variant: String? = null
)
