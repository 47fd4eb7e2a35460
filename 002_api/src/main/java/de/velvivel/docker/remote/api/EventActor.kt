package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `EventActor` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class EventActor(
    @Json(name = "ID")
    var id: String? = null,
    @Json(name = "Attributes")
    var attributes: Map<String, String>? = null
)
