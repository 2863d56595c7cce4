package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/** A downloadable file of a distribution: where it is and, when known, its SHA-256. */
@Serializable
data class Artifact(val url: String, val sha256: String? = null)
