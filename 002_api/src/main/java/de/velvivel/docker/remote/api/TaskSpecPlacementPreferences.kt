/*
 * Holds an optional Spread placement setting, mapped to the JSON key Spread.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskSpecPlacementPreferences(
    @Json(name = "Spread")
    var spread: TaskSpecPlacementSpread? = null
)
