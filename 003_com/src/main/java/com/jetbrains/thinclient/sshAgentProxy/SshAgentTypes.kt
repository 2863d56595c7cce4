package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import java.nio.file.Files
import java.nio.file.Path

/** How long an access the user granted lasts. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** What answers the backend's agent requests: the user's agent, or a key file loaded into an isolated agent. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** The user's choice in the access dialog: the forwarding type and the key file (empty: the detected default key). */
data class ConnectionParams(var forwardingType: ForwardingType = ForwardingType.LocalAgent, var keyPath: String = "") {
  /** The first default key in ~/.ssh that exists. */
  val autodetectedKeyPath: String?
    get() = listOf("id_ed25519", "id_ecdsa", "id_rsa").map { Path.of(System.getProperty("user.home"), ".ssh", it) }
      .firstOrNull { Files.exists(it) }?.toString()

  val resolvedKeyPath: String get() = keyPath.ifBlank { autodetectedKeyPath ?: keyPath }
}

/** Told when the forwarding settings change. */
fun interface SshAgentForwardingSettingsListener {
  fun settingsChanged(settings: SshAgentForwardingSettings)

  companion object {
    @JvmField val TOPIC: Topic<SshAgentForwardingSettingsListener> =
      Topic("SshAgentForwardingSettingsListener", SshAgentForwardingSettingsListener::class.java)
  }
}
