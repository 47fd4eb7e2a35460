/*
 * Converts ServiceSpecRollbackConfig to and from a JSON object with six optional keys, Parallelism
 * through Order. Each key is decoded by a nullable adapter taken from Moshi when the adapter is
 * built, and one Long adapter serves Parallelism, Delay and Monitor. fromJson records in a bit
 * mask which keys appeared. It then builds the object directly, or, when keys are missing, through
 * a reflectively found constructor that applies Kotlin defaults to them. toJson writes all six
 * names in a fixed order.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ServiceSpecRollbackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceSpecRollbackConfig>() {

  /**
   * The index of each name here is what selectName returns, and it must match the when branches
   * and mask bits below. Reordering this list would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Parallelism", "Delay", "FailureAction",
      "Monitor", "MaxFailureRatio", "Order")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "parallelism")

  private val nullableFailureActionAdapter: JsonAdapter<ServiceSpecRollbackConfig.FailureAction?> =
      moshi.adapter(ServiceSpecRollbackConfig.FailureAction::class.java, emptySet(), "failureAction")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "maxFailureRatio")

  private val nullableOrderAdapter: JsonAdapter<ServiceSpecRollbackConfig.Order?> =
      moshi.adapter(ServiceSpecRollbackConfig.Order::class.java, emptySet(), "order")

  @Volatile
  private var constructorRef: Constructor<ServiceSpecRollbackConfig>? = null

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
    // Bit i (values 1 through 0x20) stands for the i-th option and is cleared when that key is
    // read. A repeated key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parallelism = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          delay = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          failureAction = nullableFailureActionAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          monitor = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          maxFailureRatio = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          order = nullableOrderAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is every bit set except the low six, meaning all keys were present. For example, if only
    // Delay and Order arrive, mask0 is -1 with bits 2 and 0x20 cleared, giving -35, so the
    // constructor path below fills the other four fields from their defaults.
    if (mask0 == -64) {
      return ServiceSpecRollbackConfig(
        parallelism = parallelism,
        delay = delay,
        failureAction = failureAction,
        monitor = monitor,
        maxFailureRatio = maxFailureRatio,
        order = order
      )
    }
    // The parameter types must mirror the six constructor parameters in order, followed by the
    // mask int and the marker type. The handle is cached in constructorRef after the first miss.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = ServiceSpecRollbackConfig::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        Long::class.javaObjectType,
        ServiceSpecRollbackConfig.FailureAction::class.java,
        Long::class.javaObjectType,
        BigDecimal::class.java,
        ServiceSpecRollbackConfig.Order::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    }
    // The marker argument is passed as null because only its type is needed to select the
    // default-aware constructor.
    return localConstructor.newInstance(
      parallelism,
      delay,
      failureAction,
      monitor,
      maxFailureRatio,
      order,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value throws rather than being written as JSON null. Null fields inside a non-null
   * value are handed to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceSpecRollbackConfig?) {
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
