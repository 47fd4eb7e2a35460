package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `NetworkStatus` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class NetworkStatus(
    @Json(name = "IPAM")
    var ipam: IPAMStatus? = null
)
