/*
 * Converts MountBindOptions to and from a JSON object with the keys Propagation and NonRecursive,
 * passing each value to a nullable adapter from the given Moshi. Reading records which keys
 * appeared in a bitmask. Absent keys are left to the constructor's Kotlin defaults.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MountBindOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MountBindOptions>() {
/**
 * These positions are the indices selectName returns, so they must match the branches in fromJson.
 */
private val options: Options = Options.of("Propagation", "NonRecursive")
private val nullablePropagationAdapter: JsonAdapter<MountBindOptions.Propagation?> = moshi.adapter(MountBindOptions.Propagation::class.java, emptySet(), "propagation")
private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nonRecursive")
/**
 * Filled on first use. Threads that make their first call at the same time may each look it up.
 */
@Volatile
private var constructorRef: Constructor<MountBindOptions>? = null

override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("MountBindOptions").append(')') }

override fun fromJson(reader: JsonReader): MountBindOptions {
var propagation: MountBindOptions.Propagation? = null
var nonRecursive: Boolean? = null
// A set bit means that parameter was not read. Bit 0 is Propagation and bit 1 is NonRecursive, so
// reading both leaves 0xfffffffc.
var mask0 = -1
reader.beginObject()
while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
// Unknown name, skip it.
reader.skipName()
reader.skipValue()
}
0 -> {
propagation = nullablePropagationAdapter.fromJson(reader)
mask0 = mask0 and 0xfffffffeL.toInt()
}
1 -> {
nonRecursive = nullableBooleanAdapter.fromJson(reader)
mask0 = mask0 and 0xfffffffdL.toInt()
}
}
}
reader.endObject()
// If only Propagation was read, the mask stays 0xfffffffe, so bit 1 makes nonRecursive take its
// default.
return if (mask0 == 0xfffffffcL.toInt()) {
MountBindOptions(
propagation = propagation,
nonRecursive = nonRecursive,
)
} else {
@Suppress("UNCHECKED_CAST")
val localConstructor: Constructor<MountBindOptions> = this.constructorRef ?:
MountBindOptions::class.java.getDeclaredConstructor(MountBindOptions.Propagation::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
localConstructor.newInstance(
propagation,
nonRecursive,
mask0,
null,
)
}
}

override fun toJson(writer: JsonWriter, value_: MountBindOptions?) {
if (value_ == null) {
throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
}
writer.beginObject()
// Both keys are always written, and null values are left to the nullable adapters.
writer.name("Propagation")
nullablePropagationAdapter.toJson(writer, value_.propagation)
writer.name("NonRecursive")
nullableBooleanAdapter.toJson(writer, value_.nonRecursive)
writer.endObject()
}
}
