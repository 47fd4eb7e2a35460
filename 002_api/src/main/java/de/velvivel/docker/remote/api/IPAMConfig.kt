package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `IPAMConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class IPAMConfig(
    @Json(name = "Subnet")
    var subnet: String? = null,
    @Json(name = "IPRange")
    var ipRange: String? = null,
    @Json(name = "Gateway")
    var gateway: String? = null,
    @Json(name = "AuxiliaryAddresses")
    var auxiliaryAddresses: Map<String, String>? = null
)
