package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * The values of `MountType` at Engine API 1.41.
 */
enum class MountType(val value: String) {
    /**
     * Only these four strings parse; any other Type fails the whole Mount.
     */
    @Json(name = "bind") Bind("bind"),
    @Json(name = "npipe") Npipe("npipe"),
    @Json(name = "tmpfs") Tmpfs("tmpfs"),
    @Json(name = "volume") Volume("volume");
}
