package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Runtime` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class Runtime(
    @Json(name = "path")
    var path: String? = null,
    @Json(name = "runtimeArgs")
    var runtimeArgs: List<String>? = null
)
