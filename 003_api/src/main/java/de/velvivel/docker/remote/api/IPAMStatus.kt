package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `IPAMStatus` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class IPAMStatus(
    @Json(name = "Subnets")
    var subnets: Map<String, SubnetStatus>? = null
)
