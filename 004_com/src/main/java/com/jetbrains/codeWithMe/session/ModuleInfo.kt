package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** A module (plug-in) of a client build: id and version. */
@Serializable
data class ModuleInfo(val id: String, val version: String? = null)
