/*
 * Holds bind-mount options. nonRecursive defaults to false, so an unset instance still writes
 * "NonRecursive":false, while a null propagation is left out. A propagation string outside the six
 * below fails the read.
 */
package de.velvivel.docker.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `MountBindOptions` at Engine API 1.41, read and written by [MountBindOptionsJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class MountBindOptions(
    @Json(name = "Propagation")
    val propagation: MountBindOptions.Propagation? = null,
    @Json(name = "NonRecursive")
    val nonRecursive: Boolean? = false
) {

    @JsonClass(generateAdapter = false)
    enum class Propagation(val value: String) {
        @Json(name = "private") Private("private"),
        @Json(name = "rprivate") Rprivate("rprivate"),
        @Json(name = "shared") Shared("shared"),
        @Json(name = "rshared") Rshared("rshared"),
        @Json(name = "slave") Slave("slave"),
        @Json(name = "rslave") Rslave("rslave");
    }
}
