/*
 * Settings for rolling a service back: batch size, delay, what to do on failure, monitor period,
 * tolerated failure ratio and stop/start order. Absent keys stay null, except MaxFailureRatio,
 * which becomes zero.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * `ServiceSpecRollbackConfig` at Engine API 1.43, read and written by [ServiceSpecRollbackConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ServiceSpecRollbackConfig(
    @Json(name = "Parallelism")
    var parallelism: Long? = null,
    @Json(name = "Delay")
    var delay: Long? = null,
    @Json(name = "FailureAction")
    var failureAction: ServiceSpecRollbackConfig.FailureAction? = null,
    @Json(name = "Monitor")
    var monitor: Long? = null,
    @Json(name = "MaxFailureRatio")
    var maxFailureRatio: BigDecimal? = BigDecimal("0"),
    @Json(name = "Order")
    var order: ServiceSpecRollbackConfig.Order? = null
) {

    /**
     * Only continue and pause exist here; unlike the update config there is no rollback action.
     */
    @JsonClass(generateAdapter = false)
    enum class FailureAction(val value: String) {
        @Json(name = "continue") Continue("continue"),
        @Json(name = "pause") Pause("pause");
    }

    /**
     * The hyphenated strings are matched exactly by Moshi's enum adapter.
     */
    @JsonClass(generateAdapter = false)
    enum class Order(val value: String) {
        @Json(name = "stop-first") StopFirst("stop-first"),
        @Json(name = "start-first") StartFirst("start-first");
    }
}
