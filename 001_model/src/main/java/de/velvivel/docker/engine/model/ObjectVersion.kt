package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `ObjectVersion` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class ObjectVersion(
    @Json(name = "Index")
    val index: Long? = null
)
