package de.velvivel.docker.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals

/**
 * add puts the BigDecimal adapter ahead of the reflective factory. addLast keeps that factory
 * behind every other adapter, so types with their own adapter are not read by reflection.
 */
val moshi: Moshi = Moshi.Builder()
    .add(BigDecimal::class.java, BigDecimalJsonAdapter())
    .addLast(KotlinJsonAdapterFactory())
    .build()

/** Reads [json] as [T], checks that writing it back gives the same JSON tree, and returns it. */
inline fun <reified T> roundTrip(json: String): T {
    val adapter: JsonAdapter<T> = moshi.adapter(T::class.java)
    val value = adapter.fromJson(json)!!
    val tree = moshi.adapter(Any::class.java)
    // Both sides are parsed as plain trees, so key order and spacing do not matter. Numbers become
    // Double, so 1 and 1.0 compare equal.
    assertEquals(tree.fromJson(json), tree.fromJson(adapter.toJson(value)))
    return value
}

/** The text of a JSON file among the test resources. */
fun resource(name: String): String =
    object {}.javaClass.getResource("/$name")!!.readText()
