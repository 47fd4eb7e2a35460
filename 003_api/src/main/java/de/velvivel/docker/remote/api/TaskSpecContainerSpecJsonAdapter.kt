/*
 * Converts TaskSpecContainerSpec to and from JSON with Moshi, using one nested adapter per value
 * type, each resolved once from the Moshi instance when the adapter is built. Reading matches each
 * JSON name against a fixed table of 28 names and stores the value in a local. It also clears the
 * mask bit for that name's table index. If every bit was cleared it calls the primary constructor
 * directly; otherwise it calls a reflectively found defaults constructor, cached for later calls,
 * which fills in the properties whose bits are still set. Writing emits the same 28 names in table
 * order from the object's properties.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TaskSpecContainerSpecJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskSpecContainerSpec>() {
  /**
   * The position of each name here is the index that selectName returns, the when branch that
   * handles it, and the bit cleared in mask0, so adding or reordering a name means shifting all
   * three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Image", "Labels", "Command",
      "Args", "Hostname", "Env", "Dir", "User", "Groups", "Privileges", "TTY", "OpenStdin",
      "ReadOnly", "Mounts", "StopSignal", "StopGracePeriod", "HealthCheck", "Hosts", "DNSConfig",
      "Secrets", "OomScoreAdj", "Configs", "Isolation", "Init", "Sysctls", "CapabilityAdd",
      "CapabilityDrop", "Ulimits")

  /**
   * The trailing name only labels this lookup in Moshi error messages; the same adapter serves
   * every String property: Image, Hostname, Dir, User and StopSignal.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * Shared by Labels and Sysctls, both string-to-string objects.
   */
  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  /**
   * Shared by the seven string-list properties: Command, Args, Env, Groups, Hosts, CapabilityAdd
   * and CapabilityDrop.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "command")

  private val nullableTaskSpecContainerSpecPrivilegesAdapter:
      JsonAdapter<TaskSpecContainerSpecPrivileges?> = moshi.adapter(TaskSpecContainerSpecPrivileges::class.java,
      emptySet(), "privileges")

  /**
   * Uses the boxed Boolean class so a JSON null can become a Kotlin null; serves TTY, OpenStdin,
   * ReadOnly and Init.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "TTY")

  private val nullableMutableListOfMountAdapter: JsonAdapter<MutableList<Mount>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Mount::class.java),
      emptySet(), "mounts")

  /**
   * Boxed Long for the same null reason; serves StopGracePeriod and OomScoreAdj.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "stopGracePeriod")

  private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> =
      moshi.adapter(HealthConfig::class.java, emptySet(), "healthCheck")

  private val nullableTaskSpecContainerSpecDNSConfigAdapter:
      JsonAdapter<TaskSpecContainerSpecDNSConfig?> =
      moshi.adapter(TaskSpecContainerSpecDNSConfig::class.java, emptySet(), "dnsConfig")

  private val nullableMutableListOfTaskSpecContainerSpecSecretsInnerAdapter:
      JsonAdapter<MutableList<TaskSpecContainerSpecSecretsInner>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      TaskSpecContainerSpecSecretsInner::class.java), emptySet(), "secrets")

  private val nullableMutableListOfTaskSpecContainerSpecConfigsInnerAdapter:
      JsonAdapter<MutableList<TaskSpecContainerSpecConfigsInner>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      TaskSpecContainerSpecConfigsInner::class.java), emptySet(), "configs")

  /**
   * Maps the Isolation JSON value onto the nested enum type of TaskSpecContainerSpec.
   */
  private val nullableIsolationAdapter: JsonAdapter<TaskSpecContainerSpec.Isolation?> =
      moshi.adapter(TaskSpecContainerSpec.Isolation::class.java, emptySet(), "isolation")

  private val nullableMutableListOfResourcesUlimitsInnerAdapter:
      JsonAdapter<MutableList<ResourcesUlimitsInner>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ResourcesUlimitsInner::class.java), emptySet(), "ulimits")

  // Cached constructor that takes the defaults mask, used when some properties are absent.
  @Volatile
  private var constructorRef: Constructor<TaskSpecContainerSpec>? = null

  /**
   * The capacity of 43 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 21 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TaskSpecContainerSpec").append(')') }

  /**
   * Expects the reader to be positioned at a JSON object and consumes it entirely, from
   * beginObject to endObject.
   */
  public override fun fromJson(reader: JsonReader): TaskSpecContainerSpec {
    var image: String? = null
    var labels: MutableMap<String, String>? = null
    var command: MutableList<String>? = null
    var args: MutableList<String>? = null
    var hostname: String? = null
    var env: MutableList<String>? = null
    var dir: String? = null
    var user: String? = null
    var groups: MutableList<String>? = null
    var privileges: TaskSpecContainerSpecPrivileges? = null
    var TTY: Boolean? = null
    var openStdin: Boolean? = null
    var readOnly: Boolean? = null
    var mounts: MutableList<Mount>? = null
    var stopSignal: String? = null
    var stopGracePeriod: Long? = null
    var healthCheck: HealthConfig? = null
    var hosts: MutableList<String>? = null
    var dnsConfig: TaskSpecContainerSpecDNSConfig? = null
    var secrets: MutableList<TaskSpecContainerSpecSecretsInner>? = null
    var oomScoreAdj: Long? = null
    var configs: MutableList<TaskSpecContainerSpecConfigsInner>? = null
    var isolation: TaskSpecContainerSpec.Isolation? = null
    var init: Boolean? = null
    var sysctls: MutableMap<String, String>? = null
    var capabilityAdd: MutableList<String>? = null
    var capabilityDrop: MutableList<String>? = null
    var ulimits: MutableList<ResourcesUlimitsInner>? = null
    // Starts with all 32 bits set; bit i stays set while the name at options index i has not been
    // read, so a set bit later means that property takes its constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default; only a missing name keeps the default.
          image = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 here turns the initial 0xFFFFFFFF into 0xFFFFFFFE. If a name appears
          // twice, the second value overwrites the local and the bit simply stays cleared.
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          command = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          args = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          hostname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          env = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        6 -> {
          dir = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        7 -> {
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }

        8 -> {
          groups = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }

        9 -> {
          privileges = nullableTaskSpecContainerSpecPrivilegesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }

        10 -> {
          // The local keeps the property's upper-case name TTY so it lines up with the constructor
          // parameter name used below.
          TTY = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }

        11 -> {
          openStdin = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }

        12 -> {
          readOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }

        13 -> {
          mounts = nullableMutableListOfMountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }

        14 -> {
          stopSignal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }

        15 -> {
          stopGracePeriod = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }

        16 -> {
          healthCheck = nullableHealthConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }

        17 -> {
          hosts = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }

        18 -> {
          dnsConfig = nullableTaskSpecContainerSpecDNSConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x00040000.inv()
        }

        19 -> {
          secrets = nullableMutableListOfTaskSpecContainerSpecSecretsInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }

        20 -> {
          oomScoreAdj = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00100000.inv()
        }

        21 -> {
          configs = nullableMutableListOfTaskSpecContainerSpecConfigsInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00200000.inv()
        }

        22 -> {
          isolation = nullableIsolationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00400000.inv()
        }

        23 -> {
          init = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00800000.inv()
        }

        24 -> {
          sysctls = nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01000000.inv()
        }

        25 -> {
          capabilityAdd = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02000000.inv()
        }

        26 -> {
          capabilityDrop = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04000000.inv()
        }

        27 -> {
          ulimits = nullableMutableListOfResourcesUlimitsInnerAdapter.fromJson(reader)
          // Bit 27 is the last bit used, so the top four bits of mask0 are never cleared.
          mask0 = mask0 and 0x08000000.inv()
        }
      }
    }
    // Fails if the object is not properly closed; reaching here means every name/value pair was
    // consumed.
    reader.endObject()
    // 0xf0000000 is the mask with all 28 used bits cleared and the unused top four still set, so
    // equality means every name was seen. For example, a body lacking only "Image" leaves
    // 0xf0000001 and falls through to the defaults constructor.
    if (mask0 == 0xf0000000.toInt()) {
      // Every property was present in the JSON, so no defaults are needed.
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
          oomScoreAdj = oomScoreAdj,
          configs = configs,
          isolation = isolation,
          init = init,
          sysctls = sysctls,
          capabilityAdd = capabilityAdd,
          capabilityDrop = capabilityDrop,
          ulimits = ulimits
      )
    }

    // Looks up the constructor that takes the 28 property types, then an Int mask, then the marker
    // type; Map::class.java stands for the two map properties because Kotlin's MutableMap is
    // java.util.Map at runtime. The parameter list must match the property order and types
    // exactly, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<TaskSpecContainerSpec> = this.constructorRef ?:
        TaskSpecContainerSpec::class.java.getDeclaredConstructor(String::class.java,
        Map::class.java, MutableList::class.java, MutableList::class.java, String::class.java,
        MutableList::class.java, String::class.java, String::class.java, MutableList::class.java,
        TaskSpecContainerSpecPrivileges::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, MutableList::class.java,
        String::class.java, Long::class.javaObjectType, HealthConfig::class.java,
        MutableList::class.java, TaskSpecContainerSpecDNSConfig::class.java, MutableList::class.java,
        Long::class.javaObjectType, MutableList::class.java, TaskSpecContainerSpec.Isolation::class.java,
        Boolean::class.javaObjectType, Map::class.java, MutableList::class.java,
        MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the found constructor in the volatile field so later calls on any thread can
        // reuse it instead of repeating the reflective lookup.
        this.constructorRef = it }
    // Arguments follow the same order as the parameter types above. mask0 tells the constructor
    // which properties to default, and the trailing null fills the marker parameter. Any exception
    // thrown inside the constructor reaches the caller wrapped in InvocationTargetException.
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
        oomScoreAdj,
        configs,
        isolation,
        init,
        sysctls,
        capabilityAdd,
        capabilityDrop,
        ulimits,
        mask0,
        null
    )
  }

  /**
   * Writes every property name, including those whose value is null; whether a null actually
   * appears in the output depends on how the nested adapter and the writer's null settings handle
   * it.
   */
  public override fun toJson(writer: JsonWriter, value_: TaskSpecContainerSpec?) {
    if (value_ == null) {
        // The root value itself must not be null; callers that need null support wrap this adapter
        // with nullSafe(), as the message says.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written with the same spelling and order as the options table, so output from this
    // method reads back through fromJson with every bit cleared.
    writer.name("Image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("Labels")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("Command")
    nullableMutableListOfStringAdapter.toJson(writer, value_.command)
    writer.name("Args")
    nullableMutableListOfStringAdapter.toJson(writer, value_.args)
    writer.name("Hostname")
    nullableStringAdapter.toJson(writer, value_.hostname)
    writer.name("Env")
    nullableMutableListOfStringAdapter.toJson(writer, value_.env)
    writer.name("Dir")
    nullableStringAdapter.toJson(writer, value_.dir)
    writer.name("User")
    nullableStringAdapter.toJson(writer, value_.user)
    writer.name("Groups")
    nullableMutableListOfStringAdapter.toJson(writer, value_.groups)
    writer.name("Privileges")
    nullableTaskSpecContainerSpecPrivilegesAdapter.toJson(writer, value_.privileges)
    writer.name("TTY")
    nullableBooleanAdapter.toJson(writer, value_.TTY)
    writer.name("OpenStdin")
    nullableBooleanAdapter.toJson(writer, value_.openStdin)
    writer.name("ReadOnly")
    nullableBooleanAdapter.toJson(writer, value_.readOnly)
    writer.name("Mounts")
    nullableMutableListOfMountAdapter.toJson(writer, value_.mounts)
    writer.name("StopSignal")
    nullableStringAdapter.toJson(writer, value_.stopSignal)
    writer.name("StopGracePeriod")
    nullableLongAdapter.toJson(writer, value_.stopGracePeriod)
    writer.name("HealthCheck")
    nullableHealthConfigAdapter.toJson(writer, value_.healthCheck)
    writer.name("Hosts")
    nullableMutableListOfStringAdapter.toJson(writer, value_.hosts)
    writer.name("DNSConfig")
    nullableTaskSpecContainerSpecDNSConfigAdapter.toJson(writer, value_.dnsConfig)
    writer.name("Secrets")
    nullableMutableListOfTaskSpecContainerSpecSecretsInnerAdapter.toJson(writer, value_.secrets)
    writer.name("OomScoreAdj")
    nullableLongAdapter.toJson(writer, value_.oomScoreAdj)
    writer.name("Configs")
    nullableMutableListOfTaskSpecContainerSpecConfigsInnerAdapter.toJson(writer, value_.configs)
    writer.name("Isolation")
    nullableIsolationAdapter.toJson(writer, value_.isolation)
    writer.name("Init")
    nullableBooleanAdapter.toJson(writer, value_.init)
    writer.name("Sysctls")
    nullableMutableMapOfStringStringAdapter.toJson(writer, value_.sysctls)
    writer.name("CapabilityAdd")
    nullableMutableListOfStringAdapter.toJson(writer, value_.capabilityAdd)
    writer.name("CapabilityDrop")
    nullableMutableListOfStringAdapter.toJson(writer, value_.capabilityDrop)
    writer.name("Ulimits")
    nullableMutableListOfResourcesUlimitsInnerAdapter.toJson(writer, value_.ulimits)
    // Closes the object opened by beginObject above; the two calls must stay paired for the
    // writer's nesting to remain valid.
    writer.endObject()
  }
}
