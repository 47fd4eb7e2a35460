/*
 * Converts between JSON objects and ContainerConfig values with Moshi, using capitalised JSON
 * names such as "Hostname" for the class's properties. fromJson reads names in any order and
 * matches each against the options table. It hands each value to one of the shared type adapters
 * and clears that property's bit in an absence mask, skipping unknown names. When every property
 * was seen it calls the ContainerConfig constructor directly; otherwise it looks up the Kotlin
 * default-arguments constructor once, caches it, and passes the mask so missing properties take
 * their declared defaults. toJson writes all 25 properties back in one fixed order through the
 * same adapters.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is not stored; it is used only here to look up the property adapters, so
 * reusing one adapter instance avoids repeating those lookups and the constructor search.
 */
class ContainerConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerConfig>() {
  /**
   * A name's position is the index selectName returns, and fromJson's branches and mask bits are
   * keyed to those positions, so inserting or reordering a name shifts every later branch and bit.
   * Matching is by exact string, so a lowercase "hostname" counts as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Hostname", "Domainname", "User",
      "AttachStdin", "AttachStdout", "AttachStderr", "ExposedPorts", "Tty", "OpenStdin", "StdinOnce",
      "Env", "Cmd", "Healthcheck", "ArgsEscaped", "Image", "Volumes", "WorkingDir", "Entrypoint",
      "NetworkDisabled", "MacAddress", "OnBuild", "Labels", "StopSignal", "StopTimeout", "Shell")

  /**
   * One instance serves every String? property, such as Hostname, Image, MacAddress and
   * StopSignal; the last argument names the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hostname")

  /**
   * The boxed Boolean type is requested so a JSON null reads and writes as Kotlin null instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "attachStdin")

  /**
   * Shared by ExposedPorts and Volumes. With Any as the value type, nested values decode into
   * plain maps, lists, strings, Doubles, booleans or null, so {} becomes an empty map.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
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

  /**
   * Boxed Int for StopTimeout; a number with a fraction or outside Int range makes reading fail
   * rather than being rounded.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stopTimeout")

  /**
   * Filled the first time fromJson meets a missing property. It is volatile so a constructor
   * stored by one thread is seen by others; if two threads race, both look it up and the later
   * store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ContainerConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContainerConfig)"

  /**
   * The reader must be at the start of an object; a JSON null or array here makes beginObject
   * throw, so nullable results need this adapter wrapped with nullSafe().
   */
  override fun fromJson(reader: JsonReader): ContainerConfig {
    var hostname: String? = null
    var domainname: String? = null
    var user: String? = null
    var attachStdin: Boolean? = null
    var attachStdout: Boolean? = null
    var attachStderr: Boolean? = null
    var exposedPorts: Map<String, Any>? = null
    var tty: Boolean? = null
    var openStdin: Boolean? = null
    var stdinOnce: Boolean? = null
    var env: List<String>? = null
    var cmd: List<String>? = null
    var healthcheck: HealthConfig? = null
    var argsEscaped: Boolean? = null
    var image: String? = null
    var volumes: Map<String, Any>? = null
    var workingDir: String? = null
    var entrypoint: List<String>? = null
    var networkDisabled: Boolean? = null
    var macAddress: String? = null
    var onBuild: List<String>? = null
    var labels: Map<String, String>? = null
    var stopSignal: String? = null
    var stopTimeout: Int? = null
    var shell: List<String>? = null
    // Each bit still set marks a parameter that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matched name's index in options, or -1; in that case both the name
      // and its whole value, nested parts included, must be skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null still counts as present: the bit is cleared, so the property ends up null
          // instead of taking its default.
          hostname = nullableStringAdapter.fromJson(reader)
          // Example: -1 has all 32 bits set, and masking with 0xfffffffe clears only bit 0, the
          // Hostname bit. Branch n clears bit n, so a name seen twice overwrites the value and
          // clears the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          domainname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          attachStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          attachStdout = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          attachStderr = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          exposedPorts = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tty = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          openStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          stdinOnce = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          env = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          cmd = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          healthcheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          argsEscaped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          volumes = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          workingDir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          entrypoint = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          networkDisabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          macAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          onBuild = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          labels = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          stopTimeout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          shell = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
      }
    }
    reader.endObject()
    // Only branches 0 to 24 clear bits, so reading all 25 names leaves exactly bits 25 to 31 set,
    // which is 0xfe000000. A body lacking only Shell also leaves bit 24 set, fails this test and
    // takes the reflective path.
    if (mask0 == 0xfe000000.toInt()) {
      // All parameters were present, so the constructor can be called directly.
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
          macAddress = macAddress,
          onBuild = onBuild,
          labels = labels,
          stopSignal = stopSignal,
          stopTimeout = stopTimeout,
          shell = shell
      )
    } else {
      // Use the synthetic defaults constructor so that absent parameters get their default values.
      val localConstructor: Constructor<ContainerConfig> = this.constructorRef
          ?: ContainerConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Map::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          List::class.java, HealthConfig::class.java, Boolean::class.javaObjectType,
          String::class.java, Map::class.java, String::class.java, List::class.java,
          Boolean::class.javaObjectType, String::class.java, List::class.java, Map::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The defaults constructor takes the 25 values, then the mask and a marker; for each set bit
      // it ignores the passed value and uses the property's default. The type list above must
      // match its parameters in order, or getDeclaredConstructor throws NoSuchMethodException.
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
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, null ones included; the writer's serializeNulls setting decides
   * whether a null property appears. A dropped property is absent when read back, so it then takes
   * its default.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // These names must stay spelled as in options, or values written here would be skipped as
    // unknown when read back.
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
    writer.endObject()
  }
}
