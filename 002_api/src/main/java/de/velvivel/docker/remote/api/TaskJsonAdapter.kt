/*
 * Converts between JSON objects and Task instances using Moshi, handing each property's value to
 * an adapter created once from the supplied Moshi instance. fromJson matches each key against a
 * fixed name table, stores the value, and clears one bit per seen key in a mask. If every key
 * appeared, the Task constructor is called directly. Otherwise a reflective constructor that takes
 * the mask is used, so the constructor's own defaults can fill the missing fields; that
 * constructor is cached in constructorRef. toJson writes all fourteen names in the same fixed
 * order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.collections.emptySet

/**
 * Adapter for [Task].
 */
class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {
  /**
   * The position of each name here is the index selectName returns and the mask bit cleared for
   * it. Reordering or inserting names would shift both, so the when branches and mask shifts must
   * move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID",
      "Version",
      "CreatedAt",
      "UpdatedAt",
      "Name",
      "Labels",
      "Spec",
      "ServiceID",
      "Slot",
      "NodeID",
      "AssignedGenericResources",
      "Status",
      "DesiredState",
      "JobIteration")

  /**
   * Shared by ID, CreatedAt, UpdatedAt, Name, ServiceID and NodeID. The last argument is only the
   * property name Moshi puts in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ID")

  /**
   * Reused for both Version and JobIteration.
   */
  private val nullableObjectVersionAdapter: JsonAdapter<ObjectVersion?> =
      moshi.adapter<ObjectVersion?>(ObjectVersion::class.java, emptySet(), "version")

  private val nullableMutableMapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>?> =
      moshi.adapter<MutableMap<String, String>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  private val nullableTaskSpecAdapter: JsonAdapter<TaskSpec?> = moshi.adapter<TaskSpec?>(TaskSpec::class.java,
      emptySet(), "spec")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null can be held in the nullable
   * slot.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "slot")

  private val nullableMutableListOfGenericResourcesInnerAdapter:
      JsonAdapter<MutableList<GenericResourcesInner>?> =
      moshi.adapter<MutableList<GenericResourcesInner>?>(Types.newParameterizedType(MutableList::class.java,
      GenericResourcesInner::class.java), emptySet(), "assignedGenericResources")

  private val nullableTaskStatusAdapter: JsonAdapter<TaskStatus?> =
      moshi.adapter<TaskStatus?>(TaskStatus::class.java, emptySet(), "status")

  private val nullableTaskStateAdapter: JsonAdapter<TaskState?> =
      moshi.adapter<TaskState?>(TaskState::class.java, emptySet(), "desiredState")

  /**
   * Volatile makes a constructor cached by one thread visible to others; concurrent first calls
   * may each look it up, which gives the same result.
   */
  @Volatile
  private var constructorRef: Constructor<Task>? = null

  /**
   * Capacity 26 is exactly the length of "GeneratedJsonAdapter(Task)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Task").append(')')
  }

  override fun fromJson(reader: JsonReader): Task {
    var id: String? = null
    var version: ObjectVersion? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var name: String? = null
    var labels: MutableMap<String, String>? = null
    var spec: TaskSpec? = null
    var serviceID: String? = null
    var slot: Int? = null
    var nodeID: String? = null
    var assignedGenericResources: MutableList<GenericResourcesInner>? = null
    var status: TaskStatus? = null
    var desiredState: TaskState? = null
    var jobIteration: ObjectVersion? = null
    // Starts with all bits set, meaning nothing seen yet. A bit still set when reading ends tells
    // the mask-taking constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matching name in options, or -1 for any other key.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values are discarded instead of causing a failure.
          reader.skipValue()
        }
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides any
          // default.
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          version = this.nullableObjectVersionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          createdAt = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          updatedAt = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          labels = this.nullableMutableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          spec = this.nullableTaskSpecAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          serviceID = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          slot = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          nodeID = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          assignedGenericResources =
              this.nullableMutableListOfGenericResourcesInnerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          status = this.nullableTaskStatusAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          desiredState = this.nullableTaskStateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          jobIteration = this.nullableObjectVersionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
      }
    }
    reader.endObject()
    // 0.inv() is all ones and (1 shl 14) - 1 is 16383, the low 14 bits, so the target is -16384:
    // every field bit cleared. If, for example, only Slot were missing, bit 8 stays set, mask0 is
    // -16128, and the else branch runs.
    if (mask0 == (0.inv() and ((1 shl 14) - 1).inv())) {
      return Task(
          id = id,
          version = version,
          createdAt = createdAt,
          updatedAt = updatedAt,
          name = name,
          labels = labels,
          spec = spec,
          serviceID = serviceID,
          slot = slot,
          nodeID = nodeID,
          assignedGenericResources = assignedGenericResources,
          status = status,
          desiredState = desiredState,
          jobIteration = jobIteration
      )
    } else {
      // Looks up the constructor with the 14 property types plus an Int mask and a marker type.
      // Labels is declared as Map here, matching that parameter's erased type. The result is
      // cached so the reflection lookup happens once per adapter.
      val localConstructor: Constructor<Task> = this.constructorRef ?: Task::class.java.getDeclaredConstructor(String::class.java, ObjectVersion::class.java, String::class.java, String::class.java, String::class.java,
          Map::class.java, TaskSpec::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          MutableList::class.java, TaskStatus::class.java, TaskState::class.java, ObjectVersion::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes mask0 so that parameters whose bit is set get their defaults; the final null fills
      // the marker slot.
      return localConstructor.newInstance(
          id,
          version,
          createdAt,
          updatedAt,
          name,
          labels,
          spec,
          serviceID,
          slot,
          nodeID,
          assignedGenericResources,
          status,
          desiredState,
          jobIteration,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted here; nullable handling is left to a nullSafe wrapper, as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value_: Task?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Every name is written even when its value is null. The delegate writes the null, and
      // whether the pair is kept depends on the writer's serializeNulls setting.
      writer.name("ID")
      nullableStringAdapter.toJson(
          writer,
          value_.id
      )
      writer.name("Version")
      nullableObjectVersionAdapter.toJson(
          writer,
          value_.version
      )
      writer.name("CreatedAt")
      nullableStringAdapter.toJson(
          writer,
          value_.createdAt
      )
      writer.name("UpdatedAt")
      nullableStringAdapter.toJson(
          writer,
          value_.updatedAt
      )
      writer.name("Name")
      nullableStringAdapter.toJson(
          writer,
          value_.name
      )
      writer.name("Labels")
      nullableMutableMapOfStringStringAdapter.toJson(
          writer,
          value_.labels
      )
      writer.name("Spec")
      nullableTaskSpecAdapter.toJson(
          writer,
          value_.spec
      )
      writer.name("ServiceID")
      nullableStringAdapter.toJson(
          writer,
          value_.serviceID
      )
      writer.name("Slot")
      nullableIntAdapter.toJson(
          writer,
          value_.slot
      )
      writer.name("NodeID")
      nullableStringAdapter.toJson(
          writer,
          value_.nodeID
      )
      writer.name("AssignedGenericResources")
      nullableMutableListOfGenericResourcesInnerAdapter.toJson(
          writer,
          value_.assignedGenericResources
      )
      writer.name("Status")
      nullableTaskStatusAdapter.toJson(
          writer,
          value_.status
      )
      writer.name("DesiredState")
      nullableTaskStateAdapter.toJson(
          writer,
          value_.desiredState
      )
      // Written through the same ObjectVersion adapter as Version.
      writer.name("JobIteration")
      nullableObjectVersionAdapter.toJson(
          writer,
          value_.jobIteration
      )
      // Output order follows options, but fromJson does not depend on key order, so JSON written
      // here reads back regardless.
      writer.endObject()
  }
}
