/*
 * Converts ContainerInspectResponse objects to and from JSON objects whose keys are the
 * capitalised names in options. fromJson reads each key into a local, dispatched by the key's
 * index in options, and records every key it sees in a bit mask. The mask decides the build step:
 * a plain constructor call when all 27 keys appeared, otherwise a reflective defaults constructor,
 * looked up once and cached in constructorRef. toJson writes all 27 keys in the same fixed order,
 * passing each value to the same per-type child adapter that fromJson uses.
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
 * Child adapters are fetched from the supplied Moshi once, at construction, and reused for every
 * call; the only state that changes later is constructorRef.
 */
internal class ContainerInspectResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContainerInspectResponse>() {
  /**
   * The position of each name here is the index selectName returns, the when branch that handles
   * it and the bit that branch clears in mask0, so inserting or reordering a name means
   * renumbering all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Created", "Path", "Args",
      "State", "Image", "ResolvConfPath", "HostnamePath", "HostsPath", "LogPath", "Name",
      "RestartCount", "Driver", "Platform", "ImageManifestDescriptor", "MountLabel", "ProcessLabel",
      "AppArmorProfile", "ExecIDs", "HostConfig", "GraphDriver", "Storage", "SizeRw", "SizeRootFs",
      "Mounts", "Config", "NetworkSettings")

  /**
   * One String adapter serves every String property, not just id; the last argument only labels
   * the property when Moshi reports a lookup failure.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "args")

  private val nullableContainerStateAdapter: JsonAdapter<ContainerState?> =
      moshi.adapter(ContainerState::class.java, emptySet(), "state")

  /**
   * The boxed Int type is used so that a JSON null decodes to a null restartCount instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "restartCount")

  private val nullableOCIDescriptorAdapter: JsonAdapter<OCIDescriptor?> =
      moshi.adapter(OCIDescriptor::class.java, emptySet(), "imageManifestDescriptor")

  private val nullableHostConfigAdapter: JsonAdapter<HostConfig?> =
      moshi.adapter(HostConfig::class.java, emptySet(), "hostConfig")

  private val nullableDriverDataAdapter: JsonAdapter<DriverData?> =
      moshi.adapter(DriverData::class.java, emptySet(), "graphDriver")

  private val nullableStorageAdapter: JsonAdapter<Storage?> =
      moshi.adapter(Storage::class.java, emptySet(), "storage")

  /**
   * Shared by sizeRw and sizeRootFs; the boxed Long type lets either take a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sizeRw")

  private val nullableMutableListOfMountPointAdapter: JsonAdapter<MutableList<MountPoint>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MountPoint::class.java),
      emptySet(), "mounts")

  private val nullableContainerConfigAdapter: JsonAdapter<ContainerConfig?> =
      moshi.adapter(ContainerConfig::class.java, emptySet(), "config")

  private val nullableNetworkSettingsAdapter: JsonAdapter<NetworkSettings?> =
      moshi.adapter(NetworkSettings::class.java, emptySet(), "networkSettings")

  @Volatile
  private var constructorRef: Constructor<ContainerInspectResponse>? = null

  /**
   * The initial capacity of 46 is the exact length of the built string: 21 characters for the
   * prefix, 24 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ContainerInspectResponse").append(')')
    }

  /**
   * A key that is present but holds JSON null still counts as present: the field becomes null and
   * does not get its default. Only an absent key falls back to the constructor default. If a key
   * repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): ContainerInspectResponse {
    var id: String? = null
    var created: String? = null
    var path: String? = null
    var args: MutableList<String>? = null
    var state: ContainerState? = null
    var image: String? = null
    var resolvConfPath: String? = null
    var hostnamePath: String? = null
    var hostsPath: String? = null
    var logPath: String? = null
    var name: String? = null
    var restartCount: Int? = null
    var driver: String? = null
    var platform: String? = null
    var imageManifestDescriptor: OCIDescriptor? = null
    var mountLabel: String? = null
    var processLabel: String? = null
    var appArmorProfile: String? = null
    var execIDs: MutableList<String>? = null
    var hostConfig: HostConfig? = null
    var graphDriver: DriverData? = null
    var storage: Storage? = null
    var sizeRw: Long? = null
    var sizeRootFs: Long? = null
    var mounts: MutableList<MountPoint>? = null
    var config: ContainerConfig? = null
    var networkSettings: NetworkSettings? = null
    // Each read property clears its bit; remaining set bits select constructor defaults.
    var mask0 = -1
    // Fails unless the next token opens an object, so a top-level array or primitive cannot reach
    // the loop.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks Id as seen. Each later branch clears the bit that matches its
          // options index, 0 through 26.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          created = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          args = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          state = nullableContainerStateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          resolvConfPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          hostnamePath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          hostsPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          logPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          // restartCount uses bit 11, so a body that has every key except RestartCount ends with
          // mask0 equal to 0xf8000800.
          restartCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          driver = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          imageManifestDescriptor = nullableOCIDescriptorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          mountLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          processLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          appArmorProfile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          execIDs = nullableMutableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          hostConfig = nullableHostConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          graphDriver = nullableDriverDataAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          storage = nullableStorageAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          // sizeRw and sizeRootFs are kept apart only by their bits, 22 and 23; both are read by
          // the same adapter.
          sizeRw = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          sizeRootFs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          mounts = nullableMutableListOfMountPointAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          config = nullableContainerConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          networkSettings = nullableNetworkSettingsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. A field is only built after the whole object has been read, so a
    // malformed tail fails before any constructor runs.
    reader.endObject()
    // All properties were present.
    if (mask0 == 0xf8000000.toInt()) {
      return ContainerInspectResponse(
          id = id,
          created = created,
          path = path,
          args = args,
          state = state,
          image = image,
          resolvConfPath = resolvConfPath,
          hostnamePath = hostnamePath,
          hostsPath = hostsPath,
          logPath = logPath,
          name = name,
          restartCount = restartCount,
          driver = driver,
          platform = platform,
          imageManifestDescriptor = imageManifestDescriptor,
          mountLabel = mountLabel,
          processLabel = processLabel,
          appArmorProfile = appArmorProfile,
          execIDs = execIDs,
          hostConfig = hostConfig,
          graphDriver = graphDriver,
          storage = storage,
          sizeRw = sizeRw,
          sizeRootFs = sizeRootFs,
          mounts = mounts,
          config = config,
          networkSettings = networkSettings
      )
    } else {
      // Use the synthetic defaults constructor so missing properties get their default values.
      val localConstructor: Constructor<ContainerInspectResponse> = this.constructorRef
          ?: ContainerInspectResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, MutableList::class.java,
          ContainerState::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, OCIDescriptor::class.java, String::class.java,
          String::class.java, String::class.java, MutableList::class.java, HostConfig::class.java,
          DriverData::class.java, Storage::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, MutableList::class.java, ContainerConfig::class.java,
          NetworkSettings::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing Int parameter receives mask0, and each set bit among 0 to 26 makes the
      // constructor use that parameter's default in place of the passed null. The final null fills
      // the marker parameter, which exists only to tell this constructor's signature apart. The
      // extra high bits match no parameter. For example, if only Id is absent, mask0 is 0xf8000001
      // and only id gets its default.
      return localConstructor.newInstance(
          id,
          created,
          path,
          args,
          state,
          image,
          resolvConfPath,
          hostnamePath,
          hostsPath,
          logPath,
          name,
          restartCount,
          driver,
          platform,
          imageManifestDescriptor,
          mountLabel,
          processLabel,
          appArmorProfile,
          execIDs,
          hostConfig,
          graphDriver,
          storage,
          sizeRw,
          sizeRootFs,
          mounts,
          config,
          networkSettings,
          mask0,
          null
      )
    }
  }

  /**
   * Unlike the child adapters, this adapter rejects a null root value. Wrapping it with nullSafe()
   * turns a null root into a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerInspectResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written every time, whatever its value. Whether a null property shows up as an
    // explicit null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("Created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("Path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.name("Args")
    nullableMutableListOfStringAdapter.toJson(writer, value_.args)
    writer.name("State")
    nullableContainerStateAdapter.toJson(writer, value_.state)
    writer.name("Image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("ResolvConfPath")
    nullableStringAdapter.toJson(writer, value_.resolvConfPath)
    writer.name("HostnamePath")
    nullableStringAdapter.toJson(writer, value_.hostnamePath)
    writer.name("HostsPath")
    nullableStringAdapter.toJson(writer, value_.hostsPath)
    writer.name("LogPath")
    nullableStringAdapter.toJson(writer, value_.logPath)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("RestartCount")
    // Written through the boxed Int adapter, so a null restartCount is passed to the writer as a
    // null value rather than failing.
    nullableIntAdapter.toJson(writer, value_.restartCount)
    writer.name("Driver")
    nullableStringAdapter.toJson(writer, value_.driver)
    writer.name("Platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("ImageManifestDescriptor")
    nullableOCIDescriptorAdapter.toJson(writer, value_.imageManifestDescriptor)
    writer.name("MountLabel")
    nullableStringAdapter.toJson(writer, value_.mountLabel)
    writer.name("ProcessLabel")
    nullableStringAdapter.toJson(writer, value_.processLabel)
    writer.name("AppArmorProfile")
    nullableStringAdapter.toJson(writer, value_.appArmorProfile)
    writer.name("ExecIDs")
    nullableMutableListOfStringAdapter.toJson(writer, value_.execIDs)
    writer.name("HostConfig")
    nullableHostConfigAdapter.toJson(writer, value_.hostConfig)
    writer.name("GraphDriver")
    nullableDriverDataAdapter.toJson(writer, value_.graphDriver)
    writer.name("Storage")
    nullableStorageAdapter.toJson(writer, value_.storage)
    writer.name("SizeRw")
    nullableLongAdapter.toJson(writer, value_.sizeRw)
    writer.name("SizeRootFs")
    nullableLongAdapter.toJson(writer, value_.sizeRootFs)
    writer.name("Mounts")
    nullableMutableListOfMountPointAdapter.toJson(writer, value_.mounts)
    writer.name("Config")
    nullableContainerConfigAdapter.toJson(writer, value_.config)
    writer.name("NetworkSettings")
    nullableNetworkSettingsAdapter.toJson(writer, value_.networkSettings)
    // Key names and order mirror options, so the output of toJson can be read back by fromJson
    // with every key present, which takes the direct-constructor path.
    writer.endObject()
  }
}
