package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

/**
 * Moshi has no adapter for [BigDecimal], which the service configs' MaxFailureRatio uses. Register
 * it with `Moshi.Builder().add(BigDecimal::class.java, BigDecimalJsonAdapter())`: it reads the JSON
 * number's text as it stands, so no digit is lost, and writes it back as a number.
 */
class BigDecimalJsonAdapter : JsonAdapter<BigDecimal>() {

    /**
     * A JSON number arrives as its literal text, so BigDecimal keeps every digit; a non-numeric
     * string throws NumberFormatException.
     */
    override fun fromJson(reader: JsonReader): BigDecimal? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // A null value is written as JSON null.
        writer.value(value)
    }
}
