package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Detailed error information
 */

@JsonClass(generateAdapter = true)
data class ErrorDetail(
	@Json(name = "code")
	val code: Int? = null,
	@Json(name = "message")
	val message: String? = null,
)
