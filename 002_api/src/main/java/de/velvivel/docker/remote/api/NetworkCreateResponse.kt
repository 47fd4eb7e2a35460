package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `NetworkCreateResponse` at Engine API 1.43, read and written by [NetworkCreateResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class NetworkCreateResponse(
    @Json(name = "Id")
    var id: String? = null,
    @Json(name = "Warning")
    var warning: String? = null
)
