/*
 * Converts ContainerConfig values to and from JSON objects with Moshi, using capitalized keys such
 * as "Hostname" and "Image". Reading walks the object once and matches each key against a fixed
 * option table. It decodes each value with one of seven shared delegate adapters and clears one
 * bit in an int mask for each property seen. When every property was present, the ordinary
 * constructor is called directly. Otherwise a reflectively found constructor that also takes the
 * mask is used, so ContainerConfig's own defaults fill the absent properties, and that constructor
 * is cached across calls. Writing emits all 24 keys in the same fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved once from the supplied Moshi instance when the adapter is
 * built, so reads and writes reuse them instead of looking them up on each call.
 */
public class ContainerConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerConfig>() {
  /**
   * Index i in this table is what selectName returns for that key. It must stay aligned with
   * when-branch i in fromJson and with bit i of mask0, or values land in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Hostname", "Domainname", "User",
      "AttachStdin", "AttachStdout", "AttachStderr", "ExposedPorts", "Tty", "OpenStdin",
      "StdinOnce", "Env", "Cmd", "Healthcheck", "ArgsEscaped", "Image", "Volumes", "WorkingDir",
      "Entrypoint", "NetworkDisabled", "OnBuild", "Labels", "StopSignal", "StopTimeout", "Shell")

  /**
   * There is one adapter per distinct property type, shared across properties. This one decodes
   * all six String fields, not only hostname, and the last argument just names a property for
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hostname")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "attachStdin")

  /**
   * This adapter serves both ExposedPorts and Volumes. Their values are typed Any, so nested JSON
   * arrives as whatever Moshi's Object adapter produces.
   */
  private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "exposedPorts")

  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "env")

  private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> = moshi.adapter(HealthConfig::class.java,
      emptySet(), "healthcheck")

  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stopTimeout")

  @Volatile
  private var constructorRef: Constructor<ContainerConfig>? = null

  /**
   * The capacity of 37 is exactly the 21 + 15 + 1 characters appended.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContainerConfig").append(')') }

  public override fun fromJson(reader: JsonReader): ContainerConfig {
    // Every property starts as null, so an absent key and a key given as JSON null hold the same
    // local value. Only mask0 tells them apart.
    var hostname: String? = null
    var domainname: String? = null
    var user: String? = null
    var attachStdin: Boolean? = null
    var attachStdout: Boolean? = null
    var attachStderr: Boolean? = null
    var exposedPorts: MutableMap<String, Any>? = null
    var tty: Boolean? = null
    var openStdin: Boolean? = null
    var stdinOnce: Boolean? = null
    var env: MutableList<String>? = null
    var cmd: MutableList<String>? = null
    var healthcheck: HealthConfig? = null
    var argsEscaped: Boolean? = null
    var image: String? = null
    var volumes: MutableMap<String, Any>? = null
    var workingDir: String? = null
    var entrypoint: MutableList<String>? = null
    var networkDisabled: Boolean? = null
    var onBuild: MutableList<String>? = null
    var labels: MutableMap<String, String>? = null
    var stopSignal: String? = null
    var stopTimeout: Int? = null
    var shell: MutableList<String>? = null
    // All 32 bits start set. Bit i set means the property at option index i has not been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // This returns the option index for a known key, matched exactly, and -1 for any other key,
      // which falls to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          hostname = nullableStringAdapter.fromJson(reader)
          // -2 is ~1, which clears bit 0. Each later branch clears its own bit with ~(1 shl i);
          // for example, -5 is ~4 for bit 2. A repeated key overwrites the earlier value, and
          // clearing the bit again changes nothing.
          mask0 = mask0 and -2
        }

        1 -> {
          domainname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }

        2 -> {
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }

        3 -> {
          attachStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }

        4 -> {
          attachStdout = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }

        5 -> {
          attachStderr = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }

        6 -> {
          exposedPorts = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and -65
        }

        7 -> {
          tty = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -129
        }

        8 -> {
          openStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -257
        }

        9 -> {
          stdinOnce = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -513
        }

        10 -> {
          env = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -1025
        }

        11 -> {
          cmd = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -2049
        }

        12 -> {
          healthcheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and -4097
        }

        13 -> {
          argsEscaped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -8193
        }

        14 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -16385
        }

        15 -> {
          volumes = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and -32769
        }

        16 -> {
          workingDir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -65537
        }

        17 -> {
          entrypoint = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -131073
        }

        18 -> {
          networkDisabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and -262145
        }

        19 -> {
          onBuild = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -524289
        }

        20 -> {
          labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and -1048577
        }

        21 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -2097153
        }

        22 -> {
          stopTimeout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -4194305
        }

        23 -> {
          shell = nullableMutableListOfStringAdapter.fromJson(reader)
          // -8388609 is ~(1 shl 23), the highest bit used. Bits 24 to 31 are never cleared.
          mask0 = mask0 and -8388609
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the next selectName would land on a
          // value instead of a name.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace. A malformed object throws from the reader here, before any
    // ContainerConfig is built.
    reader.endObject()
    // -16777216 is 0xFF000000, meaning all 24 property bits were cleared. So every key was
    // present, even if with null, and all arguments are explicit. For example, {"Image":"x"}
    // clears only bit 14, leaving mask0 at -16385, which takes the else branch.
    if (mask0 == -16777216) {
      @Suppress("UNCHECKED_CAST")
      return ContainerConfig(
        hostname = hostname,
        domainname = domainname,
        user = user,
        attachStdin = attachStdin,
        attachStdout = attachStdout,
        attachStderr = attachStderr,
        exposedPorts = exposedPorts,
        tty = tty,
        openStdin = openStdin,
        stdinOnce = stdinOnce,
        env = env,
        cmd = cmd,
        healthcheck = healthcheck,
        argsEscaped = argsEscaped,
        image = image,
        volumes = volumes,
        workingDir = workingDir,
        entrypoint = entrypoint,
        networkDisabled = networkDisabled,
        onBuild = onBuild,
        labels = labels,
        stopSignal = stopSignal,
        stopTimeout = stopTimeout,
        shell = shell
      )
    } else {
      // The parameter list is the 24 property types in declaration order, then a primitive int for
      // the mask, then the marker type. It must match ContainerConfig's constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<ContainerConfig> = this.constructorRef ?:
          ContainerConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, MutableMap::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, MutableList::class.java, MutableList::class.java,
          HealthConfig::class.java, Boolean::class.javaObjectType, String::class.java,
          MutableMap::class.java, String::class.java, MutableList::class.java,
          Boolean::class.javaObjectType, MutableList::class.java, MutableMap::class.java,
          String::class.java, Int::class.javaObjectType, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's default-argument constructor swaps each parameter whose mask bit is still set for
      // its declared default, ignoring the null passed for it. The trailing marker only
      // distinguishes this signature and is passed as null.
      return localConstructor.newInstance(
          hostname,
          domainname,
          user,
          attachStdin,
          attachStdout,
          attachStderr,
          exposedPorts,
          tty,
          openStdin,
          stdinOnce,
          env,
          cmd,
          healthcheck,
          argsEscaped,
          image,
          volumes,
          workingDir,
          entrypoint,
          networkDisabled,
          onBuild,
          labels,
          stopSignal,
          stopTimeout,
          shell,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written in option-table order, whether or not it holds a value. Null
   * properties go through the writer's null handling, so whether they appear as "Key": null
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ContainerConfig?) {
    if (value_ == null) {
      // Only non-null values are accepted. Callers that need a null top-level value must wrap this
      // adapter with nullSafe(), which handles null before reaching this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Hostname")
    nullableStringAdapter.toJson(writer, value_.hostname)
    writer.name("Domainname")
    nullableStringAdapter.toJson(writer, value_.domainname)
    writer.name("User")
    nullableStringAdapter.toJson(writer, value_.user)
    writer.name("AttachStdin")
    nullableBooleanAdapter.toJson(writer, value_.attachStdin)
    writer.name("AttachStdout")
    nullableBooleanAdapter.toJson(writer, value_.attachStdout)
    writer.name("AttachStderr")
    nullableBooleanAdapter.toJson(writer, value_.attachStderr)
    writer.name("ExposedPorts")
    nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.exposedPorts)
    writer.name("Tty")
    nullableBooleanAdapter.toJson(writer, value_.tty)
    writer.name("OpenStdin")
    nullableBooleanAdapter.toJson(writer, value_.openStdin)
    writer.name("StdinOnce")
    nullableBooleanAdapter.toJson(writer, value_.stdinOnce)
    writer.name("Env")
    nullableMutableListOfStringAdapter.toJson(writer, value_.env)
    writer.name("Cmd")
    nullableMutableListOfStringAdapter.toJson(writer, value_.cmd)
    writer.name("Healthcheck")
    // The nested HealthConfig is written by its own Moshi adapter, so its inner key names come
    // from there, not from this class.
    nullableHealthConfigAdapter.toJson(writer, value_.healthcheck)
    writer.name("ArgsEscaped")
    nullableBooleanAdapter.toJson(writer, value_.argsEscaped)
    writer.name("Image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("Volumes")
    nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.volumes)
    writer.name("WorkingDir")
    nullableStringAdapter.toJson(writer, value_.workingDir)
    writer.name("Entrypoint")
    nullableMutableListOfStringAdapter.toJson(writer, value_.entrypoint)
    writer.name("NetworkDisabled")
    nullableBooleanAdapter.toJson(writer, value_.networkDisabled)
    writer.name("OnBuild")
    nullableMutableListOfStringAdapter.toJson(writer, value_.onBuild)
    writer.name("Labels")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("StopSignal")
    nullableStringAdapter.toJson(writer, value_.stopSignal)
    writer.name("StopTimeout")
    // StopTimeout goes through the Int? adapter, so it is written as a JSON number, or null when
    // unset.
    nullableIntAdapter.toJson(writer, value_.stopTimeout)
    writer.name("Shell")
    nullableMutableListOfStringAdapter.toJson(writer, value_.shell)
    writer.endObject()
  }
}
