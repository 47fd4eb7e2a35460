package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `SwarmSpecEncryptionConfig` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecEncryptionConfig(
    @Json(name = "AutoLockManagers")
    val autoLockManagers: Boolean? = null
)
