/*
 * Logs usage events of the Kubernetes plug-in's statistics group for a throwaway project. While it
 * does so, it counts the plug-in's usage notifications on the application message bus. The first
 * input word picks the event and the remaining words are its values: the per-action events log
 * once per value, typed events parse their single values, the tunnel dialog event records a staged
 * activity, and any other id must name a field-less event of the group. The answer is the usage
 * count and the logged events, or, with no input at all, the group's id, version and event ids.
 */
package example

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.kubernetes.KubernetesPluginUsageListener
import com.intellij.kubernetes.KubernetesUsageTriggerCollector as C
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

/**
 * 011_kubernetes: the plug-in's callers log usage events through the collector that the host found at its
 * statistics extension point. Input: an event id and its values; with none, the group's events are listed.
 */
val jobs011: Map<String, Job> = mapOf(
  "k8s-usage" to { input ->
    val group = C.getGroup()
    val project = Project("usage")
    // Local counter captured by the listener below, so it only counts notifications posted while
    // this job's subscription is live.
    var used = 0
    // The connection is disconnected in the finally block; without that the listener would keep
    // incrementing this job's counter after it returns.
    val connection = ApplicationManager.getApplication().messageBus.connect()
    connection.subscribe(KubernetesPluginUsageListener.TOPIC, object : KubernetesPluginUsageListener {
      override fun pluginUsed() { used++ }
    })
    try {
      val values = input.drop(1)
      // A null id means no input: nothing is logged and the listing branch at the end is taken
      // instead.
      when (val id = input.firstOrNull()) {
        null -> {}
        "action.triggered" -> values.forEach { C.ACTION_TRIGGERED_EVENT.log(project, it) }
        "watch.api.usage" -> values.forEach { C.WATCH_API_ACTION_TRIGGERED.log(project, it) }
        "logs.api.action.triggered" -> values.forEach { C.LOGS_API_ACTION_TRIGGERED.log(project, it) }
        "telepresence.action.triggered" -> values.forEach { C.TELEPRESENCE_ACTION_TRIGGERED_EVENT.log(project, it) }
        "logs.patterns.count" -> C.LOGS_PATTERNS_COUNT_EVENT.log(project, values[0], values[1].toInt())
        "service.view.selected" -> C.SERVICE_VIEW_SELECTED_EVENT.log(project, Class.forName(values[0]))
        "telepresence.create.interception.prelaunch.task.performed" -> C.TELEPRESENCE_CREATE_INTERCEPTION_PRELAUNCH_TASK_PERFORMED.log(project, values[0].toBoolean())
        "telepresence.create.interception.prelaunch.task.started.edited" -> C.TELEPRESENCE_CREATE_INTERCEPTION_PRELAUNCH_TASK_EDITED.log(project, values[0].toBoolean())
        "telepresence.add.tunnel.for.debug.dialog.shown" -> {
          // values: the stages, each "name[:param,param]", then the dialog's exit code
          val activity = C.TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_DIALOG_SHOW.started(project)
          // Every value except the last is a stage; a stage "scan:a,b" gives name "scan" and
          // params [a, b], and "scan" alone gives an empty params list, because the missing colon
          // yields "" and the empty pieces are filtered out.
          for (stage in values.dropLast(1)) activity.stageStarted(C.TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_DIALOG_STAGE) {
            listOf(C.telepresenceAddTunnelForDebugDialogStageName with stage.substringBefore(':'),
                   C.telepresenceAddTunnelForDebugDialogStageParams with stage.substringAfter(':', "").split(',').filter { it.isNotEmpty() })
          }
          // The last value is the exit code, so a single value means no stages and just that code;
          // with no values at all the code is 0.
          activity.finished { listOf(C.telepresenceAddTunnelForDebugDialogExitCode with (values.lastOrNull()?.toInt() ?: 0)) }
        }
        else -> (group.events.firstOrNull { it.eventId == id } as? EventId ?: error("no event $id without fields in ${group.id}")).log(project)
      }
      // Tests input rather than id, matching the null branch; otherwise prints the count followed
      // by every event FeatureUsageLogger holds.
      if (input.isEmpty()) "${group.id} v${group.version}: " + group.events.joinToString(" ") { it.eventId }
      else "plugin used: $used\n" + FeatureUsageLogger.events.joinToString("\n") { "${it.groupId} v${it.groupVersion} ${it.eventId} ${it.data}" }
    } finally {
      // Runs even when logging throws, such as on a missing value or an unknown event id.
      connection.disconnect()
    }
  },
)
