package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `Commit` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class Commit(
    @Json(name = "ID")
    val id: String? = null,
    @Json(name = "Expected")
    val expected: String? = null
)
