/*
 * Converts TaskSpecContainerSpec values to and from JSON objects with Moshi, mapping 27
 * capitalized JSON keys onto the constructor's parameters. Reading walks the object once and sends
 * each key, by its index in options, to a nested adapter fetched from Moshi at construction. It
 * also records in a bit mask which keys appeared. Writing emits the keys in the same order through
 * the same nested adapters. The options list, the when branches, the mask bits, the reflective
 * constructor signature and the toJson sequence all share one field order and must change
 * together.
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
 * Every nested adapter is resolved once here from the supplied Moshi instance. A missing adapter
 * for any field type therefore fails when this class is constructed, not on first use.
 */
public class TaskSpecContainerSpecJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskSpecContainerSpec>() {
  /**
   * The position of each name is the index that selectName returns in fromJson. For example,
   * "Image" is 0 and "Ulimits" is 26. Inserting or reordering a name shifts every later branch and
   * mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "Image", "Labels", "Command", "Args", "Hostname", "Env", "Dir", "User", "Groups",
    "Privileges", "TTY", "OpenStdin", "ReadOnly", "Mounts", "StopSignal", "StopGracePeriod",
    "HealthCheck", "Hosts", "DNSConfig", "Secrets", "Configs", "Isolation", "Init", "Sysctls",
    "CapabilityAdd", "CapabilityDrop", "Ulimits")

  /**
   * One adapter instance serves every field of this type, for example Image, Hostname, Dir, User
   * and StopSignal. The "image" name passed here is only the label Moshi uses for that lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "command")

  private val nullableTaskSpecContainerSpecPrivilegesAdapter:
      JsonAdapter<TaskSpecContainerSpecPrivileges?> =
      moshi.adapter(TaskSpecContainerSpecPrivileges::class.java, emptySet(), "privileges")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read and written instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "TTY")

  private val nullableListOfMountAdapter: JsonAdapter<List<Mount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Mount::class.java), emptySet(),
      "mounts")

  /**
   * Boxed Long for the same reason as the Boolean adapter: StopGracePeriod may be null in both
   * directions.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "stopGracePeriod")

  private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> =
      moshi.adapter(HealthConfig::class.java, emptySet(), "healthCheck")

  private val nullableTaskSpecContainerSpecDNSConfigAdapter:
      JsonAdapter<TaskSpecContainerSpecDNSConfig?> =
      moshi.adapter(TaskSpecContainerSpecDNSConfig::class.java, emptySet(), "dnsConfig")

  private val nullableListOfTaskSpecContainerSpecSecretsAdapter:
      JsonAdapter<List<TaskSpecContainerSpecSecrets>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TaskSpecContainerSpecSecrets::class.java), emptySet(), "secrets")

  private val nullableListOfTaskSpecContainerSpecConfigsAdapter:
      JsonAdapter<List<TaskSpecContainerSpecConfigs>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TaskSpecContainerSpecConfigs::class.java), emptySet(), "configs")

  private val nullableIsolationAdapter: JsonAdapter<TaskSpecContainerSpec.Isolation?> =
      moshi.adapter(TaskSpecContainerSpec.Isolation::class.java, emptySet(), "isolation")

  private val nullableListOfResourcesUlimitsAdapter: JsonAdapter<List<ResourcesUlimits>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResourcesUlimits::class.java),
      emptySet(), "ulimits")

  /**
   * This caches the constructor that takes default arguments after the first partial object needs
   * it. Volatile makes a stored reference visible to other threads. Two first calls may both look
   * it up, and the later assignment simply replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<TaskSpecContainerSpec>? = null

  override fun toString(): String {
    // The capacity 43 is the exact length of the result: "GeneratedJsonAdapter" has 20 characters,
    // plus 2 parentheses, plus "TaskSpecContainerSpec" with 21.
    val builder = StringBuilder(43)
    builder.append("GeneratedJsonAdapter").append('(').append("TaskSpecContainerSpec").append(')')
    return builder.toString()
  }

  /**
   * Each field starts as null, and a key that appears later overwrites the earlier value. A JSON
   * null is stored as null and still counts as present, so an explicit null replaces the
   * constructor default.
   */
  override fun fromJson(reader: JsonReader): TaskSpecContainerSpec {
    var image: String? = null
    var labels: Map<String, String>? = null
    var command: List<String>? = null
    var args: List<String>? = null
    var hostname: String? = null
    var env: List<String>? = null
    var dir: String? = null
    var user: String? = null
    var groups: List<String>? = null
    var privileges: TaskSpecContainerSpecPrivileges? = null
    var TTY: Boolean? = null
    var openStdin: Boolean? = null
    var readOnly: Boolean? = null
    var mounts: List<Mount>? = null
    var stopSignal: String? = null
    var stopGracePeriod: Long? = null
    var healthCheck: HealthConfig? = null
    var hosts: List<String>? = null
    var dnsConfig: TaskSpecContainerSpecDNSConfig? = null
    var secrets: List<TaskSpecContainerSpecSecrets>? = null
    var configs: List<TaskSpecContainerSpecConfigs>? = null
    var isolation: TaskSpecContainerSpec.Isolation? = null
    var `init`: Boolean? = null
    var sysctls: Map<String, String>? = null
    var capabilityAdd: List<String>? = null
    var capabilityDrop: List<String>? = null
    var ulimits: List<ResourcesUlimits>? = null
    // All 32 bits start set. Reading key i clears bit i, so a still-set low bit means "key absent,
    // use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableStringAdapter.fromJson(reader)
          // Key index 0 clears bit 0 (0xfffffffe). Each later branch clears the next bit, up to
          // index 26 clearing bit 26.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          labels = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          command = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          args = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hostname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          env = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          dir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          groups = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          privileges = nullableTaskSpecContainerSpecPrivilegesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          TTY = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          openStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          readOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          mounts = nullableListOfMountAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          stopGracePeriod = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          healthCheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          hosts = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          dnsConfig = nullableTaskSpecContainerSpecDNSConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          secrets = nullableListOfTaskSpecContainerSpecSecretsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          configs = nullableListOfTaskSpecContainerSpecConfigsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isolation = nullableIsolationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          `init` = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          sysctls = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          capabilityAdd = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          capabilityDrop = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          ulimits = nullableListOfResourcesUlimitsAdapter.fromJson(reader)
          // Bit 26 is the last field bit. The top five bits are never cleared, which is why the
          // full-object check compares against 0xf8000000.
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown key, and skipValue discards its
          // whole value, including nested objects or arrays, so the next hasNext sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    // This must run before building the object so the reader is positioned after the closing brace
    // for the caller.
    reader.endObject()
    // This is true only when all 27 keys were read. For example, JSON containing only "Image"
    // leaves mask0 at 0xfffffffe, which does not match, so the default-argument path is taken with
    // 26 fields defaulted.
    if (mask0 == 0xf8000000.toInt()) {
      return TaskSpecContainerSpec(
        image = image,
        labels = labels,
        command = command,
        args = args,
        hostname = hostname,
        env = env,
        dir = dir,
        user = user,
        groups = groups,
        privileges = privileges,
        TTY = TTY,
        openStdin = openStdin,
        readOnly = readOnly,
        mounts = mounts,
        stopSignal = stopSignal,
        stopGracePeriod = stopGracePeriod,
        healthCheck = healthCheck,
        hosts = hosts,
        dnsConfig = dnsConfig,
        secrets = secrets,
        configs = configs,
        isolation = isolation,
        `init` = `init`,
        sysctls = sysctls,
        capabilityAdd = capabilityAdd,
        capabilityDrop = capabilityDrop,
        ulimits = ulimits
      )
    } else {
      // The parameter list mirrors the 27 fields in options order, then an Int mask and the marker
      // type. This is the shape of the constructor Kotlin provides for default arguments, where
      // each set mask bit makes it ignore that argument and use the declared default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TaskSpecContainerSpec::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, List::class.java, List::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, List::class.java,
          TaskSpecContainerSpecPrivileges::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          String::class.java, Long::class.javaObjectType, HealthConfig::class.java,
          List::class.java, TaskSpecContainerSpecDNSConfig::class.java, List::class.java,
          List::class.java, TaskSpecContainerSpec.Isolation::class.java,
          Boolean::class.javaObjectType, Map::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the found constructor means later partial objects skip the reflective lookup.
        this.constructorRef = it
      }
      // mask0 is passed unchanged, so the constructor sees exactly which of the 27 keys were
      // absent. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        image,
        labels,
        command,
        args,
        hostname,
        env,
        dir,
        user,
        groups,
        privileges,
        TTY,
        openStdin,
        readOnly,
        mounts,
        stopSignal,
        stopGracePeriod,
        healthCheck,
        hosts,
        dnsConfig,
        secrets,
        configs,
        isolation,
        `init`,
        sysctls,
        capabilityAdd,
        capabilityDrop,
        ulimits,
        mask0,
        null
      )
    }
  }

  /**
   * The nested adapters write null field values themselves; only a null top-level value is
   * rejected here.
   */
  override fun toJson(writer: JsonWriter, value_: TaskSpecContainerSpec?) {
    if (value_ == null) {
      // nullSafe() wraps this adapter so a null top-level value is written as JSON null instead of
      // reaching this check.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 27 names are handed to the writer in options order, even for null fields. Whether a null
    // value actually appears in the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("Image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("Labels")
    nullableMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("Command")
    nullableListOfStringAdapter.toJson(writer, value_.command)
    writer.name("Args")
    nullableListOfStringAdapter.toJson(writer, value_.args)
    writer.name("Hostname")
    nullableStringAdapter.toJson(writer, value_.hostname)
    writer.name("Env")
    nullableListOfStringAdapter.toJson(writer, value_.env)
    writer.name("Dir")
    nullableStringAdapter.toJson(writer, value_.dir)
    writer.name("User")
    nullableStringAdapter.toJson(writer, value_.user)
    writer.name("Groups")
    nullableListOfStringAdapter.toJson(writer, value_.groups)
    writer.name("Privileges")
    nullableTaskSpecContainerSpecPrivilegesAdapter.toJson(writer, value_.privileges)
    writer.name("TTY")
    nullableBooleanAdapter.toJson(writer, value_.TTY)
    writer.name("OpenStdin")
    nullableBooleanAdapter.toJson(writer, value_.openStdin)
    writer.name("ReadOnly")
    nullableBooleanAdapter.toJson(writer, value_.readOnly)
    writer.name("Mounts")
    nullableListOfMountAdapter.toJson(writer, value_.mounts)
    writer.name("StopSignal")
    nullableStringAdapter.toJson(writer, value_.stopSignal)
    writer.name("StopGracePeriod")
    nullableLongAdapter.toJson(writer, value_.stopGracePeriod)
    writer.name("HealthCheck")
    nullableHealthConfigAdapter.toJson(writer, value_.healthCheck)
    writer.name("Hosts")
    nullableListOfStringAdapter.toJson(writer, value_.hosts)
    writer.name("DNSConfig")
    nullableTaskSpecContainerSpecDNSConfigAdapter.toJson(writer, value_.dnsConfig)
    writer.name("Secrets")
    nullableListOfTaskSpecContainerSpecSecretsAdapter.toJson(writer, value_.secrets)
    writer.name("Configs")
    nullableListOfTaskSpecContainerSpecConfigsAdapter.toJson(writer, value_.configs)
    writer.name("Isolation")
    nullableIsolationAdapter.toJson(writer, value_.isolation)
    writer.name("Init")
    nullableBooleanAdapter.toJson(writer, value_.`init`)
    writer.name("Sysctls")
    nullableMapOfStringStringAdapter.toJson(writer, value_.sysctls)
    writer.name("CapabilityAdd")
    nullableListOfStringAdapter.toJson(writer, value_.capabilityAdd)
    writer.name("CapabilityDrop")
    nullableListOfStringAdapter.toJson(writer, value_.capabilityDrop)
    writer.name("Ulimits")
    nullableListOfResourcesUlimitsAdapter.toJson(writer, value_.ulimits)
    writer.endObject()
  }
}
