/*
 * Maps between a JSON object with "State", "StartedAt", "CompletedAt" and "Message" keys and
 * ServiceUpdateStatus. fromJson reads known keys in any order, skips unknown ones and clears one
 * mask bit per key seen. The mask decides between the plain constructor and Kotlin's defaults
 * constructor, whose reflective lookup is cached in constructorRef. toJson writes all four keys in
 * a fixed order through the same adapters.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceUpdateStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceUpdateStatus>() {

    /**
     * Indexes 0 to 3 follow this order and match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("State", "StartedAt", "CompletedAt", "Message")
    private val nullableStateAdapter = moshi.adapter<ServiceUpdateStatus.State?>(ServiceUpdateStatus.State::class.java, emptySet(), "state")
    /**
     * One String adapter serves all three text fields.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "startedAt")
    @Volatile
    private var constructorRef: Constructor<ServiceUpdateStatus>? = null

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name,
        // 1 for ')'.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ServiceUpdateStatus").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ServiceUpdateStatus {
        var state: ServiceUpdateStatus.State? = null
        var startedAt: String? = null
        var completedAt: String? = null
        var message: String? = null
        // Bits 0 to 3 stand for state, startedAt, completedAt and message; a key clears its bit
        // even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    state = nullableStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    completedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffff0 only when all four keys were read. For example, JSON with only State
        // and Message leaves 0xfffffff6, so the else branch runs with bits 1 and 2 set.
        if (mask0 == 0xfffffff0.toInt()) {
            return ServiceUpdateStatus(
                    state = state,
                    startedAt = startedAt,
                    completedAt = completedAt,
                    message = message
            )
        } else {
            // In the synthetic constructor, set mask bits make the matching parameters take their
            // declared defaults, null for every field here.
            val localConstructorRef = this.constructorRef ?: ServiceUpdateStatus::class.java.getDeclaredConstructor(
                    ServiceUpdateStatus.State::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                    .also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                    state,
                    startedAt,
                    completedAt,
                    message,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceUpdateStatus?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("State")
        nullableStateAdapter.toJson(writer, value_.state)
        writer.name("StartedAt")
        nullableStringAdapter.toJson(writer, value_.startedAt)
        writer.name("CompletedAt")
        nullableStringAdapter.toJson(writer, value_.completedAt)
        writer.name("Message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
