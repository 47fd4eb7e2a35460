package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `SwarmSpecEncryptionConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class SwarmSpecEncryptionConfig(
    @Json(name = "AutoLockManagers")
    var autoLockManagers: Boolean? = null
)
