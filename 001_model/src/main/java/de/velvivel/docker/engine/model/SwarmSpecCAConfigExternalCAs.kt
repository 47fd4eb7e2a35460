package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecCAConfigExternalCAs` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecCAConfigExternalCAs(
    @Json(name = "Protocol")
    val protocol: String? = null,
    @Json(name = "URL")
    val url: String? = null,
    @Json(name = "Options")
    val options: Map<String, String>? = null,
    @Json(name = "CACert")
    val caCert: String? = null
)
