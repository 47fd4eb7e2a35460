package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TLSInfo` at Engine API 1.41, read and written by [TLSInfoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TLSInfo(
    @Json(name = "TrustRoot")
    val trustRoot: String? = null,
    @Json(name = "CertIssuerSubject")
    val certIssuerSubject: String? = null,
    @Json(name = "CertIssuerPublicKey")
    val certIssuerPublicKey: String? = null
)
