/*
 * Carries a swarm service's rollback settings, and the generated adapter maps each property to its
 * capitalised Engine key. A key missing from the JSON takes the constructor default, so
 * MaxFailureRatio reads as zero when absent, while an explicit JSON null stays null.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * `ServiceSpecRollbackConfig` at Engine API 1.41, read and written by [ServiceSpecRollbackConfigJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ServiceSpecRollbackConfig(
    @Json(name = "Parallelism")
    val parallelism: Long? = null,
    @Json(name = "Delay")
    val delay: Long? = null,
    @Json(name = "FailureAction")
    val failureAction: ServiceSpecRollbackConfig.FailureAction? = null,
    @Json(name = "Monitor")
    val monitor: Long? = null,
    @Json(name = "MaxFailureRatio")
    val maxFailureRatio: BigDecimal? = BigDecimal("0"),
    @Json(name = "Order")
    val order: ServiceSpecRollbackConfig.Order? = null
) {

    /**
     * Only continue and pause exist here, so a rollback string fails Moshi's enum lookup with a
     * JsonDataException.
     */
    @JsonClass(generateAdapter = false)
    enum class FailureAction(val value: String) {
        @Json(name = "continue") Continue("continue"),
        @Json(name = "pause") Pause("pause");
    }

    @JsonClass(generateAdapter = false)
    enum class Order(val value: String) {
        @Json(name = "stop-first") StopFirst("stop-first"),
        @Json(name = "start-first") StartFirst("start-first");
    }
}
