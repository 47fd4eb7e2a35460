package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `IPAM` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class IPAM(
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Config")
    var config: List<IPAMConfig>? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null
)
