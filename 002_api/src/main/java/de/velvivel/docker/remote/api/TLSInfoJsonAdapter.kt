/*
 * Converts between TLSInfo values and JSON objects with the keys TrustRoot, CertIssuerSubject and
 * CertIssuerPublicKey, using one nullable-string adapter for all three fields. fromJson accepts
 * the keys in any order and records in a bitmask which ones appeared. It then uses that mask to
 * choose a constructor. toJson always writes all three keys, including nulls.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TLSInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TLSInfo>() {

  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("TLSInfo").append(')')
  }

  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TrustRoot",
      "CertIssuerSubject", "CertIssuerPublicKey")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "trustRoot")

  @Volatile
  private var constructorRef: Constructor<TLSInfo>? = null

  @Suppress("DEPRECATION", "UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): TLSInfo {
    var trustRoot: String? = null
    var certIssuerSubject: String? = null
    var certIssuerPublicKey: String? = null
    // Every bit starts set, and reading key i clears bit i; for example, if only TrustRoot and
    // CertIssuerSubject appear, the mask ends as 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          trustRoot = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          certIssuerSubject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          certIssuerPublicKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff8 only when all three keys were seen, and then the plain
    // constructor is used. Otherwise the mask goes to the extra constructor so TLSInfo can supply
    // its own values for missing keys; that constructor is looked up once and kept in
    // constructorRef.
    return if (mask0 == 0xfffffff8.toInt()) {
      TLSInfo(
          trustRoot = trustRoot,
          certIssuerSubject = certIssuerSubject,
          certIssuerPublicKey = certIssuerPublicKey
      )
    } else {
      val localConstructor = constructorRef ?: TLSInfo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          trustRoot,
          certIssuerSubject,
          certIssuerPublicKey,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TLSInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TrustRoot")
    nullableStringAdapter.toJson(writer, value_.trustRoot)
    writer.name("CertIssuerSubject")
    nullableStringAdapter.toJson(writer, value_.certIssuerSubject)
    writer.name("CertIssuerPublicKey")
    nullableStringAdapter.toJson(writer, value_.certIssuerPublicKey)
    writer.endObject()
  }
}
