/*
 * Maps PluginInterfaceType to and from a JSON object whose keys Prefix, Capability and Version are
 * all required, non-null strings. fromJson collects the values in any order, ignores extra keys,
 * and checks for missing ones only after the object ends. toJson always writes the three keys in
 * declaration order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PluginInterfaceTypeJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PluginInterfaceType>() {
	/**
	 * The indexes 0 to 2 of these names are the branch numbers used in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("Prefix",
			"Capability",
			"Version")
	
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "prefix")
	
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("PluginInterfaceType").append(')')
	}
	
	override fun fromJson(reader: JsonReader): PluginInterfaceType {
		var prefix: String? = null
		var capability: String? = null
		var version: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for any name outside options, and that name and its value are
			// skipped. For example, in {"Prefix":"a","Extra":1,...} only Extra is discarded.
			when (reader.selectName(options)) {
				0 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
						"Prefix", reader)
				1 -> capability =
						stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capability",
						"Capability", reader)
				2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
						"Version", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"Prefix":"a","Capability":"b"} reaches this point with version still null
		// and fails with a missing-property error for Version.
		return PluginInterfaceType(
				prefix = prefix ?: throw Util.missingProperty("prefix", "Prefix", reader),
				capability = capability ?: throw Util.missingProperty("capability", "Capability", reader),
				version = version ?: throw Util.missingProperty("version", "Version", reader)
		)
	}
	
	/**
	 * A null value is rejected rather than written as JSON null; wrap the adapter with nullSafe()
	 * for that.
	 */
	override fun toJson(writer: JsonWriter, value_: PluginInterfaceType?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Prefix")
		stringAdapter.toJson(writer, value_.prefix)
		writer.name("Capability")
		stringAdapter.toJson(writer, value_.capability)
		writer.name("Version")
		stringAdapter.toJson(writer, value_.version)
		writer.endObject()
	}
}
