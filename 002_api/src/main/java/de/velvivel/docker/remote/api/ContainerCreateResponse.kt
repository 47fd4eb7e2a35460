package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerCreateResponse` at Engine API 1.43, read and written by [ContainerCreateResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerCreateResponse(
    @Json(name = "Id")
    var id: String,
    @Json(name = "Warnings")
    var warnings: MutableList<String>? = null
)
