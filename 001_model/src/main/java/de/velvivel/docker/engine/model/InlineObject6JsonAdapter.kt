/*
 * Converts InlineObject6 to and from JSON with Moshi. fromJson reads keys in any order, hands each
 * value to one of two nullable child adapters, and keeps a bit mask of which of the five
 * properties appeared. If all five appeared it calls the constructor directly; otherwise it uses
 * the synthetic defaults constructor, cached in constructorRef, so missing properties take their
 * declared null defaults. toJson writes all five names in a fixed order.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject6JsonAdapter(
  moshi: Moshi
) : JsonAdapter<InlineObject6>() {
  /**
   * The positions in this list are the indices that selectName returns and that the when branches
   * dispatch on, so reordering only one side would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ListenAddr",
      "AdvertiseAddr",
      "DataPathAddr",
      "RemoteAddrs",
      "JoinToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "listenAddr")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "remoteAddrs")

  @Volatile
  private var constructorRef: Constructor<InlineObject6>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InlineObject6").append(')')
  }

  override fun fromJson(reader: JsonReader): InlineObject6 {
    var listenAddr: String? = null
    var advertiseAddr: String? = null
    var dataPathAddr: String? = null
    var remoteAddrs: List<String>? = null
    var joinToken: String? = null
    // Starts with every bit set. Each property that is read clears its own bit, ListenAddr bit 0
    // through JoinToken bit 4, even when its JSON value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          listenAddr = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          advertiseAddr = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          dataPathAddr = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          remoteAddrs = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          joinToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all five bits are clear, giving mask 0xffffffe0, is every argument known, so the
    // plain constructor is enough.
    if (mask == 0xffffffe0.toInt()) {
      return InlineObject6(
          listenAddr = listenAddr,
          advertiseAddr = advertiseAddr,
          dataPathAddr = dataPathAddr,
          remoteAddrs = remoteAddrs,
          joinToken = joinToken,
      )
    }
    // Example: a body with only ListenAddr and JoinToken leaves mask 0xffffffee. Its set bits 1 to
    // 3 make the synthetic constructor use the null defaults for advertiseAddr, dataPathAddr and
    // remoteAddrs. The trailing null fills the marker parameter.
    val localConstructor = constructorRef ?: InlineObject6::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
      constructorRef = this
    }
    return localConstructor.newInstance(
        listenAddr,
        advertiseAddr,
        dataPathAddr,
        remoteAddrs,
        joinToken,
        mask,
        null
    )
  }

  /**
   * Null property values are passed to the nullable adapters instead of being skipped, so every
   * name is written in the same order.
   */
  override fun toJson(writer: JsonWriter, value_: InlineObject6?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ListenAddr")
    nullableStringAdapter.toJson(writer, value_.listenAddr)
    writer.name("AdvertiseAddr")
    nullableStringAdapter.toJson(writer, value_.advertiseAddr)
    writer.name("DataPathAddr")
    nullableStringAdapter.toJson(writer, value_.dataPathAddr)
    writer.name("RemoteAddrs")
    nullableListOfStringAdapter.toJson(writer, value_.remoteAddrs)
    writer.name("JoinToken")
    nullableStringAdapter.toJson(writer, value_.joinToken)
    writer.endObject()
  }
}
