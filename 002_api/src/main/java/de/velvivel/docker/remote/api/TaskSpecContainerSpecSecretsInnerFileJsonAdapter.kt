/*
 * Converts between JSON objects keyed Name, UID, GID and Mode and
 * TaskSpecContainerSpecSecretsInnerFile, using String and Int adapters fetched once from the Moshi
 * instance. fromJson records which keys appeared in a bit mask. When all four were seen it calls
 * the primary constructor; otherwise it calls the reflective default-argument constructor cached
 * in constructorRef. toJson writes the four keys back in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecContainerSpecSecretsInnerFileJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TaskSpecContainerSpecSecretsInnerFile>() {

    /**
     * selectName returns an index into this list, so the when branches 0 to 3 in fromJson must
     * follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Name",
        "UID",
        "GID",
        "Mode"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "mode")

    /**
     * Filled on the first partial read; if two threads race, each looks up an equivalent
     * constructor, so either stored value works.
     */
    @Volatile
    private var constructorRef: Constructor<TaskSpecContainerSpecSecretsInnerFile>? = null

    override fun toString(): String {
        // Capacity 59 is 21 characters of prefix, 37 of the class name and 1 for the closing
        // parenthesis.
        return buildString(59) {
                append("GeneratedJsonAdapter(").append("TaskSpecContainerSpecSecretsInnerFile")
                append(')') }
    }

    override fun fromJson(reader: JsonReader): TaskSpecContainerSpecSecretsInnerFile {
        // All bits start set and each key read clears its bit (Name 1, UID 2, GID 4, Mode 8), even
        // when the JSON value is null; a repeated key only overwrites the variable.
        var mask0 = -1
        var name: String? = null
        var UID: String? = null
        var GID: String? = null
        var mode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    UID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    GID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    mode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // With every key present only the low four bits are clear; Name and Mode alone give
        // 0xfffffff6 and take the else path.
        if (mask0 == 0xfffffff0.toInt()) {
            return TaskSpecContainerSpecSecretsInnerFile(
                name = name,
                UID = UID,
                GID = GID,
                mode = mode
            )
        } else {
            // Kotlin's default-argument constructor takes the values, an int whose set bits pick
            // parameters to default, and a marker passed as null; for 0xfffffff6, UID and GID get
            // their declared defaults.
            val localConstructor: Constructor<TaskSpecContainerSpecSecretsInnerFile> =
                    this.constructorRef ?:
                    TaskSpecContainerSpecSecretsInnerFile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                UID,
                GID,
                mode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskSpecContainerSpecSecretsInnerFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("UID")
        nullableStringAdapter.toJson(writer, value_.UID)

        writer.name("GID")
        nullableStringAdapter.toJson(writer, value_.GID)

        writer.name("Mode")
        nullableIntAdapter.toJson(writer, value_.mode)

        writer.endObject()
    }
}
