/*
 * Holds one optional Spread preference, which stays null when absent from JSON.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskSpecPlacementPreferences (
    @Json(name = "Spread")
    val spread: TaskSpecPlacementSpread? = null
)
