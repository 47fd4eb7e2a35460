/*
 * Converts an ErrorResponse to and from a JSON object whose only key, "message", must hold a
 * non-null string; unknown keys are skipped.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"message",
		)

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"message",
		)

	override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"

	override fun fromJson(reader: JsonReader): ErrorResponse {
		var message: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					// A JSON null here fails at once with an unexpected-null error rather than
					// being stored.
					message =
						stringAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("message", "message", reader)
				}
			}
		}
		reader.endObject()
		// Reaching here with message still null means the key never appeared, which fails with a
		// missing-property error; a repeated key keeps its last value.
		return ErrorResponse(
			message = message ?: throw Util.missingProperty("message", "message", reader),
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value_: ErrorResponse?,
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message")
		stringAdapter.toJson(
			writer,
			value_.message,
		)
		writer.endObject()
	}
}
