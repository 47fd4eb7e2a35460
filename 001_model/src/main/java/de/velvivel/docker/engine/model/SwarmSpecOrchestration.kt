package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecOrchestration` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecOrchestration(
    @Json(name = "TaskHistoryRetentionLimit")
    val taskHistoryRetentionLimit: Long? = null
)
