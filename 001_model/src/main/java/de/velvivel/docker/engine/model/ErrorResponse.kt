package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents an error.
 */

@JsonClass(generateAdapter = true)
data class ErrorResponse(
	/**
	 * The error message.
	 */
	@Json(name = "message")
	val message: String,
)
