/*
 * Holds a mount's target, source, kind and read-only flag plus bind, volume and tmpfs option
 * blocks. Each block is nullable and independent of the others, and nothing here ties a block to
 * the chosen type. Keys missing from the JSON stay null.
 */
package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `Mount` at Engine API 1.43, read and written by [MountJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Mount(
    @Json(name = "Target")
    var target: String? = null,
    @Json(name = "Source")
    var source: String? = null,
    @Json(name = "Type")
    var type: Mount.Type? = null,
    @Json(name = "ReadOnly")
    var readOnly: Boolean? = null,
    @Json(name = "Consistency")
    var consistency: String? = null,
    @Json(name = "BindOptions")
    var bindOptions: MountBindOptions? = null,
    @Json(name = "VolumeOptions")
    var volumeOptions: MountVolumeOptions? = null,
    @Json(name = "TmpfsOptions")
    var tmpfsOptions: MountTmpfsOptions? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "bind") Bind("bind"),
        @Json(name = "cluster") Cluster("cluster"),
        @Json(name = "npipe") Npipe("npipe"),
        @Json(name = "tmpfs") Tmpfs("tmpfs"),
        @Json(name = "volume") Volume("volume");
    }
}
