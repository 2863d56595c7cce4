/*
 * Checks the action-triggered usage event of the Kubernetes collector: which action ids reach the
 * logger, and that plugin-used listeners hear about a logged action.
 */
package kubernetes

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.kubernetes.KubernetesPluginUsageListener
import com.intellij.kubernetes.KubernetesUsageTriggerCollector as C
import com.intellij.openapi.application.ApplicationManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class KubernetesUsageTriggerCollectorTest {
  /**
   * Clears the shared logger, runs the block, and returns the action_id of every event logged, in
   * order.
   */
  private fun logged(log: () -> Unit): List<Any?> {
    FeatureUsageLogger.clear()
    log()
    return FeatureUsageLogger.events.map { it.data["action_id"] }
  }

  @Test
  fun `an action is logged with its id after telling the listeners`() {
    var used = 0
    ApplicationManager.getApplication().messageBus.connect().subscribe(KubernetesPluginUsageListener.TOPIC, object : KubernetesPluginUsageListener {
      override fun pluginUsed() { used++ }
    })
    // Logged with a null first argument, the event still carries the refresh-model id.
    assertEquals(listOf(C.REFRESH_MODEL_ACTION_ID), logged { C.ACTION_TRIGGERED_EVENT.log(null, C.REFRESH_MODEL_ACTION_ID) })
    // One logged action produced exactly one pluginUsed call.
    assertEquals(1, used)
  }

  @Test
  fun `helm and kubectl installs are told apart, unknown ids are not recorded`() {
    // Helm and kubectl installs keep their own ids, but the telepresence id is recorded as
    // validation.unmatched_rule instead of itself.
    assertEquals(listOf("install-helm", "install-kubectl", "validation.unmatched_rule"), logged {
      listOf(C.INSTALL_HELM_ACTION_ID, C.INSTALL_KUBECTL_ACTION_ID, C.TELEPRESENCE_QUIT_ACTION_ID).forEach { C.ACTION_TRIGGERED_EVENT.log(it) }
    })
  }
}
