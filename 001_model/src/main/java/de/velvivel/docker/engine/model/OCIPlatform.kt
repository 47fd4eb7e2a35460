package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `OCIPlatform` at Engine API 1.41, read and written by [OCIPlatformJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class OCIPlatform(
    @Json(name = "architecture")
    val architecture: String? = null,
    @Json(name = "os")
    val os: String? = null,
    @Json(name = "os.version")
    val osVersion: String? = null,
    @Json(name = "os.features")
    val osFeatures: List<String>? = null,
    @Json(name = "variant")
    val variant: String? = null
)
