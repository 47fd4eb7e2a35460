/*
 * Converts between JSON objects and ServiceSpecUpdateConfig, reading and writing six optional
 * properties under capitalized names. fromJson records which names appeared in a bitmask. When any
 * are missing, it builds the object through a defaults constructor found by reflection and cached
 * in constructorRef. toJson always emits all six names in a fixed order. Each value goes through a
 * nullable delegate adapter obtained from the Moshi instance at construction.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * JSON adapter for [ServiceSpecUpdateConfig].
 */
public class ServiceSpecUpdateConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceSpecUpdateConfig>() {
  /**
   * The index in this list is what selectName returns, so these positions must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Parallelism", "Delay",
      "FailureAction", "Monitor", "MaxFailureRatio", "Order")

  /**
   * Shared by parallelism, delay and monitor, since all three are nullable Long.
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
   * Filled on first use in fromJson and then reused; volatile so a lookup done by one thread
   * becomes visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceSpecUpdateConfig>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ServiceSpecUpdateConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): ServiceSpecUpdateConfig {
    // Starts with all bits set, and reading a property clears its bit even when the JSON value is
    // null, so an explicit null replaces the default.
    var mask0 = -1
    var parallelism: Long? = null
    var delay: Long? = null
    var failureAction: ServiceSpecUpdateConfig.FailureAction? = null
    var monitor: Long? = null
    var maxFailureRatio: BigDecimal? = null
    var order: ServiceSpecUpdateConfig.Order? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parallelism = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          delay = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          failureAction = nullableFailureActionAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          monitor = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          maxFailureRatio = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          order = nullableOrderAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        -1 -> {
          // Unknown names are discarded along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the low six bits are all cleared, meaning every property appeared. For
    // example, with just Delay and Order present, mask0 is -1 & ~2 & ~32 = 0xffffffdd, so the else
    // branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      return ServiceSpecUpdateConfig(
        parallelism = parallelism,
        delay = delay,
        failureAction = failureAction,
        monitor = monitor,
        maxFailureRatio = maxFailureRatio,
        order = order
      )
    } else {
      // This Kotlin synthetic constructor takes the mask and a marker; each bit still set makes it
      // use that parameter's declared default.
      val localConstructor: Constructor<ServiceSpecUpdateConfig> = this.constructorRef ?:
          ServiceSpecUpdateConfig::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, ServiceSpecUpdateConfig.FailureAction::class.java,
          Long::class.javaObjectType, BigDecimal::class.java,
          ServiceSpecUpdateConfig.Order::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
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
   * Null properties are handed to the writer as null; whether their names appear depends on the
   * writer's null-serialization setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ServiceSpecUpdateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
