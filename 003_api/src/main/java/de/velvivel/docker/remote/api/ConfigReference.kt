package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ConfigReference` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ConfigReference(
    @Json(name = "Network")
    var network: String? = null
)
