package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Runtime` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Runtime(
    @Json(name = "path")
    var path: String? = null,
    @Json(name = "runtimeArgs")
    var runtimeArgs: List<String>? = null,
    @Json(name = "status")
    var status: Map<String, String>? = null
)
