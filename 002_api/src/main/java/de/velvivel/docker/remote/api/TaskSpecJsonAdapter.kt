/*
 * Converts between the ten-key TaskSpec JSON object and TaskSpec. Each nested object is delegated
 * to an adapter fetched from Moshi at construction, and ForceUpdate, Runtime and the Networks list
 * use their own adapters. fromJson reads keys in any order, skips unknown ones and clears one mask
 * bit per recognised key. The mask then decides between the primary constructor, when all ten keys
 * appeared, and the reflective default-argument constructor, which is looked up once and kept in
 * constructorRef. toJson writes all ten keys in the order of the options list.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskSpecJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TaskSpec>() {

    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 9 and
     * the mask bits 1 to 512 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "PluginSpec",
        "ContainerSpec",
        "NetworkAttachmentSpec",
        "Resources",
        "RestartPolicy",
        "Placement",
        "ForceUpdate",
        "Runtime",
        "Networks",
        "LogDriver"
    )

    private val nullableTaskSpecPluginSpecAdapter: JsonAdapter<TaskSpecPluginSpec?> =
            moshi.adapter(
                TaskSpecPluginSpec::class.java,
            emptySet(),
            "pluginSpec"
        )

    private val nullableTaskSpecContainerSpecAdapter: JsonAdapter<TaskSpecContainerSpec?> =
            moshi.adapter(
                TaskSpecContainerSpec::class.java,
            emptySet(),
            "containerSpec"
        )

    private val nullableTaskSpecNetworkAttachmentSpecAdapter:
            JsonAdapter<TaskSpecNetworkAttachmentSpec?> =
            moshi.adapter(TaskSpecNetworkAttachmentSpec::class.java, emptySet(), "networkAttachmentSpec")

    private val nullableTaskSpecResourcesAdapter: JsonAdapter<TaskSpecResources?> =
            moshi.adapter(
                TaskSpecResources::class.java,
            emptySet(),
            "resources"
        )

    private val nullableTaskSpecRestartPolicyAdapter: JsonAdapter<TaskSpecRestartPolicy?> =
            moshi.adapter(
                TaskSpecRestartPolicy::class.java,
            emptySet(),
            "restartPolicy"
        )

    private val nullableTaskSpecPlacementAdapter: JsonAdapter<TaskSpecPlacement?> =
            moshi.adapter(
                TaskSpecPlacement::class.java,
            emptySet(),
            "placement"
        )

    /**
     * Used only for ForceUpdate; a JSON number that is not a valid int fails inside this adapter,
     * not here.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "forceUpdate")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "runtime")

    /**
     * Requests List<NetworkAttachmentConfig> so each array element is decoded through Moshi's
     * adapter for NetworkAttachmentConfig.
     */
    private val nullableMutableListOfNetworkAttachmentConfigAdapter:
            JsonAdapter<MutableList<NetworkAttachmentConfig>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            NetworkAttachmentConfig::class.java), emptySet(), "networks")

    private val nullableTaskSpecLogDriverAdapter: JsonAdapter<TaskSpecLogDriver?> =
            moshi.adapter(
                TaskSpecLogDriver::class.java,
            emptySet(),
            "logDriver"
        )

    /**
     * Written after the first lookup and read on later partial objects; a race only repeats the
     * lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TaskSpec>? = null

    override fun toString(): String {
        // 30 is the 21-character prefix, 8 for the class name and 1 for the parenthesis.
        return buildString(30) {
                append("GeneratedJsonAdapter(").append("TaskSpec")
                append(')') }
    }

    override fun fromJson(reader: JsonReader): TaskSpec {
        // Starts at -1 with every bit set; key index n clears bit 2^n, so PluginSpec clears 1 and
        // LogDriver clears 512.
        var mask0 = -1
        var pluginSpec: TaskSpecPluginSpec? = null
        var containerSpec: TaskSpecContainerSpec? = null
        var networkAttachmentSpec: TaskSpecNetworkAttachmentSpec? = null
        var resources: TaskSpecResources? = null
        var restartPolicy: TaskSpecRestartPolicy? = null
        var placement: TaskSpecPlacement? = null
        var forceUpdate: Int? = null
        var runtime: String? = null
        var networks: MutableList<NetworkAttachmentConfig>? = null
        var logDriver: TaskSpecLogDriver? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For names not in options, skipName must come before skipValue so that the reader
            // stays aligned on the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pluginSpec = nullableTaskSpecPluginSpecAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    containerSpec = nullableTaskSpecContainerSpecAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    networkAttachmentSpec =
                            nullableTaskSpecNetworkAttachmentSpecAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    resources = nullableTaskSpecResourcesAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    restartPolicy = nullableTaskSpecRestartPolicyAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    placement = nullableTaskSpecPlacementAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    forceUpdate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    runtime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    networks = nullableMutableListOfNetworkAttachmentConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    logDriver = nullableTaskSpecLogDriverAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has exactly the low ten bits clear. Sending only ContainerSpec and Runtime
        // gives -1 and not 2 and not 128, which is 0xffffff7d, so the other eight parameters take
        // their defaults.
        if (mask0 == 0xfffffc00.toInt()) {
            return TaskSpec(
                pluginSpec = pluginSpec,
                containerSpec = containerSpec,
                networkAttachmentSpec = networkAttachmentSpec,
                resources = resources,
                restartPolicy = restartPolicy,
                placement = placement,
                forceUpdate = forceUpdate,
                runtime = runtime,
                networks = networks,
                logDriver = logDriver
            )
        } else {
            // MutableList::class.java is the erased java.util.List, which is how the networks
            // parameter appears to reflection; the trailing int and marker types select the
            // default-argument constructor.
            val localConstructor: Constructor<TaskSpec> =
                    this.constructorRef ?:
                    TaskSpec::class.java.getDeclaredConstructor(TaskSpecPluginSpec::class.java,
                    TaskSpecContainerSpec::class.java, TaskSpecNetworkAttachmentSpec::class.java,
                    TaskSpecResources::class.java, TaskSpecRestartPolicy::class.java,
                    TaskSpecPlacement::class.java, Int::class.javaObjectType, String::class.java,
                    MutableList::class.java, TaskSpecLogDriver::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Arguments must follow the parameter order above; mask0 tells the constructor which
            // values to replace with defaults, and the marker is passed as null.
            return localConstructor.newInstance(
                pluginSpec,
                containerSpec,
                networkAttachmentSpec,
                resources,
                restartPolicy,
                placement,
                forceUpdate,
                runtime,
                networks,
                logDriver,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaskSpec?) {
        // A null TaskSpec is refused before any output, so nothing partial is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in options order; null properties go through each adapter, and
        // the writer's serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("PluginSpec")
        nullableTaskSpecPluginSpecAdapter.toJson(writer, value_.pluginSpec)

        writer.name("ContainerSpec")
        nullableTaskSpecContainerSpecAdapter.toJson(writer, value_.containerSpec)

        writer.name("NetworkAttachmentSpec")
        nullableTaskSpecNetworkAttachmentSpecAdapter.toJson(writer, value_.networkAttachmentSpec)

        writer.name("Resources")
        nullableTaskSpecResourcesAdapter.toJson(writer, value_.resources)

        writer.name("RestartPolicy")
        nullableTaskSpecRestartPolicyAdapter.toJson(writer, value_.restartPolicy)

        writer.name("Placement")
        nullableTaskSpecPlacementAdapter.toJson(writer, value_.placement)

        writer.name("ForceUpdate")
        nullableIntAdapter.toJson(writer, value_.forceUpdate)

        writer.name("Runtime")
        nullableStringAdapter.toJson(writer, value_.runtime)

        // The list adapter writes a JSON array and encodes each element with the
        // NetworkAttachmentConfig adapter.
        writer.name("Networks")
        nullableMutableListOfNetworkAttachmentConfigAdapter.toJson(writer, value_.networks)

        writer.name("LogDriver")
        nullableTaskSpecLogDriverAdapter.toJson(writer, value_.logDriver)

        writer.endObject()
    }
}
