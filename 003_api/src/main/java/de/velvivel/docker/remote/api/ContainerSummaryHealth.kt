/*
 * Holds a health status and a failing-streak count, both nullable and null by default; the
 * generated adapter hands Status to Moshi's built-in enum adapter, which matches @Json names and
 * fails on any other string.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `ContainerSummaryHealth` at Engine API 1.52, read and written by [ContainerSummaryHealthJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContainerSummaryHealth(
    @Json(name = "Status")
    var status: ContainerSummaryHealth.Status? = null,
    @Json(name = "FailingStreak")
    var failingStreak: Int? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "none") None("none"),
        @Json(name = "starting") Starting("starting"),
        @Json(name = "healthy") Healthy("healthy"),
        @Json(name = "unhealthy") Unhealthy("unhealthy");
    }
}
