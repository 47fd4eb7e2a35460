package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Image` at Engine API 1.41, read and written by [ImageJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "Id")
    val id: String,
    @Json(name = "Parent")
    val parent: String,
    @Json(name = "Comment")
    val comment: String,
    @Json(name = "Created")
    val created: String,
    @Json(name = "Container")
    val container: String,
    @Json(name = "DockerVersion")
    val dockerVersion: String,
    @Json(name = "Author")
    val author: String,
    @Json(name = "Architecture")
    val architecture: String,
    @Json(name = "Os")
    val os: String,
    @Json(name = "Size")
    val size: Long,
    @Json(name = "VirtualSize")
    val virtualSize: Long,
    @Json(name = "GraphDriver")
    val graphDriver: GraphDriverData,
    @Json(name = "RootFS")
    val rootFS: ImageRootFS,
    @Json(name = "RepoTags")
    val repoTags: List<String>? = null,
    @Json(name = "RepoDigests")
    val repoDigests: List<String>? = null,
    @Json(name = "ContainerConfig")
    val containerConfig: ContainerConfig? = null,
    @Json(name = "Config")
    val config: ContainerConfig? = null,
    @Json(name = "OsVersion")
    val osVersion: String? = null,
    @Json(name = "Metadata")
    val metadata: ImageMetadata? = null
)
