/*
 * Converts between a JSON object with the keys Parallelism, Delay, FailureAction, Monitor,
 * MaxFailureRatio and Order and a ServiceSpecRollbackConfig, handing each value to an adapter that
 * the Moshi instance supplies at construction. fromJson matches keys through a prebuilt options
 * table and records in a bit mask which keys appeared. It then calls either the plain constructor
 * or a reflective defaults constructor, which is cached after its first lookup. toJson writes the
 * same six keys in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ServiceSpecRollbackConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceSpecRollbackConfig>() {
  /**
   * The order of these keys fixes the indexes that selectName returns, so it must stay aligned
   * with the when branches 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Parallelism",
      "Delay",
      "FailureAction",
      "Monitor",
      "MaxFailureRatio",
      "Order")

  /**
   * One Long adapter serves parallelism, delay and monitor alike.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parallelism")

  private val nullableFailureActionAdapter: JsonAdapter<ServiceSpecRollbackConfig.FailureAction?> =
      moshi.adapter(ServiceSpecRollbackConfig.FailureAction::class.java, emptySet(),
      "failureAction")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "maxFailureRatio")

  private val nullableOrderAdapter: JsonAdapter<ServiceSpecRollbackConfig.Order?> =
      moshi.adapter(ServiceSpecRollbackConfig.Order::class.java, emptySet(), "order")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; two threads racing
   * may each look it up, and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceSpecRollbackConfig>? = null

  /**
   * Capacity 47 is exactly the length of the built string.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ServiceSpecRollbackConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): ServiceSpecRollbackConfig {
    var parallelism: Long? = null
    var delay: Long? = null
    var failureAction: ServiceSpecRollbackConfig.FailureAction? = null
    var monitor: Long? = null
    var maxFailureRatio: BigDecimal? = null
    var order: ServiceSpecRollbackConfig.Order? = null
    // Every bit starts set, and each key that is read clears its own bit (Parallelism is bit 0,
    // Order is bit 5); a key read as JSON null still clears its bit, so the explicit null replaces
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values so the reader stays in step.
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
    // 0xffffffc0 means all six low bits are cleared, so every property was present and no defaults
    // are needed.
    return if (mask0 == 0xffffffc0.toInt()) {
      ServiceSpecRollbackConfig(
          parallelism = parallelism,
          delay = delay,
          failureAction = failureAction,
          monitor = monitor,
          maxFailureRatio = maxFailureRatio,
          order = order
      )
    } else {
      // Example: reading only Parallelism and Order leaves mask 0xffffffde, with bits 1 to 4 still
      // set, so the constructor fills Delay, FailureAction, Monitor and MaxFailureRatio with their
      // declared defaults; the trailing null fills the marker parameter.
      val localConstructor: Constructor<ServiceSpecRollbackConfig> =
          this.constructorRef ?: ServiceSpecRollbackConfig::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, ServiceSpecRollbackConfig.FailureAction::class.java, Long::class.javaObjectType, BigDecimal::class.java, ServiceSpecRollbackConfig.Order::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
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
   * A null value is rejected rather than written; wrapping the adapter with nullSafe handles null
   * before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceSpecRollbackConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are emitted in a fixed order, and each value goes to its adapter even when it
    // is null.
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
