/*
 * Reads and writes TaskSpecContainerSpecSecrets as a JSON object with the keys File, SecretID and
 * SecretName. fromJson matches each key against options and hands the value to a nested-object or
 * string adapter. It records which keys appeared in a bit mask, and that mask decides whether the
 * primary constructor or the Kotlin defaults constructor builds the result. toJson writes the
 * three keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecContainerSpecSecretsJsonAdapter(moshi: Moshi) : JsonAdapter<TaskSpecContainerSpecSecrets>() {
    private val options =
        JsonReader.Options.of("File",
            "SecretID",
            "SecretName")
    
    private val nullableTaskSpecContainerSpecFileAdapter =
        moshi.adapter<TaskSpecContainerSpecSecretsInnerFile?>(TaskSpecContainerSpecSecretsInnerFile::class.java,
            emptySet(), "file")
    
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java,
            emptySet(), "secretID")
    
    @Volatile
    private var constructorRef: Constructor<TaskSpecContainerSpecSecrets>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TaskSpecContainerSpecSecrets").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskSpecContainerSpecSecrets {
        var file_: TaskSpecContainerSpecSecretsInnerFile? = null
        var secretID: String? = null
        var secretName: String? = null
        // Starts with every bit set, and each key read clears its own bit (File is bit 0, SecretID
        // bit 1, SecretName bit 2), so a bit still set marks a property absent from the JSON. An
        // explicit JSON null still clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value, nested objects included, is consumed so that the next
                    // hasNext and selectName start at the following key.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    file_ = nullableTaskSpecContainerSpecFileAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    secretID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    secretName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // This is -1 with the low three bits cleared, meaning all three keys were seen.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters present, we can even use the primary constructor
            return TaskSpecContainerSpecSecrets(
                file = file_,
                secretID = secretID,
                secretName = secretName
            )
        }
        
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: (TaskSpecContainerSpecSecrets::class.java.getDeclaredConstructor(TaskSpecContainerSpecSecretsInnerFile::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        // Arguments are the three values, then the mask, where a set bit tells the constructor to
        // use that property's default, then a null marker slot. For example, if only SecretID is
        // given, the mask is 0xFFFFFFFD, so File and SecretName take their defaults.
        val components = arrayOfNulls<Any?>(5)
        components[0] = file_
        components[1] = secretID
        components[2] = secretName
        components[3] = mask0
        components[4] = null
        return localConstructor.newInstance(*components)
    }

    override fun toJson(writer: JsonWriter, value_: TaskSpecContainerSpecSecrets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("File")
        nullableTaskSpecContainerSpecFileAdapter.toJson(writer, value_.file)
        writer.name("SecretID")
        nullableStringAdapter.toJson(writer, value_.secretID)
        writer.name("SecretName")
        nullableStringAdapter.toJson(writer, value_.secretName)
        writer.endObject()
    }
}
