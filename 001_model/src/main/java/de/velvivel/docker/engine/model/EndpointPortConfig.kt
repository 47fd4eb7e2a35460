/*
 * Describes one published port of an endpoint. For a key that is absent, the generated adapter
 * uses the Kotlin default, so a missing PublishMode becomes Ingress. Writing a default instance
 * therefore emits "PublishMode":"ingress", while the null fields are left out under Moshi's
 * default settings.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EndpointPortConfig` at Engine API 1.41, read and written by [EndpointPortConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EndpointPortConfig(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Protocol")
    val protocol: EndpointPortConfig.Protocol? = null,
    @Json(name = "TargetPort")
    val targetPort: Int? = null,
    @Json(name = "PublishedPort")
    val publishedPort: Int? = null,
    @Json(name = "PublishMode")
    val publishMode: EndpointPortConfig.PublishMode? = EndpointPortConfig.PublishMode.Ingress
) {

    @JsonClass(generateAdapter = false)
    enum class Protocol(val value: String) {
        @Json(name = "tcp") Tcp("tcp"),
        @Json(name = "udp") Udp("udp"),
        @Json(name = "sctp") Sctp("sctp");
    }

    @JsonClass(generateAdapter = false)
    enum class PublishMode(val value: String) {
        @Json(name = "ingress") Ingress("ingress"),
        @Json(name = "host") Host("host");
    }
}
