package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecDNSConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecDNSConfig(
    @Json(name = "Nameservers")
    var nameservers: List<String>? = null,
    @Json(name = "Search")
    var search: List<String>? = null,
    @Json(name = "Options")
    var options: List<String>? = null
)
