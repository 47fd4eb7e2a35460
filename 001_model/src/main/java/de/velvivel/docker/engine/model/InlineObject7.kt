package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * the swarm's unlock key
 */

@JsonClass(generateAdapter = true)
data class InlineObject7 (

    @Json(name = "UnlockKey")
    val unlockKey: kotlin.String? = null

)
