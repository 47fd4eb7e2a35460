package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Commit` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class Commit(
    @Json(name = "ID")
    var id: String? = null,
    @Json(name = "Expected")
    var expected: String? = null
)
