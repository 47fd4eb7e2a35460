/*
 * Pairs a log driver with that driver's string options. The generated adapter reads Type only
 * through the @Json names below, so a driver outside the list, such as "local", fails the whole
 * read instead of being kept as text. The constant names (JsonFile) differ from the wire text
 * ("json-file"), so any comparison should use value.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `HostConfigAllOfLogConfig` at Engine API 1.41, read and written by [HostConfigAllOfLogConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class HostConfigAllOfLogConfig(
    @Json(name = "Type")
    val type: HostConfigAllOfLogConfig.Type? = null,
    @Json(name = "Config")
    val config: Map<String, String>? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "json-file") JsonFile("json-file"),
        @Json(name = "syslog") Syslog("syslog"),
        @Json(name = "journald") Journald("journald"),
        @Json(name = "gelf") Gelf("gelf"),
        @Json(name = "fluentd") Fluentd("fluentd"),
        @Json(name = "awslogs") Awslogs("awslogs"),
        @Json(name = "splunk") Splunk("splunk"),
        @Json(name = "etwlogs") Etwlogs("etwlogs"),
        @Json(name = "none") None("none");
    }
}
