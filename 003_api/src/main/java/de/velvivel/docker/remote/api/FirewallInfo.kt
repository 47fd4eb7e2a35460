package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `FirewallInfo` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class FirewallInfo(
    @Json(name = "Driver")
    var driver: String? = null,
    @Json(name = "Info")
    var info: List<List<String>>? = null
)
