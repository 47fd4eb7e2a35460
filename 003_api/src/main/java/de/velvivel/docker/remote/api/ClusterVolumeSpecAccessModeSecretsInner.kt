package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeSpecAccessModeSecretsInner` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeSpecAccessModeSecretsInner(
    @Json(name = "Key")
    var key: String? = null,
    @Json(name = "Secret")
    var secret: String? = null
)
