/*
 * Converts PluginEnv values to and from JSON objects with the keys Name, Description, Settable and
 * Value, using adapters taken from the given Moshi instance. fromJson reads the keys in any order
 * into nullable locals, skips unknown keys, and builds the PluginEnv only after the whole object
 * is consumed, so every key is required and must not be null. toJson writes the four keys back in
 * a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PluginEnvJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PluginEnv>() {
	/**
	 * The position of each name here is the number selectName returns, so it must match the
	 * branches in fromJson; reordering one without the other stores values in the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("Name",
			"Description",
			"Settable",
			"Value")
	
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "name")
	
	/**
	 * Settable is read and written as a JSON array of strings.
	 */
	private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "settable")
	
	override fun toString(): String = buildString(31) {
		append("GeneratedJsonAdapter(").append("PluginEnv").append(')')
	}
	
	override fun fromJson(reader: JsonReader): PluginEnv {
		var name: String? = null
		var description: String? = null
		var settable: MutableList<String>? = null
		var value_: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a known key fails at once instead of leaving the field unset; if
				// a key appears twice, the later value wins.
				0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
						reader)
				1 -> description =
						stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
						"Description", reader)
				2 -> settable =
						mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settable",
						"Settable", reader)
				3 -> value_ =
						stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value",
						reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared is only detected here, after endObject. For example, an object
		// without Value fails on the last argument.
		return PluginEnv(
				name = name ?: throw Util.missingProperty("name", "Name", reader),
				description = description ?: throw Util.missingProperty("description",
						"Description", reader),
				settable = settable ?: throw Util.missingProperty("settable", "Settable", reader),
				value = value_ ?: throw Util.missingProperty("value__", "Value", reader)
		)
	}
	
	/**
	 * Null values are rejected here, so callers that need JSON null must use nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: PluginEnv?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("Description")
		stringAdapter.toJson(writer, value_.description)
		writer.name("Settable")
		mutableListOfStringAdapter.toJson(writer, value_.settable)
		writer.name("Value")
		stringAdapter.toJson(writer, value_.value)
		writer.endObject()
	}
}
