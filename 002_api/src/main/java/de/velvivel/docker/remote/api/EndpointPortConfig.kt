/*
 * Holds one published port of an endpoint. Keys missing from the JSON keep their constructor
 * defaults, so publishMode comes back as Ingress when PublishMode is absent, while the other
 * fields stay null.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `EndpointPortConfig` at Engine API 1.43, read and written by [EndpointPortConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class EndpointPortConfig(
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Protocol")
    var protocol: EndpointPortConfig.Protocol? = null,
    @Json(name = "TargetPort")
    var targetPort: Int? = null,
    @Json(name = "PublishedPort")
    var publishedPort: Int? = null,
    @Json(name = "PublishMode")
    var publishMode: EndpointPortConfig.PublishMode? = EndpointPortConfig.PublishMode.Ingress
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
