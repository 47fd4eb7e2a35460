/*
 * Converts ContainerCreateRequest objects to and from JSON objects whose keys are capitalized
 * names such as "Hostname" and "HostConfig", using Moshi. Each field is read and written through a
 * per-type adapter that is taken from the Moshi instance once, at construction, so nested
 * HealthConfig, HostConfig and NetworkingConfig values go through whatever adapters that Moshi
 * instance supplies. While reading, a bitmask records which keys were present, and that mask
 * decides how the object is built. Writing emits all 27 keys in a fixed order. The only mutable
 * state shared across calls is a cached reflective constructor.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerCreateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerCreateRequest>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the order must
   * match both the when branches in fromJson and the mask bit each branch clears. Inserting or
   * reordering a name shifts every later index and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Hostname", "Domainname", "User",
      "AttachStdin", "AttachStdout", "AttachStderr", "ExposedPorts", "Tty", "OpenStdin",
      "StdinOnce", "Env", "Cmd", "Healthcheck", "ArgsEscaped", "Image", "Volumes", "WorkingDir",
      "Entrypoint", "NetworkDisabled", "MacAddress", "OnBuild", "Labels", "StopSignal",
      "StopTimeout", "Shell", "HostConfig", "NetworkingConfig")

  /**
   * Several fields of the same type share one adapter; for example, this one serves all seven
   * String fields. The last argument names a property that Moshi can cite when it reports an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hostname")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "attachStdin")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "exposedPorts")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "env")

  private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> =
      moshi.adapter(HealthConfig::class.java, emptySet(), "healthcheck")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stopTimeout")

  private val nullableHostConfigAdapter: JsonAdapter<HostConfig?> =
      moshi.adapter(HostConfig::class.java, emptySet(), "hostConfig")

  private val nullableNetworkingConfigAdapter: JsonAdapter<NetworkingConfig?> =
      moshi.adapter(NetworkingConfig::class.java, emptySet(), "networkingConfig")

  /**
   * Filled on the first read that needs default values. Volatile makes a stored constructor
   * visible to other threads. If two threads race on the first lookup, each finds the same
   * constructor, so the race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContainerCreateRequest>? = null

  /**
   * The capacity of 44 is the exact length of the built string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ContainerCreateRequest").append(')') }

  /**
   * Reads one JSON object, whose keys may come in any order, and returns a ContainerCreateRequest.
   * beginObject and endObject throw if the input is not an object, and endObject leaves the reader
   * positioned just past the closing brace.
   */
  override fun fromJson(reader: JsonReader): ContainerCreateRequest {
    // All locals start as null. A key that is absent leaves its local null, but the mask decides
    // whether the constructor sees that null or the property's default.
    var hostname: String? = null
    var domainname: String? = null
    var user: String? = null
    var attachStdin: Boolean? = null
    var attachStdout: Boolean? = null
    var attachStderr: Boolean? = null
    var exposedPorts: Map<String, Any?>? = null
    var tty: Boolean? = null
    var openStdin: Boolean? = null
    var stdinOnce: Boolean? = null
    var env: List<String>? = null
    var cmd: List<String>? = null
    var healthcheck: HealthConfig? = null
    var argsEscaped: Boolean? = null
    var image: String? = null
    var volumes: Map<String, Any?>? = null
    var workingDir: String? = null
    var entrypoint: List<String>? = null
    var networkDisabled: Boolean? = null
    var macAddress: String? = null
    var onBuild: List<String>? = null
    var labels: Map<String, String>? = null
    var stopSignal: String? = null
    var stopTimeout: Int? = null
    var shell: List<String>? = null
    var hostConfig: HostConfig? = null
    var networkingConfig: NetworkingConfig? = null
    // Starts with every bit set. Each matched key clears the bit equal to its option index, so a
    // set bit among bits 0-26 marks a key that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hostname = nullableStringAdapter.fromJson(reader)
          // Option 0 clears bit 0, since 4294967294 is 0xFFFFFFFE. The bit is cleared even when
          // the JSON value is null, so an explicit null is passed on as null rather than replaced
          // by a default.
          mask0 = mask0 and 4294967294L.toInt()
        }
        1 -> {
          domainname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294967293L.toInt()
        }
        2 -> {
          user = nullableStringAdapter.fromJson(reader)
          // Option 2 uses 0xFFFFFFFB, which clears bit 2. Every later branch follows the same rule
          // of clearing the bit that matches its index.
          mask0 = mask0 and 4294967291L.toInt()
        }
        3 -> {
          attachStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294967287L.toInt()
        }
        4 -> {
          attachStdout = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294967279L.toInt()
        }
        5 -> {
          attachStderr = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294967263L.toInt()
        }
        6 -> {
          exposedPorts = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 4294967231L.toInt()
        }
        7 -> {
          tty = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294967167L.toInt()
        }
        8 -> {
          openStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294967039L.toInt()
        }
        9 -> {
          stdinOnce = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294966783L.toInt()
        }
        10 -> {
          env = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294966271L.toInt()
        }
        11 -> {
          cmd = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294965247L.toInt()
        }
        12 -> {
          healthcheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and 4294963199L.toInt()
        }
        13 -> {
          argsEscaped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294959103L.toInt()
        }
        14 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294950911L.toInt()
        }
        15 -> {
          volumes = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 4294934527L.toInt()
        }
        16 -> {
          workingDir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294901759L.toInt()
        }
        17 -> {
          entrypoint = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294836223L.toInt()
        }
        18 -> {
          networkDisabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4294705151L.toInt()
        }
        19 -> {
          macAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294443007L.toInt()
        }
        20 -> {
          onBuild = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4293918719L.toInt()
        }
        21 -> {
          labels = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 4292870143L.toInt()
        }
        22 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4290772991L.toInt()
        }
        23 -> {
          stopTimeout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4286578687L.toInt()
        }
        24 -> {
          shell = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4278190079L.toInt()
        }
        25 -> {
          hostConfig = nullableHostConfigAdapter.fromJson(reader)
          mask0 = mask0 and 4261412863L.toInt()
        }
        26 -> {
          networkingConfig = nullableNetworkingConfigAdapter.fromJson(reader)
          // The last option, index 26, clears bit 26 with 0xFBFFFFFF. Bits 27-31 are never
          // cleared.
          mask0 = mask0 and 4227858431L.toInt()
        }
        -1 -> {
          // Keys not in options return -1. Both the name and its whole value, including any nested
          // object or array, are skipped, so unknown fields are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 4160749568 is 0xF8000000, which has only bits 27-31 set. The mask equals it only when all 27
    // keys were seen, so the plain constructor can take every value directly. Any missing key
    // sends control to the reflective path instead.
    if (mask0 == 4160749568L.toInt()) {
      return ContainerCreateRequest(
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
          macAddress = macAddress,
          onBuild = onBuild,
          labels = labels,
          stopSignal = stopSignal,
          stopTimeout = stopTimeout,
          shell = shell,
          hostConfig = hostConfig,
          networkingConfig = networkingConfig
      )
    } else {
      // Looks up the constructor Kotlin provides for default arguments. It takes the 27 field
      // values, an int bitmask and a marker parameter, which is why the parameter list ends with
      // Int and DEFAULT_CONSTRUCTOR_MARKER. The parameter types must match the declared property
      // order exactly, or getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ContainerCreateRequest::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Map::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          List::class.java,
          List::class.java,
          HealthConfig::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Map::class.java,
          String::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          List::class.java,
          Map::class.java,
          String::class.java,
          Int::class.javaObjectType,
          List::class.java,
          HostConfig::class.java,
          NetworkingConfig::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // mask0 is passed as the default bitmask, so each parameter whose bit is still set gets its
      // declared default. For example, if only "Image" is missing, bit 14 stays set and only image
      // is defaulted. The trailing null fills the marker slot.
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
          macAddress,
          onBuild,
          labels,
          stopSignal,
          stopTimeout,
          shell,
          hostConfig,
          networkingConfig,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the same JSON names that fromJson accepts, in options order. A
   * null field still goes through its adapter, so whether that key appears in the output depends
   * on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerCreateRequest?) {
    // This adapter cannot write a null top-level value itself; the message points callers to
    // nullSafe(), which handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write before the next name. Every pair
    // below keeps that order, and endObject closes the object only after all 27 pairs are written.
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
    nullableMapOfStringAnyAdapter.toJson(writer, value_.exposedPorts)
    writer.name("Tty")
    nullableBooleanAdapter.toJson(writer, value_.tty)
    writer.name("OpenStdin")
    nullableBooleanAdapter.toJson(writer, value_.openStdin)
    writer.name("StdinOnce")
    nullableBooleanAdapter.toJson(writer, value_.stdinOnce)
    writer.name("Env")
    nullableListOfStringAdapter.toJson(writer, value_.env)
    writer.name("Cmd")
    nullableListOfStringAdapter.toJson(writer, value_.cmd)
    writer.name("Healthcheck")
    nullableHealthConfigAdapter.toJson(writer, value_.healthcheck)
    writer.name("ArgsEscaped")
    nullableBooleanAdapter.toJson(writer, value_.argsEscaped)
    writer.name("Image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("Volumes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.volumes)
    writer.name("WorkingDir")
    nullableStringAdapter.toJson(writer, value_.workingDir)
    writer.name("Entrypoint")
    nullableListOfStringAdapter.toJson(writer, value_.entrypoint)
    writer.name("NetworkDisabled")
    nullableBooleanAdapter.toJson(writer, value_.networkDisabled)
    writer.name("MacAddress")
    nullableStringAdapter.toJson(writer, value_.macAddress)
    writer.name("OnBuild")
    nullableListOfStringAdapter.toJson(writer, value_.onBuild)
    writer.name("Labels")
    nullableMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("StopSignal")
    nullableStringAdapter.toJson(writer, value_.stopSignal)
    writer.name("StopTimeout")
    nullableIntAdapter.toJson(writer, value_.stopTimeout)
    writer.name("Shell")
    nullableListOfStringAdapter.toJson(writer, value_.shell)
    // Nested configuration objects are written by their own adapters, so their inner key names
    // come from those adapters rather than from this file.
    writer.name("HostConfig")
    nullableHostConfigAdapter.toJson(writer, value_.hostConfig)
    writer.name("NetworkingConfig")
    nullableNetworkingConfigAdapter.toJson(writer, value_.networkingConfig)
    writer.endObject()
  }
}
