package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `Image` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class Image(
    @Json(name = "Id")
    var id: String? = null,
    @Json(name = "Descriptor")
    var descriptor: OCIDescriptor? = null,
    @Json(name = "Manifests")
    var manifests: List<ImageManifestSummary>? = null,
    @Json(name = "RepoTags")
    var repoTags: List<String>? = null,
    @Json(name = "RepoDigests")
    var repoDigests: List<String>? = null,
    @Json(name = "Comment")
    var comment: String? = null,
    @Json(name = "Created")
    var created: String? = null,
    @Json(name = "Author")
    var author: String? = null,
    @Json(name = "Config")
    var config: ImageConfig? = null,
    @Json(name = "Architecture")
    var architecture: String? = null,
    @Json(name = "Variant")
    var variant: String? = null,
    @Json(name = "Os")
    var os: String? = null,
    @Json(name = "OsVersion")
    var osVersion: String? = null,
    @Json(name = "Size")
    var size: Long? = null,
    @Json(name = "GraphDriver")
    var graphDriver: DriverData? = null,
    @Json(name = "RootFS")
    var rootFS: ImageRootFS? = null,
    @Json(name = "Metadata")
    var metadata: ImageMetadata? = null
)
