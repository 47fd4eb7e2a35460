package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `TaskSpecPlacementSpread` at Engine API 1.43, read and written by [TaskSpecPlacementSpreadJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class TaskSpecPlacementSpread(
    @Json(name = "SpreadDescriptor")
    var spreadDescriptor: String? = null
)
