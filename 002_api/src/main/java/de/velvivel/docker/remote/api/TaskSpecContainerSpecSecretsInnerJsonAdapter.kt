/*
 * Converts between JSON objects keyed File, SecretID and SecretName and
 * TaskSpecContainerSpecSecretsInner. The nested File object is delegated to an adapter that Moshi
 * resolves for TaskSpecContainerSpecSecretsInnerFile. fromJson tracks seen keys in a mask and
 * builds the result either directly or through the cached default-argument constructor. toJson
 * mirrors the same three keys.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecContainerSpecSecretsInnerJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TaskSpecContainerSpecSecretsInner>() {

    /**
     * The order here fixes the selectName indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "File",
        "SecretID",
        "SecretName"
    )

    private val nullableTaskSpecContainerSpecSecretsInnerFileAdapter:
            JsonAdapter<TaskSpecContainerSpecSecretsInnerFile?> =
            moshi.adapter(TaskSpecContainerSpecSecretsInnerFile::class.java, emptySet(), "file")

    /**
     * One instance serves both SecretID and SecretName; the label argument only names the lookup
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "secretID")

    @Volatile
    private var constructorRef: Constructor<TaskSpecContainerSpecSecretsInner>? = null

    override fun toString(): String {
        // 55 is 21 prefix characters plus 33 for the class name plus 1 for the parenthesis.
        return buildString(55) {
                append("GeneratedJsonAdapter(").append("TaskSpecContainerSpecSecretsInner")
                append(')') }
    }

    override fun fromJson(reader: JsonReader): TaskSpecContainerSpecSecretsInner {
        // Bits are File 1, SecretID 2 and SecretName 4; an explicit JSON null still clears the
        // bit, so null is passed instead of the default.
        var mask0 = -1
        var file_: TaskSpecContainerSpecSecretsInnerFile? = null
        var secretID: String? = null
        var secretName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    file_ = nullableTaskSpecContainerSpecSecretsInnerFileAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    secretID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    secretName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared; for example, reading only SecretID
        // leaves 0xfffffffd and uses reflection, so File and SecretName get their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return TaskSpecContainerSpecSecretsInner(
                file = file_,
                secretID = secretID,
                secretName = secretName
            )
        } else {
            // Parameter types must match the three properties in declaration order, followed by
            // the int mask and the marker type.
            val localConstructor: Constructor<TaskSpecContainerSpecSecretsInner> =
                    this.constructorRef ?:
                    TaskSpecContainerSpecSecretsInner::class.java.getDeclaredConstructor(
                        TaskSpecContainerSpecSecretsInnerFile::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                file_,
                secretID,
                secretName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskSpecContainerSpecSecretsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order regardless of input order; whether null entries appear
        // depends on the writer's serializeNulls setting.
        writer.name("File")
        nullableTaskSpecContainerSpecSecretsInnerFileAdapter.toJson(writer, value_.file)

        writer.name("SecretID")
        nullableStringAdapter.toJson(writer, value_.secretID)

        writer.name("SecretName")
        nullableStringAdapter.toJson(writer, value_.secretName)

        writer.endObject()
    }
}
