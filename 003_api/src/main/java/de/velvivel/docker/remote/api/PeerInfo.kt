package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `PeerInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class PeerInfo(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "IP")
    var ip: String? = null
)
