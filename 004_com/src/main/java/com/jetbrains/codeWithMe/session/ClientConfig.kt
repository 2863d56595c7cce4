/*
 * Describes a client setup as serializable data: name, version, URLs, optional artifacts and keys,
 * and a plugin set; checksum and jreUrl stay in the serialized form, but reading them in Kotlin is
 * a compile error.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/**
 * Properties without defaults, including nullable clientUrl and jreUrl, must appear in decoded
 * input; those defaulting to null may be omitted.
 */
@Serializable
data class ClientConfig(
    val name: String,
    val version: String,
    val clientArtifact: Artifact? = null,
    val jreArtifact: Artifact? = null,
    val url: String,
    @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
    val checksum: String,
    val clientUrl: String?,
    @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val jreUrl: String?,
    val jdk: Jdk? = null,
    val artifacts: List<Artifact>,
    val extraArtifact: Artifact? = null,
    val platform: AccessPolicy? = null,
    val plugins: Set<ModuleInfo>,
    val clientKey: String? = null,
    val jreKey: String? = null,
    val jreBundle: Artifact? = null
) {
    /**
     * An empty companion lets extension functions be declared on ClientConfig.Companion.
     */
    companion object
}
