package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecCAConfigExternalCAsInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecCAConfigExternalCAsInner(
    @Json(name = "Protocol")
    var protocol: String? = null,
    @Json(name = "URL")
    var url: String? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null,
    @Json(name = "CACert")
    var caCert: String? = null
)
