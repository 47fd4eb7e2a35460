package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ObjectVersion` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class ObjectVersion(
    @Json(name = "Index")
    var index: Long? = null
)
