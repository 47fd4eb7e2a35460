package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecLogDriver` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecLogDriver(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Options")
    var options: Map<String, String>? = null
)
