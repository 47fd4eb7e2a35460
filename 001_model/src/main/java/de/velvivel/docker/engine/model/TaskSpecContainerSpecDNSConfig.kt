package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecDNSConfig` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecDNSConfig(
    @Json(name = "Nameservers")
    val nameservers: List<String>? = null,
    @Json(name = "Search")
    val search: List<String>? = null,
    @Json(name = "Options")
    val options: List<String>? = null
)
