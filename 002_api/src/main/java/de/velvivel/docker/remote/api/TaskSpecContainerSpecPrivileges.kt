package de.velvivel.docker.remote.api

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivileges` as the Engine sends it at API 1.43; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivileges(
    @Json(name = "CredentialSpec")
    var credentialSpec: TaskSpecContainerSpecPrivilegesCredentialSpec? = null,
    @Json(name = "SELinuxContext")
    var seLinuxContext: TaskSpecContainerSpecPrivilegesSELinuxContext? = null
)
