package de.velvivel.docker.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Options of a mount of type `bind`.
 *
 * @param propagation how mount events spread between this mount and its copies
 * @param nonRecursive bind only the top mount, not the mounts below it
 * @param createMountpoint create the host path when it does not exist
 * @param readOnlyNonRecursive make only the top mount read-only
 * @param readOnlyForceRecursive fail when the whole tree cannot be made read-only
 */
@JsonClass(generateAdapter = true)
data class MountBindOptions(
    @Json(name = "Propagation")
    var propagation: MountBindOptions.Propagation? = null,

    @Json(name = "NonRecursive")
    var nonRecursive: Boolean? = false,

    @Json(name = "CreateMountpoint")
    var createMountpoint: Boolean? = false,

    @Json(name = "ReadOnlyNonRecursive")
    var readOnlyNonRecursive: Boolean? = false,

    @Json(name = "ReadOnlyForceRecursive")
    var readOnlyForceRecursive: Boolean? = false
) {

    /**
     * The propagation modes of a bind mount.
     *
     * Values: private,rprivate,shared,rshared,slave,rslave
     */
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
