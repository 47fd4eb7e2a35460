package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `MountBindOptions` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class MountBindOptions(
    @Json(name = "Propagation")
    var propagation: String? = null,
    @Json(name = "NonRecursive")
    var nonRecursive: Boolean? = null,
    @Json(name = "CreateMountpoint")
    var createMountpoint: Boolean? = null,
    @Json(name = "ReadOnlyNonRecursive")
    var readOnlyNonRecursive: Boolean? = null,
    @Json(name = "ReadOnlyForceRecursive")
    var readOnlyForceRecursive: Boolean? = null
)
