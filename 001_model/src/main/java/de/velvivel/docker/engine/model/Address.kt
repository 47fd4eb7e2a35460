package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `Address` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class Address(
    @Json(name = "Addr")
    val addr: String? = null,
    @Json(name = "PrefixLen")
    val prefixLen: Int? = null
)
