package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `IndexInfo` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class IndexInfo(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Mirrors")
    val mirrors: List<String>? = null,
    @Json(name = "Secure")
    val secure: Boolean? = null,
    @Json(name = "Official")
    val official: Boolean? = null
)
