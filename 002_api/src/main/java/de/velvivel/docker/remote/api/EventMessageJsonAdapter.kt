/*
 * Converts EventMessage to and from JSON objects with Moshi, delegating each field to a nullable
 * adapter taken from the Moshi instance at construction. fromJson matches the object's keys
 * against a fixed name list and records in a bit mask which of the six keys appeared. When every
 * key appeared it calls the constructor directly; otherwise it uses a cached reflective
 * constructor that also takes the mask. toJson writes the same six keys in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EventMessage>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EventMessage").append(')')
    }

  /**
   * selectName returns an index into this list, so the branches in fromJson depend on this order,
   * with 0 for Type through 5 for timeNano. Matching is exact, so a key spelled "type" counts as
   * unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Type", "Action", "Actor", "scope", "time", "timeNano")

  private val nullableTypeAdapter: JsonAdapter<EventMessage.Type?> =
      moshi.adapter(EventMessage.Type::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

  private val nullableEventActorAdapter: JsonAdapter<EventActor?> =
      moshi.adapter(EventActor::class.java, emptySet(), "actor")

  private val nullableScopeAdapter: JsonAdapter<EventMessage.Scope?> =
      moshi.adapter(EventMessage.Scope::class.java, emptySet(), "scope")

  /**
   * Both time and timeNano use this adapter, and the boxed Long type lets a JSON null become a
   * null field.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

  /**
   * Filled on first use; if two threads race, each may look up the constructor, which only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EventMessage>? = null

  public override fun fromJson(reader: JsonReader): EventMessage {
    var type: EventMessage.Type? = null
    var action: String? = null
    var actor: EventActor? = null
    var scope: EventMessage.Scope? = null
    var time: Long? = null
    var timeNano: Long? = null
    // Starts with all bits set, and each key found clears its own bit, from bit 0 for Type to bit
    // 5 for timeNano. A key clears its bit even when its value is JSON null, so an explicit null
    // replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          actor = nullableEventActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scope = nullableScopeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          time = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timeNano = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all six low bits leaves 0xffffffc0. For example, if only Type and time are present,
    // bits 0 and 4 are cleared, giving 0xffffffee, so the constructor path below runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EventMessage(
          type = type,
          action = action,
          actor = actor,
          scope = scope,
          time = time,
          timeNano = timeNano
      )
    }
    // Kotlin's default-argument constructor takes the mask plus a marker parameter, and each
    // parameter whose bit is still set gets its default value instead of the null passed here.
    val localConstructor: Constructor<EventMessage> = this.constructorRef ?:
        EventMessage::class.java.getDeclaredConstructor(EventMessage.Type::class.java, String::class.java, EventActor::class.java, EventMessage.Scope::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        type,
        action,
        actor,
        scope,
        time,
        timeNano,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EventMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys use the same spelling as the options list, so fromJson maps each written key back
    // to the same field.
    writer.beginObject()
    writer.name("Type")
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("Action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("Actor")
    nullableEventActorAdapter.toJson(writer, value_.actor)
    writer.name("scope")
    nullableScopeAdapter.toJson(writer, value_.scope)
    writer.name("time")
    nullableLongAdapter.toJson(writer, value_.time)
    writer.name("timeNano")
    nullableLongAdapter.toJson(writer, value_.timeNano)
    writer.endObject()
  }
}
