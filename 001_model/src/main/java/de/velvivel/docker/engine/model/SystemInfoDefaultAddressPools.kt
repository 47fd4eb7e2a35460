package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SystemInfoDefaultAddressPools` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SystemInfoDefaultAddressPools(
    @Json(name = "Base")
    val base: String? = null,
    @Json(name = "Size")
    val size: Int? = null
)
