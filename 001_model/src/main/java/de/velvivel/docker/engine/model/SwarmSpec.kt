package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpec` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpec(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Labels")
    val labels: Map<String, String>? = null,
    @Json(name = "Orchestration")
    val orchestration: SwarmSpecOrchestration? = null,
    @Json(name = "Raft")
    val raft: SwarmSpecRaft? = null,
    @Json(name = "Dispatcher")
    val dispatcher: SwarmSpecDispatcher? = null,
    @Json(name = "CAConfig")
    val caConfig: SwarmSpecCAConfig? = null,
    @Json(name = "EncryptionConfig")
    val encryptionConfig: SwarmSpecEncryptionConfig? = null,
    @Json(name = "TaskDefaults")
    val taskDefaults: SwarmSpecTaskDefaults? = null
)
