package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivileges` as the Engine sends it at API 1.52; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivileges(
    @Json(name = "CredentialSpec")
    var credentialSpec: TaskSpecContainerSpecPrivilegesCredentialSpec? = null,
    @Json(name = "SELinuxContext")
    var seLinuxContext: TaskSpecContainerSpecPrivilegesSELinuxContext? = null,
    @Json(name = "Seccomp")
    var seccomp: TaskSpecContainerSpecPrivilegesSeccomp? = null,
    @Json(name = "AppArmor")
    var appArmor: TaskSpecContainerSpecPrivilegesAppArmor? = null,
    @Json(name = "NoNewPrivileges")
    var noNewPrivileges: Boolean? = null
)
