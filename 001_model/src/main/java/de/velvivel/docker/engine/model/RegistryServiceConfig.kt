package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `RegistryServiceConfig` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class RegistryServiceConfig(
    @Json(name = "AllowNondistributableArtifactsCIDRs")
    val allowNondistributableArtifactsCIDRs: List<String>? = null,
    @Json(name = "AllowNondistributableArtifactsHostnames")
    val allowNondistributableArtifactsHostnames: List<String>? = null,
    @Json(name = "InsecureRegistryCIDRs")
    val insecureRegistryCIDRs: List<String>? = null,
    @Json(name = "IndexConfigs")
    val indexConfigs: Map<String, IndexInfo>? = null,
    @Json(name = "Mirrors")
    val mirrors: List<String>? = null
)
