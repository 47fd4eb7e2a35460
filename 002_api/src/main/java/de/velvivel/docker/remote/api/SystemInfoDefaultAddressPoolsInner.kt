package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SystemInfoDefaultAddressPoolsInner` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SystemInfoDefaultAddressPoolsInner(
    @Json(name = "Base")
    var base: String? = null,
    @Json(name = "Size")
    var size: Int? = null
)
