/*
 * Reads and writes an EngineDescriptionPlugins as a JSON object with keys "Type" and "Name", both
 * nullable strings, skipping unknown keys. fromJson records in a bit mask which keys appeared,
 * then builds the object directly when both appeared, or through a reflected constructor that
 * applies the class defaults to the absent ones.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EngineDescriptionPluginsJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<EngineDescriptionPlugins>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"Type",
			"Name",
		)

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"type",
		)

	override fun toString(): String = "GeneratedJsonAdapter(EngineDescriptionPlugins)"

	@Volatile
	private var constructorRef: Constructor<EngineDescriptionPlugins>? = null

	override fun fromJson(reader: JsonReader): EngineDescriptionPlugins {
		var type: String? = null
		var name: String? = null
		// Every bit starts set. Reading "Type" clears bit 0 (-1 and -2 = -2), and reading "Name"
		// clears bit 1, so both give -4. An explicit JSON null still clears its bit, so it
		// overrides the default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					type = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and -2
				}

				1 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and -3
				}
			}
		}
		reader.endObject()
		if (mask0 == -4) {
			return EngineDescriptionPlugins(
				type = type,
				name = name,
			)
		} else {
			val localConstructor: Constructor<EngineDescriptionPlugins> =
				this.constructorRef ?: EngineDescriptionPlugins::
				class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER,
				).also { this.constructorRef = it }
			return localConstructor.newInstance(
				type,
				name,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: EngineDescriptionPlugins?,
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Type")
		nullableStringAdapter.toJson(
			writer,
			value_.type,
		)
		writer.name("Name")
		nullableStringAdapter.toJson(
			writer,
			value_.name,
		)
		writer.endObject()
	}
}
