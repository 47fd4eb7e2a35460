package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `IndexInfo` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class IndexInfo(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Mirrors")
    var mirrors: List<String>? = null,
    @Json(name = "Secure")
    var secure: Boolean? = null,
    @Json(name = "Official")
    var official: Boolean? = null
)
