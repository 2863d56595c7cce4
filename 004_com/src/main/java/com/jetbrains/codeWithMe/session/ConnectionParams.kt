/*
 * Holds one participant's connection settings as a serializable value: who connects, from which
 * host, in which role, from which source to which target artifact, plus optional extras.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.Serializable

/**
 * Decoding requires userName, hostName, role, source and target; any other field missing from the
 * input takes its default, null or false.
 */
@Serializable
public data class ConnectionParams(
  public val userName: String,
  public val hostName: String,
  public val role: ParticipantRole,
  public val description: String? = null,
  public val alias: String? = null,
  public val source: Artifact,
  public val target: Artifact,
  public val enabled: Boolean = false,
  public val members: List<Artifact>? = null,
  public val fallback: Artifact? = null,
  public val policy: AccessPolicy? = null,
  public val permissions: Set<ModuleInfo>? = null,
  public val verified: Boolean? = null,
  public val locale: String? = null,
  public val properties: Map<String, String>? = null,
  public val region: String? = null,
  public val secure: Boolean? = null
)
