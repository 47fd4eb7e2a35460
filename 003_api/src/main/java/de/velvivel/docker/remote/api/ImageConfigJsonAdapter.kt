/*
 * Maps an ImageConfig to and from a JSON object with capitalized keys such as "User" and "Env",
 * using Moshi. Each property type is handled by a delegate adapter taken once from the supplied
 * Moshi instance, and properties of the same type share one adapter. fromJson accepts names in any
 * order and records in a bitmask which ones appeared. It then calls the primary constructor
 * directly, or calls a reflected default-arguments constructor so that absent properties keep
 * their declared defaults. toJson writes all thirteen names in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImageConfig>() {
  /**
   * These positions are the indexes that selectName returns, and fromJson's when branches and mask
   * bits depend on them, so reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("User", "ExposedPorts",
      "Env", "Cmd", "Healthcheck", "ArgsEscaped", "Volumes", "WorkingDir", "Entrypoint", "OnBuild",
      "Labels", "StopSignal", "Shell")

  /**
   * The trailing string only labels the property in Moshi error messages; this adapter also serves
   * WorkingDir and StopSignal.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "user")

  /**
   * Shared by ExposedPorts and Volumes, whose map values are read as untyped Any.
   */
  private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "exposedPorts")

  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "env")

  private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> = moshi.adapter(HealthConfig::class.java,
      emptySet(), "healthcheck")

  /**
   * javaObjectType requests the boxed Boolean so that a JSON null can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "argsEscaped")

  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  /**
   * Lazily filled cache of the reflected constructor; Volatile makes one thread's lookup visible
   * to the others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ImageConfig>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ImageConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ImageConfig {
    var user: String? = null
    var exposedPorts: MutableMap<String, Any>? = null
    var env: MutableList<String>? = null
    var cmd: MutableList<String>? = null
    var healthcheck: HealthConfig? = null
    var argsEscaped: Boolean? = null
    var volumes: MutableMap<String, Any>? = null
    var workingDir: String? = null
    var entrypoint: MutableList<String>? = null
    var onBuild: MutableList<String>? = null
    var labels: MutableMap<String, String>? = null
    var stopSignal: String? = null
    var shell: MutableList<String>? = null
    // Each bit still set marks a property that was absent from the JSON and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the name against the prebuilt options and returns -1 for any name not
      // in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          user = nullableStringAdapter.fromJson(reader)
          // Clearing bit n marks option n as present. An explicit JSON null still clears the bit,
          // so null replaces the default rather than keeping it, and a repeated name overwrites
          // the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          exposedPorts = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          env = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cmd = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          healthcheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          argsEscaped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          volumes = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          workingDir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          entrypoint = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          onBuild = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          shell = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // This equality holds only when all thirteen low bits are cleared, meaning every name was
    // present, so no default is needed.
    if (mask0 == 0xFFFFE000.toInt()) {
      return ImageConfig(
          user = user,
          exposedPorts = exposedPorts,
          env = env,
          cmd = cmd,
          healthcheck = healthcheck,
          argsEscaped = argsEscaped,
          volumes = volumes,
          workingDir = workingDir,
          entrypoint = entrypoint,
          onBuild = onBuild,
          labels = labels,
          stopSignal = stopSignal,
          shell = shell
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Kotlin compiles a constructor with default parameters into an extra constructor that
        // takes the arguments plus an int bitmask and a marker; any bits still set in that mask
        // make it substitute the defaults.
        constructorRef = ImageConfig::class.java.getDeclaredConstructor(String::class.java, MutableMap::class.java, MutableList::class.java, MutableList::class.java, HealthConfig::class.java, Boolean::class.javaObjectType, MutableMap::class.java, String::class.java, MutableList::class.java, MutableList::class.java, MutableMap::class.java, String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }

      // Values for absent properties are null here but ignored, because their mask bits tell the
      // constructor to use defaults instead. For example, JSON containing only "User" clears just
      // bit 0, so the other twelve properties take their defaults.
      return constructorRef.newInstance(
          user,
          /* exposedPorts = */ exposedPorts,
          /* env = */ env,
          /* cmd = */ cmd,
          /* healthcheck = */ healthcheck,
          /* argsEscaped = */ argsEscaped,
          /* volumes = */ volumes,
          /* workingDir = */ workingDir,
          /* entrypoint = */ entrypoint,
          /* onBuild = */ onBuild,
          /* labels = */ labels,
          /* stopSignal = */ stopSignal,
          /* shell = */ shell,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * A null ImageConfig is rejected rather than written; callers that need null output wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ImageConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is passed to the writer, including null ones; whether a null entry
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("User")
    nullableStringAdapter.toJson(writer, value_.user)

    writer.name("ExposedPorts")
    nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.exposedPorts)

    writer.name("Env")
    nullableMutableListOfStringAdapter.toJson(writer, value_.env)

    writer.name("Cmd")
    nullableMutableListOfStringAdapter.toJson(writer, value_.cmd)

    writer.name("Healthcheck")
    nullableHealthConfigAdapter.toJson(writer, value_.healthcheck)

    writer.name("ArgsEscaped")
    nullableBooleanAdapter.toJson(writer, value_.argsEscaped)

    writer.name("Volumes")
    nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.volumes)

    writer.name("WorkingDir")
    nullableStringAdapter.toJson(writer, value_.workingDir)

    writer.name("Entrypoint")
    nullableMutableListOfStringAdapter.toJson(writer, value_.entrypoint)

    writer.name("OnBuild")
    nullableMutableListOfStringAdapter.toJson(writer, value_.onBuild)

    writer.name("Labels")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)

    writer.name("StopSignal")
    nullableStringAdapter.toJson(writer, value_.stopSignal)

    writer.name("Shell")
    nullableMutableListOfStringAdapter.toJson(writer, value_.shell)

    writer.endObject()
  }
}
