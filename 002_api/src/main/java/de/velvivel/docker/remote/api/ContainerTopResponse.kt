package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerTopResponse` at Engine API 1.43, read and written by [ContainerTopResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerTopResponse(
    @Json(name = "Titles")
    var titles: MutableList<String>? = null,
    @Json(name = "Processes")
    var processes: MutableList<MutableList<String>>? = null
)
