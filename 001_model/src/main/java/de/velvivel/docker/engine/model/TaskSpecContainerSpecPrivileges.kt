package de.velvivel.docker.engine.model

import com.squareup.moshi.Json

/**
 * `TaskSpecContainerSpecPrivileges` as the Engine sends it at API 1.41; read through KotlinJsonAdapterFactory.
 */
data class TaskSpecContainerSpecPrivileges(
    @Json(name = "CredentialSpec")
    val credentialSpec: TaskSpecContainerSpecPrivilegesCredentialSpec? = null,
    @Json(name = "SELinuxContext")
    val seLinuxContext: TaskSpecContainerSpecPrivilegesSELinuxContext? = null
)
