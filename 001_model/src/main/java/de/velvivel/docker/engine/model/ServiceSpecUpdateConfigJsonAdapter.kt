/*
 * Reads and writes ServiceSpecUpdateConfig as a JSON object with six keys, using a Moshi adapter
 * per value type that is resolved once at construction. While parsing, fromJson tracks which keys
 * it has seen in a bit mask. A complete object goes straight to the constructor, and a partial one
 * goes through a reflectively found defaults constructor that is cached in a volatile field.
 * toJson emits every key in declaration order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ServiceSpecUpdateConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceSpecUpdateConfig>() {
  /**
   * Indexes 0 to 5 that selectName returns follow this key order and drive the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Parallelism",
      "Delay",
      "FailureAction",
      "Monitor",
      "MaxFailureRatio",
      "Order")

  /**
   * Shared by the three Long properties: parallelism, delay and monitor.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parallelism")

  private val nullableFailureActionAdapter: JsonAdapter<ServiceSpecUpdateConfig.FailureAction?> =
      moshi.adapter(ServiceSpecUpdateConfig.FailureAction::class.java, emptySet(), "failureAction")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "maxFailureRatio")

  private val nullableOrderAdapter: JsonAdapter<ServiceSpecUpdateConfig.Order?> =
      moshi.adapter(ServiceSpecUpdateConfig.Order::class.java, emptySet(), "order")

  /**
   * Filled lazily on the first partial object; volatile publication lets other threads reuse it,
   * and a duplicate lookup under a race stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceSpecUpdateConfig>? = null

  /**
   * 45 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ServiceSpecUpdateConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): ServiceSpecUpdateConfig {
    var parallelism: Long? = null
    var delay: Long? = null
    var failureAction: ServiceSpecUpdateConfig.FailureAction? = null
    var monitor: Long? = null
    var maxFailureRatio: BigDecimal? = null
    var order: ServiceSpecUpdateConfig.Order? = null
    // All bits start as 1, and reading a key clears its bit, from bit 0 for Parallelism to bit 5
    // for Order; a JSON null still counts as present and overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skips both the name and its value of any key that is not in the options table.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          parallelism = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          delay = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          failureAction = nullableFailureActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          monitor = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxFailureRatio = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          order = nullableOrderAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Equal to 0xffffffc0 only when all six keys were read, so the direct constructor call needs
    // no defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      ServiceSpecUpdateConfig(
          parallelism = parallelism,
          delay = delay,
          failureAction = failureAction,
          monitor = monitor,
          maxFailureRatio = maxFailureRatio,
          order = order
      )
    } else {
      // Example: a body with only Delay and MaxFailureRatio leaves mask 0xffffffed, and bits 0, 2,
      // 3 and 5 tell the constructor to default Parallelism, FailureAction, Monitor and Order; the
      // final null argument fills the marker parameter.
      val localConstructor: Constructor<ServiceSpecUpdateConfig> =
          this.constructorRef ?: ServiceSpecUpdateConfig::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, ServiceSpecUpdateConfig.FailureAction::class.java, Long::class.javaObjectType, BigDecimal::class.java, ServiceSpecUpdateConfig.Order::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          parallelism,
          delay,
          failureAction,
          monitor,
          maxFailureRatio,
          order,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on null instead of writing it; nullSafe wrapping deals with null values before this
   * point.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceSpecUpdateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes every name in a fixed order, and null properties are still passed to their adapters.
    writer.name("Parallelism")
    nullableLongAdapter.toJson(writer, value_.parallelism)
    writer.name("Delay")
    nullableLongAdapter.toJson(writer, value_.delay)
    writer.name("FailureAction")
    nullableFailureActionAdapter.toJson(writer, value_.failureAction)
    writer.name("Monitor")
    nullableLongAdapter.toJson(writer, value_.monitor)
    writer.name("MaxFailureRatio")
    nullableBigDecimalAdapter.toJson(writer, value_.maxFailureRatio)
    writer.name("Order")
    nullableOrderAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
