/*
 * Looks up the toolbar's texts in a fixed in-code English map and fills their placeholders with
 * MessageFormat.
 */
package com.intellij.clouds.kubernetes.frontend.i18n

import java.text.MessageFormat

/** The texts of the editor's cluster toolbar. */
object KubernetesFrontendBundle {
  private val messages = mapOf(
    "floating.toolbar.current.cluster.not.set.expandable.combobox.action.text" to "Select Cluster",
    "floating.toolbar.set.current.cluster.to.perform.something.action.description" to "{0} (select a current cluster first)",
    "action.Kubernetes.Floating.Toolbar.Apply.text" to "Apply to Cluster",
    "action.Kubernetes.Floating.Toolbar.Delete.text" to "Delete from Cluster",
    "action.Kubernetes.Floating.Toolbar.CompareWithCluster.text" to "Compare with Cluster",
    "floating.toolbar.compare.with.cluster.title" to "{0} compared with cluster {1}",
    "floating.toolbar.compare.with.cluster.side" to "Cluster {0}",
  )

  /**
   * An unknown key throws IllegalArgumentException; otherwise {0} and {1} take the params, so the
   * title with "pod.yaml" and "dev" reads "pod.yaml compared with cluster dev".
   */
  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(messages[key] ?: throw IllegalArgumentException("no message $key"), *params)
}
