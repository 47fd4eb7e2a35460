/*
 * Converts between JSON objects with capitalised keys such as "Hostname" and "Env" and ImageConfig
 * values, using Moshi's streaming JsonReader and JsonWriter. Child adapters for each property type
 * are fetched from the Moshi instance once, at construction, and reused for every property of that
 * type in both directions. fromJson keeps each property in a local and records in a bitmask which
 * keys it has seen. If every key was seen it calls the ImageConfig constructor directly; otherwise
 * it calls a reflective defaults constructor, cached in a shared volatile field. toJson writes all
 * twenty-five properties in a fixed order, whatever their values.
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
 * Takes the Moshi instance only to fetch child adapters in the property initialisers below.
 */
class ImageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImageConfig>() {
    /**
     * Key order defines the index that selectName returns, so position n here must match branch n
     * in fromJson and bit n of the mask. Matching is exact and case-sensitive, so a lowercase
     * "hostname" falls to the unknown-key branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Hostname",
        "Domainname",
        "User",
        "AttachStdin",
        "AttachStdout",
        "AttachStderr",
        "ExposedPorts",
        "Tty",
        "OpenStdin",
        "StdinOnce",
        "Env",
        "Cmd",
        "Healthcheck",
        "ArgsEscaped",
        "Image",
        "Volumes",
        "WorkingDir",
        "Entrypoint",
        "NetworkDisabled",
        "MacAddress",
        "OnBuild",
        "Labels",
        "StopSignal",
        "StopTimeout",
        "Shell"
    )

    /**
     * One string adapter serves all seven String properties; the trailing name is only the first
     * property that asked for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "hostname"
    )

    /**
     * javaObjectType requests the boxed Boolean so that JSON null can be read and written; the
     * eight boolean properties share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "attachStdin"
    )

    /**
     * Used for ExposedPorts and Volumes. Values are typed Any, so Moshi's Object handling decodes
     * each value; for example, an empty JSON object {} becomes a map.
     */
    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            Any::class.java
        ),
        emptySet(), "exposedPorts"
    )

    /**
     * Shared by Env, Cmd, Entrypoint, OnBuild and Shell, each read as a list of strings.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ),
        emptySet(), "env"
    )

    /**
     * Delegates the nested Healthcheck object to whatever adapter Moshi resolves for HealthConfig.
     */
    private val nullableHealthConfigAdapter: JsonAdapter<HealthConfig?> = moshi.adapter(
        HealthConfig::class.java,
        emptySet(), "healthcheck"
    )

    /**
     * Only Labels uses this map, whose values must be strings, unlike the Any-valued map above.
     */
    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java
        ),
        emptySet(), "labels"
    )

    /**
     * Boxed Int, so a JSON null for StopTimeout maps to null rather than 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "stopTimeout"
    )

    // Cached synthetic defaults constructor, used when some properties are absent from the JSON
    @Volatile
    private var constructorRef: Constructor<ImageConfig>? = null

    override fun toString(): String {
        // A capacity of 33 is exactly the length of the result: 21 characters of prefix, 11 of the
        // class name and the closing parenthesis.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("ImageConfig").append(')')
        return sb.toString()
    }

    /**
     * Reads one JSON object; input that is not an object makes beginObject throw, and an empty
     * object {} leaves every mask bit set, so all defaults apply.
     */
    override fun fromJson(reader: JsonReader): ImageConfig {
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
        var macAddress: String? = null
        var onBuild: MutableList<String>? = null
        var labels: MutableMap<String, String>? = null
        var stopSignal: String? = null
        var stopTimeout: Int? = null
        var shell: MutableList<String>? = null
        // Bit n stays set until the key at options index n is seen; starting at -1 sets all 32
        // bits, and only the low 25 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, so its last value wins; its bit was already
            // cleared the first time.
            when (reader.selectName(options)) {
                0 -> {
                    hostname = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit marks Hostname as present even when its JSON value is null,
                    // so an explicit null replaces the constructor default instead of falling back
                    // to it.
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
                    exposedPorts = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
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
                    env = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    cmd = nullableMutableListOfStringAdapter.fromJson(reader)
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
                    volumes = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    workingDir = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    entrypoint = nullableMutableListOfStringAdapter.fromJson(reader)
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
                    onBuild = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    labels = nullableMutableMapOfStringStringAdapter.fromJson(reader)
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
                    shell = nullableMutableListOfStringAdapter.fromJson(reader)
                    // Shell is index 24, the highest bit cleared, which is why the complete-mask
                    // value below keeps only bits 25 to 31 set.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // sits at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -33554432 is 0xFE000000: all 25 low bits cleared, meaning every key was seen, so the
        // plain constructor can take every local as it is. If the JSON held only "Image" (index
        // 14), mask0 would be 0xFFFFBFFF, i.e. -16385, and the else branch would run.
        if (mask0 == -33554432) {
            @Suppress("UNCHECKED_CAST") return ImageConfig(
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
            // Looks up the Kotlin defaults constructor: the 25 property types in declaration
            // order, then an int mask and the marker type. If ImageConfig declares different
            // parameters, getDeclaredConstructor throws NoSuchMethodException. Threads racing here
            // may each do the lookup and store an equivalent constructor.
            @Suppress("RemoveExplicitTypeArguments")
            val constructorRef = this.constructorRef ?: ImageConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Map::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, List::class.java, List::class.java, HealthConfig::class.java,
                Boolean::class.javaObjectType, String::class.java, Map::class.java, String::class.java, List::class.java,
                Boolean::class.javaObjectType, String::class.java, List::class.java, Map::class.java, String::class.java,
                Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Cached after the first object that lacks a key, so later calls skip the
                // reflective lookup.
                this.constructorRef = it
            }
            // mask0 tells the constructor which parameters get their declared defaults: for each
            // set bit among the low 25, the passed value (the local's null) is ignored. null fills
            // the marker slot.
            return constructorRef.newInstance(
                hostname,
                domainname, user, attachStdin, attachStdout, attachStderr, exposedPorts, tty,
                openStdin, stdinOnce, env, cmd, healthcheck, argsEscaped, image, volumes,
                workingDir, entrypoint, networkDisabled, macAddress, onBuild, labels,
                stopSignal, stopTimeout, shell, mask0, null
            )
        }
    }

    /**
     * Writes a non-null ImageConfig as one JSON object; null input throws, so callers that need
     * null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ImageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally, in the same order as the options list, so a null
        // property becomes a name with a null value, which JsonWriter drops unless serializeNulls
        // is enabled.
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
        nullableMutableMapOfStringAnyAdapter.toJson(
            writer,
            value_.exposedPorts
        )
        writer.name("Tty")
        nullableBooleanAdapter.toJson(writer, value_.tty)
        writer.name("OpenStdin")
        nullableBooleanAdapter.toJson(writer, value_.openStdin)
        writer.name("StdinOnce")
        nullableBooleanAdapter.toJson(writer, value_.stdinOnce)
        writer.name("Env")
        nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.env
        )
        writer.name("Cmd")
        nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.cmd
        )
        writer.name("Healthcheck")
        nullableHealthConfigAdapter.toJson(
            writer,
            value_.healthcheck
        )
        writer.name("ArgsEscaped")
        nullableBooleanAdapter.toJson(writer, value_.argsEscaped)
        writer.name("Image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("Volumes")
        nullableMutableMapOfStringAnyAdapter.toJson(
            writer,
            value_.volumes
        )
        writer.name("WorkingDir")
        nullableStringAdapter.toJson(writer, value_.workingDir)
        writer.name("Entrypoint")
        nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.entrypoint
        )
        writer.name("NetworkDisabled")
        nullableBooleanAdapter.toJson(
            writer,
            value_.networkDisabled
        )
        writer.name("MacAddress")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        writer.name("OnBuild")
        nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.onBuild
        )
        writer.name("Labels")
        nullableMutableMapOfStringStringAdapter.toJson(
            writer,
            value_.labels
        )
        writer.name("StopSignal")
        nullableStringAdapter.toJson(writer, value_.stopSignal)
        writer.name("StopTimeout")
        // StopTimeout goes out as a JSON number through the boxed Int adapter, or as null when
        // unset.
        nullableIntAdapter.toJson(writer, value_.stopTimeout)
        writer.name("Shell")
        nullableMutableListOfStringAdapter.toJson(
            writer,
            value_.shell
        )
        // Closes the object after the last name-value pair; the output always carries all
        // twenty-five names before this point.
        writer.endObject()
    }
}
