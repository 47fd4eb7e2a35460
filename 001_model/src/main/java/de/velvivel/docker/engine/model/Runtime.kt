package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `Runtime` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class Runtime(
    @Json(name = "path")
    val path: String? = null,
    @Json(name = "runtimeArgs")
    val runtimeArgs: List<String>? = null
)
