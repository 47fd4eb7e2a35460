package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `ClusterVolumeSpecAccessMode` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class ClusterVolumeSpecAccessMode(
    @Json(name = "Scope")
    var scope: String? = null,
    @Json(name = "Sharing")
    var sharing: String? = null,
    @Json(name = "MountVolume")
    var mountVolume: Map<String, Any?>? = null,
    @Json(name = "Secrets")
    var secrets: List<ClusterVolumeSpecAccessModeSecretsInner>? = null,
    @Json(name = "AccessibilityRequirements")
    var accessibilityRequirements: ClusterVolumeSpecAccessModeAccessibilityRequirements? = null,
    @Json(name = "CapacityRange")
    var capacityRange: ClusterVolumeSpecAccessModeCapacityRange? = null,
    @Json(name = "Availability")
    var availability: String? = null
)
