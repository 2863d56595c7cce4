/*
 * Describes one client distribution of a product version as serializable data: client and JRE
 * download URLs, modules, optional plugin permissions, JRE version and platform.
 */
package com.jetbrains.codeWithMe.session

import com.jetbrains.codeWithMe.session.ModuleInfo
import com.jetbrains.codeWithMe.session.Permission
import kotlinx.serialization.Serializable

/**
 * Because plugins, jreVersion and platform have defaults, decoding accepts input that omits them.
 */
@Serializable
data class ClientDistribution(
    val productId: String,
    val version: String,
    val compatibleClientUrl: String,
    val compatibleJreUrl: String?,
    @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val clientUrl: String?,
    val modules: Set<ModuleInfo>,
    val plugins: List<Permission>? = null,
    val jreVersion: String? = null,
    val platform: String? = null,

    ) {
    /**
     * The empty companion can hold companion extension functions.
     */
    companion object
}
