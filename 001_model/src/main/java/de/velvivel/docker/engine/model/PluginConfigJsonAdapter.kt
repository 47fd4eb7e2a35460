/*
 * Converts between JSON objects and PluginConfig instances with Moshi, handing each property to a
 * child adapter obtained from the Moshi instance at construction. fromJson matches keys against a
 * fixed options table and collects values into locals. It records in a bit mask which of the three
 * optional properties appeared, then builds the object either through the plain constructor or
 * through a cached reflective constructor that fills in Kotlin defaults. toJson writes all sixteen
 * properties back with the same key spelling and order. Apart from the cached constructor, no
 * state is kept between calls.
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
 * Child adapters are resolved once, here, from the given Moshi, so every property type of
 * PluginConfig must be adaptable by that Moshi or creating this adapter fails.
 */
internal class PluginConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PluginConfig>() {
    /**
     * selectName returns a key's position in this list, and fromJson's when branches are numbered
     * by that position, so this order must stay in step with those branches. Keys match exactly,
     * which is why "rootfs" stays lowercase while the rest are capitalised.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Description",
        "Documentation",
        "Interface",
        "Entrypoint",
        "WorkDir",
        "Network",
        "Linux",
        "PropagatedMount",
        "IpcHost",
        "PidHost",
        "Mounts",
        "Env",
        "Args",
        "DockerVersion",
        "User",
        "rootfs")

    /**
     * One String adapter serves Description, Documentation, WorkDir and PropagatedMount. The last
     * argument is only the field name Moshi uses when describing a failure.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val pluginConfigInterfaceAdapter: JsonAdapter<PluginConfigInterface> =
        moshi.adapter(PluginConfigInterface::class.java, emptySet(), "interface")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "entrypoint")

    private val pluginConfigNetworkAdapter: JsonAdapter<PluginConfigNetwork> = moshi.adapter(
        PluginConfigNetwork::class.java, emptySet(), "network")

    private val pluginConfigLinuxAdapter: JsonAdapter<PluginConfigLinux> = moshi.adapter(
        PluginConfigLinux::class.java, emptySet(), "linux")

    /**
     * Shared by IpcHost and PidHost; fromJson still treats a null result as an error for both.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "ipcHost")

    private val listOfPluginMountAdapter: JsonAdapter<List<PluginMount>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PluginMount::class.java), emptySet(), "mounts")

    private val listOfPluginEnvAdapter: JsonAdapter<List<PluginEnv>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PluginEnv::class.java), emptySet(), "env")

    private val pluginConfigArgsAdapter: JsonAdapter<PluginConfigArgs> = moshi.adapter(
        PluginConfigArgs::class.java, emptySet(), "args")

    /**
     * Used only for DockerVersion, whose value may be missing or null without failing the read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dockerVersion")

    private val nullablePluginConfigUserAdapter: JsonAdapter<PluginConfigUser?> = moshi.adapter(
        PluginConfigUser::class.java, emptySet(), "user")

    private val nullablePluginConfigRootfsAdapter: JsonAdapter<PluginConfigRootfs?> = moshi.adapter(
        PluginConfigRootfs::class.java, emptySet(), "rootfs")

    /**
     * Holds the reflective constructor found on the first read that needs defaults, so later reads
     * reuse it. Volatile makes a value stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PluginConfig>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("PluginConfig").append(')') }

    /**
     * Reads one JSON object. The thirteen properties from Description to Args must be present and
     * non-null, while DockerVersion, User and rootfs may be missing or null. Keys not in options
     * are ignored.
     */
    override fun fromJson(reader: JsonReader): PluginConfig {
        var description: String? = null
        var documentation: String? = null
        var interface_: PluginConfigInterface? = null
        var entrypoint: List<String>? = null
        var workDir: String? = null
        var network: PluginConfigNetwork? = null
        var linux: PluginConfigLinux? = null
        var propagatedMount: String? = null
        var ipcHost: Boolean? = null
        var pidHost: Boolean? = null
        var mounts: List<PluginMount>? = null
        var env: List<PluginEnv>? = null
        var args: PluginConfigArgs? = null
        var dockerVersion: String? = null
        var user: PluginConfigUser? = null
        var rootfs: PluginConfigRootfs? = null
        // Every bit starts set. Bits 13, 14 and 15 stand for DockerVersion, User and rootfs and
        // are cleared when their key is read, and the constructor later treats a bit that is still
        // set as "use this parameter's default". No other bit is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options. Any other value is that key's index
            // in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key. A
                    // key repeated in the input simply overwrites the earlier local.
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here, naming both the
                // property and the JSON key, rather than later as a missing property.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "Description", reader)
                1 -> documentation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentation",
                    "Documentation", reader)
                2 -> interface_ = pluginConfigInterfaceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("interface_",
                    "Interface", reader)
                3 -> entrypoint = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entrypoint",
                    "Entrypoint", reader)
                4 -> workDir = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workDir",
                    "WorkDir", reader)
                5 -> network = pluginConfigNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
                    "Network", reader)
                6 -> linux = pluginConfigLinuxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linux",
                    "Linux", reader)
                7 -> propagatedMount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propagatedMount",
                    "PropagatedMount", reader)
                8 -> ipcHost = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipcHost",
                    "IpcHost", reader)
                9 -> pidHost = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pidHost",
                    "PidHost", reader)
                10 -> mounts = listOfPluginMountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mounts",
                    "Mounts", reader)
                11 -> env = listOfPluginEnvAdapter.fromJson(reader) ?: throw Util.unexpectedNull("env",
                    "Env", reader)
                12 -> args = pluginConfigArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args",
                    "Args", reader)
                // The bit is cleared even when the value read is null, so an explicit null stays
                // null instead of falling back to the default.
                13 -> {
                    dockerVersion = nullableStringAdapter.fromJson(reader)
                    // Property present, clear its Constructor mask bit so its default is not used
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    user = nullablePluginConfigUserAdapter.fromJson(reader)
                    // Property present, clear its Constructor mask bit so its default is not used
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    rootfs = nullablePluginConfigRootfsAdapter.fromJson(reader)
                    // Property present, clear its Constructor mask bit so its default is not used
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }

        reader.endObject()
        // 0xffff1fff is -1 with bits 13, 14 and 15 cleared, meaning all three optional keys were
        // seen, so every argument is known and a direct constructor call avoids reflection. For
        // example, input with DockerVersion and User but no rootfs leaves mask0 at 0xffff9fff, so
        // control falls through to the reflective path and rootfs takes its default.
        if (mask0 == 0xffff1fff.toInt()) {
            // All parameters with default values present, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return PluginConfig(description = description ?: throw Util.missingProperty("description",
                "Description", reader),
                documentation = documentation ?: throw Util.missingProperty("documentation",
                "Documentation", reader),
                interface_ = interface_ ?: throw Util.missingProperty("interface_",
                "Interface", reader),
                entrypoint = entrypoint ?: throw Util.missingProperty("entrypoint",
                "Entrypoint", reader),
                workDir = workDir ?: throw Util.missingProperty("workDir", "WorkDir",
                reader),
                network = network ?: throw Util.missingProperty("network", "Network",
                reader),
                linux = linux ?: throw Util.missingProperty("linux", "Linux", reader),
                propagatedMount = propagatedMount ?: throw Util.missingProperty("propagatedMount",
                "PropagatedMount", reader),
                ipcHost = ipcHost ?: throw Util.missingProperty("ipcHost", "IpcHost",
                reader),
                pidHost = pidHost ?: throw Util.missingProperty("pidHost", "PidHost",
                reader),
                mounts = mounts ?: throw Util.missingProperty("mounts", "Mounts",
                reader),
                env = env ?: throw Util.missingProperty("env", "Env", reader),
                args = args ?: throw Util.missingProperty("args", "Args", reader),
                dockerVersion = dockerVersion,
                user = user,
                rootfs = rootfs)
        }
        // Reflective lookup
        @Suppress("RedundantNullableReturnType")
        val localConstructor: Constructor<PluginConfig> = this.constructorRef
            ?: PluginConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    PluginConfigInterface::class.java,
                    List::class.java,
                    String::class.java,
                    PluginConfigNetwork::class.java,
                    PluginConfigLinux::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    PluginConfigArgs::class.java,
                    String::class.java,
                    PluginConfigUser::class.java,
                    PluginConfigRootfs::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the result lets later reads that omit an optional key skip
                // getDeclaredConstructor. The parameter types above must match PluginConfig's
                // constructor order, followed by the Int mask and the marker type, or the lookup
                // throws.
                this.constructorRef = it
            }
        // Arguments follow the declared parameter order, then the mask so Kotlin applies defaults
        // for bits still set, then null for the marker parameter. Required properties are checked
        // here just as on the direct path, and a missing one throws before newInstance runs.
        return localConstructor.newInstance(description ?: throw Util.missingProperty("description",
                "Description", reader),
                documentation ?: throw Util.missingProperty("documentation",
                "Documentation", reader),
                interface_ ?: throw Util.missingProperty("interface_", "Interface",
                reader),
                entrypoint ?: throw Util.missingProperty("entrypoint", "Entrypoint",
                reader),
                workDir ?: throw Util.missingProperty("workDir", "WorkDir", reader),
                network ?: throw Util.missingProperty("network", "Network", reader),
                linux ?: throw Util.missingProperty("linux", "Linux", reader),
                propagatedMount ?: throw Util.missingProperty("propagatedMount",
                "PropagatedMount", reader),
                ipcHost ?: throw Util.missingProperty("ipcHost", "IpcHost", reader),
                pidHost ?: throw Util.missingProperty("pidHost", "PidHost", reader),
                mounts ?: throw Util.missingProperty("mounts", "Mounts", reader),
                env ?: throw Util.missingProperty("env", "Env", reader),
                args ?: throw Util.missingProperty("args", "Args", reader),
                dockerVersion,
                user,
                rootfs,
                mask0,
                null)
    }

    /**
     * A null PluginConfig is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PluginConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes every property, including the three optional ones even when they are
        // null. Key spelling matches options, so output read back by fromJson reaches the same
        // branches.
        writer.beginObject()
        writer.name("Description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("Documentation")
        stringAdapter.toJson(writer, value_.documentation)
        writer.name("Interface")
        pluginConfigInterfaceAdapter.toJson(writer, value_.interface_)
        writer.name("Entrypoint")
        listOfStringAdapter.toJson(writer, value_.entrypoint)
        writer.name("WorkDir")
        stringAdapter.toJson(writer, value_.workDir)
        writer.name("Network")
        pluginConfigNetworkAdapter.toJson(writer, value_.network)
        writer.name("Linux")
        pluginConfigLinuxAdapter.toJson(writer, value_.linux)
        writer.name("PropagatedMount")
        stringAdapter.toJson(writer, value_.propagatedMount)
        writer.name("IpcHost")
        booleanAdapter.toJson(writer, value_.ipcHost)
        writer.name("PidHost")
        booleanAdapter.toJson(writer, value_.pidHost)
        writer.name("Mounts")
        listOfPluginMountAdapter.toJson(writer, value_.mounts)
        writer.name("Env")
        listOfPluginEnvAdapter.toJson(writer, value_.env)
        writer.name("Args")
        pluginConfigArgsAdapter.toJson(writer, value_.args)
        // The nullable adapters accept null values here, while the adapters above only ever
        // receive values that Kotlin's non-null property types guarantee.
        writer.name("DockerVersion")
        nullableStringAdapter.toJson(writer, value_.dockerVersion)
        writer.name("User")
        nullablePluginConfigUserAdapter.toJson(writer, value_.user)
        writer.name("rootfs")
        nullablePluginConfigRootfsAdapter.toJson(writer, value_.rootfs)
        writer.endObject()
    }
}
