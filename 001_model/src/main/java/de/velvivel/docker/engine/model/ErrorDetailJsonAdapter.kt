/*
 * Maps an ErrorDetail to and from a JSON object with keys "code" (nullable integer) and "message"
 * (nullable string), skipping unknown keys. fromJson tracks the keys it saw in mask0. When one is
 * absent, it calls a reflected constructor that takes the mask, so the missing field keeps its
 * default; that constructor is looked up once and cached in constructorRef.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorDetailJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ErrorDetail>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"code",
			"message",
		)

	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(
			Int::class.javaObjectType,
			emptySet(),
			"code",
		)

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"message",
		)

	override fun toString(): String = "GeneratedJsonAdapter(ErrorDetail)"

	@Volatile
	private var constructorRef: Constructor<ErrorDetail>? = null

	override fun fromJson(reader: JsonReader): ErrorDetail {
		var code: Int? = null
		var message: String? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					code = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and -2
				}

				1 -> {
					message = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and -3
				}
			}
		}
		reader.endObject()
		// -4 means bits 0 and 1 were both cleared, so every parameter is supplied and the plain
		// constructor suffices.
		if (mask0 == -4) {
			return ErrorDetail(
				code = code,
				message = message,
			)
		} else {
			val localConstructor: Constructor<ErrorDetail> =
				this.constructorRef ?: ErrorDetail::
				class.java.getDeclaredConstructor(
					Int::class.javaObjectType,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER,
				).also { this.constructorRef = it }
			// With only "code" present, mask0 is -2, and bit 1 still being set makes message take
			// its default. The trailing null fills the marker parameter.
			return localConstructor.newInstance(
				code,
				message,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: ErrorDetail?,
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		nullableIntAdapter.toJson(
			writer,
			value_.code,
		)
		writer.name("message")
		nullableStringAdapter.toJson(
			writer,
			value_.message,
		)
		writer.endObject()
	}
}
