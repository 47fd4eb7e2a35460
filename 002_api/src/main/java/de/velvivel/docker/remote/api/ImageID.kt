package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ImageID` at Engine API 1.43, read and written by [ImageIDJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ImageID(
    @Json(name = "ID")
    var ID: String? = null
)
