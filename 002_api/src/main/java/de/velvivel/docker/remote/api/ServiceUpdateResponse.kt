package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ServiceUpdateResponse` at Engine API 1.43, read and written by [ServiceUpdateResponseJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ServiceUpdateResponse(
    @Json(name = "Warnings")
    var warnings: MutableList<String>? = null
)
