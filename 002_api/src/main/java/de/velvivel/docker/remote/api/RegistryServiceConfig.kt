package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `RegistryServiceConfig` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class RegistryServiceConfig(
    @Json(name = "AllowNondistributableArtifactsCIDRs")
    var allowNondistributableArtifactsCIDRs: List<String>? = null,
    @Json(name = "AllowNondistributableArtifactsHostnames")
    var allowNondistributableArtifactsHostnames: List<String>? = null,
    @Json(name = "InsecureRegistryCIDRs")
    var insecureRegistryCIDRs: List<String>? = null,
    @Json(name = "IndexConfigs")
    var indexConfigs: Map<String, IndexInfo>? = null,
    @Json(name = "Mirrors")
    var mirrors: List<String>? = null
)
