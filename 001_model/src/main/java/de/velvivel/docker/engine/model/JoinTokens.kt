package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `JoinTokens` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class JoinTokens(
    @Json(name = "Worker")
    val worker: String? = null,
    @Json(name = "Manager")
    val manager: String? = null
)
