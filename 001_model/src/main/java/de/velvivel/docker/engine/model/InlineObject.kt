package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `InlineObject` at Engine API 1.41, read and written by [InlineObjectJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class InlineObject(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Value")
    val value: List<String>? = null
)
