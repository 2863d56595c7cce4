/*
 * Defines the usage-statistics counter collector for the Kubernetes plugin: one event log group
 * holds the events for completion, inspection, navigation, UI actions, Telepresence, the watch API
 * and the log viewer. Callers pick an event and log one of the string IDs declared here, and each
 * string field accepts only the values in its allowed list. Events wrapped in
 * KubernetesEventWrapper also publish pluginUsed on the application message bus before logging.
 * Events registered directly on GROUP are logged without that notice. Property initialisers run
 * top to bottom, so GROUP must exist before any registration, while the const IDs are inlined and
 * may sit after the lists that use them.
 */
package com.intellij.kubernetes

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.BooleanEventField
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.eventLog.events.IntEventField
import com.intellij.internal.statistic.eventLog.events.StringEventField
import com.intellij.internal.statistic.eventLog.events.StringListEventField
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.kubernetes.telepresence.debugWithTelepresence.DebugWithTelepresenceDialogStage
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import org.jetbrains.annotations.ApiStatus

/**
 * A Kotlin object, so there is a single collector, and every event below is created once, when the
 * object is first touched.
 */
@ApiStatus.Internal
object KubernetesUsageTriggerCollector : CounterUsagesCollector() {
  /**
   * Returns the same GROUP instance that every event below is registered on, so events and group
   * cannot drift apart.
   */
  override fun getGroup() = GROUP

  /**
   * Must stay above every registerEvent and registerIdeActivity call, because the object's
   * properties are initialised in declaration order and each registration reads GROUP.
   */
  private val GROUP = EventLogGroup(id = "kubernetes.usages", version = 20)

  /**
   * These seven events carry no fields, so each log records only that the feature was used, with
   * no further detail.
   */
  val SCHEMA_COMPLETION_FEATURE_ID = GROUP.registerEvent("completion.schema")
  val KIND_COMPLETION_FEATURE_ID = GROUP.registerEvent("completion.kind")
  val LABEL_KEY_COMPLETION_FEATURE_ID = GROUP.registerEvent("completion.label.key")
  val REMOVE_DUPLICATE_ENVVAR_FEATURE_ID = GROUP.registerEvent("inspection.remove.duplicate.envvar")
  val LABEL_CONTAINER_GUTTER_NAVIGATION_FEATURE_ID = GROUP.registerEvent("navigation.gutter.label.container")
  val HELMFILE_VALUES_COMPLETION_FEATURE_ID = GROUP.registerEvent("helmfile.values.completion")
  val HELMFILE_VALUES_COMPLETION_INLINE_FEATURE_ID = GROUP.registerEvent("helmfile.values.completion.inline")

  /**
   * IDs for "action.triggered". A new ID must be added both here and to the allowed list of
   * ACTION_TRIGGERED_EVENT, or it will not pass that field's validation.
   */
  const val APPLY_ACTION_ID = "apply"
  const val DELETE_ACTION_ID = "delete"
  const val RELOAD_CONTENT_ACTION_ID = "reload"
  const val COMPARE_WITH_CLUSTER_ACTION_ID = "compare-with-cluster"
  const val SET_CURRENT_CONTEXT_ACTION_ID = "change-context"
  const val VIEW_YAML_ACTION_ID = "view-yaml"
  const val DESCRIBE_RESOURCES_ACTION_ID = "describe-resources"
  const val DELETE_RESOURCES_ACTION_ID = "remove-resources"
  const val POD_FOLLOWING_ACTION_ID = "pod-following"
  const val POD_DOWNLOAD_ACTION_ID = "pod-download"
  const val POD_OPEN_CONSOLE_ACTION_ID = "pod-open-console"
  /**
   * This is an alias rather than a new string, so container console actions report the same value
   * as pod console actions, the two cannot be told apart in the data, and the allowed list below
   * holds this value twice.
   */
  const val CONTAINER_OPEN_CONSOLE_ACTION_ID = POD_OPEN_CONSOLE_ACTION_ID
  const val POD_RUN_SHELL_ACTION_ID = "pod-run-shell-console"
  /**
   * Same aliasing as the console ID: container and pod shell actions share one reported value,
   * which also appears twice in the allowed list.
   */
  const val CONTAINER_RUN_SHELL_ACTION_ID = POD_RUN_SHELL_ACTION_ID
  const val POD_FORWARD_PORT_ACTION_ID = "pod-forward-ports"
  const val POD_DEPLOYMENT_FOLLOW_ACTION_ID = "deployment-follow"
  const val DEPLOYMENT_DOWNLOAD_ACTION_ID = "deployment-download"
  const val CREATE_SECRET_ACTION_ID = "create-secret"
  const val EDIT_SECRET_ACTION_ID = "edit-secret"
  const val STOP_FORWARDING_ACTION_ID = "stop-forwarding"
  const val NAMESPACES_ACTION_ID = "namespaces"
  const val ALL_NAMESPACES_ACTION_ID = "all-namespaces"
  const val REFRESH_MODEL_ACTION_ID = "refresh-model"
  const val OPEN_KUBE_CONFIG_ACTION_ID = "open-kube-config"
  const val ADD_CONTEXT_ACTION_ID = "add-context"
  const val ATTACH_CONTEXT_ACTION_ID = "attach-context"
  const val PASTE_CONTEXT_CONTENT_ACTION_ID = "paste-context-content"
  const val REFRESH_CONFIGURATION_ACTION_ID = "refresh-configuration"
  const val TOGGLE_WATCHER_ACTION_ID = "toggle-watcher"
  const val INSTALL_KUBECTL_ACTION_ID = "install-kubectl"
  const val INSTALL_HELM_ACTION_ID = "install-helm"
  const val HOW_TO_INSTALL_ACTION_ID = "how-to-install"
  const val FIND_USAGES_ACTION_ID = "find-usages"

  /**
   * Shares the pod-forward-ports prefix but is a distinct string, so port forwarding started from
   * an inlay is counted apart from POD_FORWARD_PORT_ACTION_ID.
   */
  const val POD_FORWARD_PORT_INLAY_ACTION_ID = "pod-forward-ports.inlay"
  const val TOGGLE_INLAYS_ICONS_ONLY_ID = "toggle-inlays-icons-only"

  /**
   * Wrapped in KubernetesEventWrapper, so every log also publishes pluginUsed before the event is
   * written. Its single action_id field lists all 35 IDs declared above, two of them aliases with
   * equal values.
   */
  @ApiStatus.Internal
  val ACTION_TRIGGERED_EVENT = KubernetesEventWrapper(GROUP.registerEvent(
    "action.triggered",
    StringEventField.ValidatedByAllowedValues(name = "action_id",
                                              allowedValues = listOf(
                                                APPLY_ACTION_ID,
                                                DELETE_ACTION_ID,
                                                RELOAD_CONTENT_ACTION_ID,
                                                COMPARE_WITH_CLUSTER_ACTION_ID,
                                                SET_CURRENT_CONTEXT_ACTION_ID,
                                                VIEW_YAML_ACTION_ID,
                                                DESCRIBE_RESOURCES_ACTION_ID,
                                                DELETE_RESOURCES_ACTION_ID,
                                                POD_FOLLOWING_ACTION_ID,
                                                POD_DOWNLOAD_ACTION_ID,
                                                POD_OPEN_CONSOLE_ACTION_ID,
                                                CONTAINER_OPEN_CONSOLE_ACTION_ID,
                                                POD_RUN_SHELL_ACTION_ID,
                                                CONTAINER_RUN_SHELL_ACTION_ID,
                                                POD_FORWARD_PORT_ACTION_ID,
                                                POD_DEPLOYMENT_FOLLOW_ACTION_ID,
                                                DEPLOYMENT_DOWNLOAD_ACTION_ID,
                                                CREATE_SECRET_ACTION_ID,
                                                EDIT_SECRET_ACTION_ID,
                                                STOP_FORWARDING_ACTION_ID,
                                                NAMESPACES_ACTION_ID,
                                                ALL_NAMESPACES_ACTION_ID,
                                                REFRESH_MODEL_ACTION_ID,
                                                OPEN_KUBE_CONFIG_ACTION_ID,
                                                ADD_CONTEXT_ACTION_ID,
                                                ATTACH_CONTEXT_ACTION_ID,
                                                PASTE_CONTEXT_CONTENT_ACTION_ID,
                                                REFRESH_CONFIGURATION_ACTION_ID,
                                                TOGGLE_WATCHER_ACTION_ID,
                                                INSTALL_KUBECTL_ACTION_ID,
                                                INSTALL_HELM_ACTION_ID,
                                                HOW_TO_INSTALL_ACTION_ID,
                                                FIND_USAGES_ACTION_ID,
                                                POD_FORWARD_PORT_INLAY_ACTION_ID,
                                                TOGGLE_INLAYS_ICONS_ONLY_ID
                                              )
    )
  ))

  // Telepresence
  const val TELEPRESENCE_CREATE_INTERCEPTION_ACTION_ID = "telepresence-create-interception"
  /**
   * These Telepresence IDs are listed only in TELEPRESENCE_ACTION_TRIGGERED_EVENT, so passing one
   * to ACTION_TRIGGERED_EVENT would fail that event's validation.
   */
  const val TELEPRESENCE_CREATE_INTERCEPTION_FROM_LIST_ACTION_ID = "telepresence-create-interception-from-list"
  const val TELEPRESENCE_CONNECT_ACTION_ID = "telepresence-connect"
  const val TELEPRESENCE_QUIT_ACTION_ID = "telepresence-quit"
  const val TELEPRESENCE_LEAVE_ACTION_ID = "telepresence-leave"
  const val TELEPRESENCE_INSTALL_TM_ACTION_ID = "telepresence-install-traffic-manager"
  const val TELEPRESENCE_INSTALL_ACTION_ID = "telepresence-install"
  const val TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_IN_RUN_CONFIGURATIONS_ACTION_ID = "telepresence-add-tunnel-for-debug-in-run-configurations"
  const val TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_IN_GUTTER_ACTION_ID = "telepresence-add-tunnel-for-debug-in-gutter"

  /**
   * Registered straight on GROUP without KubernetesEventWrapper, so logging it sends no pluginUsed
   * notice. Its field is also named action_id, but it is validated against its own list of the
   * nine Telepresence IDs.
   */
  @ApiStatus.Internal
  val TELEPRESENCE_ACTION_TRIGGERED_EVENT = GROUP.registerEvent(
    "telepresence.action.triggered",
    StringEventField.ValidatedByAllowedValues("action_id",
                                              listOf(
                                                TELEPRESENCE_CREATE_INTERCEPTION_ACTION_ID,
                                                TELEPRESENCE_CREATE_INTERCEPTION_FROM_LIST_ACTION_ID,
                                                TELEPRESENCE_CONNECT_ACTION_ID,
                                                TELEPRESENCE_QUIT_ACTION_ID,
                                                TELEPRESENCE_LEAVE_ACTION_ID,
                                                TELEPRESENCE_INSTALL_TM_ACTION_ID,
                                                TELEPRESENCE_INSTALL_ACTION_ID,
                                                TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_IN_RUN_CONFIGURATIONS_ACTION_ID,
                                                TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_IN_GUTTER_ACTION_ID)))

  /**
   * Used only as a finish field of the dialog activity below, so an exit code is recorded only
   * when that activity is finished, never at its start.
   */
  val telepresenceAddTunnelForDebugDialogExitCode = IntEventField("exit_code")
  /**
   * An IDE activity logs a started and a finished event as a pair; here the finished event also
   * carries the exit_code field declared above.
   */
  val TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_DIALOG_SHOW = GROUP.registerIdeActivity(
    activityName = "telepresence.add.tunnel.for.debug.dialog.shown",
    finishEventAdditionalFields = arrayOf(
      telepresenceAddTunnelForDebugDialogExitCode,
    )
  )
  /**
   * The allowed names are computed once from DebugWithTelepresenceDialogStage when this object
   * initialises; a stage name is accepted only if that call returned it at that moment.
   */
  val telepresenceAddTunnelForDebugDialogStageName = StringEventField.ValidatedByAllowedValues("name",
                                                                                            DebugWithTelepresenceDialogStage.getPossibleFusStagesNames())
  /**
   * A list field: each element of params is checked against the values from
   * DebugWithTelepresenceDialogStage, not the list as a whole.
   */
  val telepresenceAddTunnelForDebugDialogStageParams = StringListEventField.ValidatedByAllowedValues("params",
                                                                                                     DebugWithTelepresenceDialogStage.getPossibleFusParamsValues())
  /**
   * Stage events belong to the dialog activity and are logged between its start and finish, each
   * one carrying one stage name and a list of params.
   */
  val TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_DIALOG_STAGE = TELEPRESENCE_ADD_TUNNEL_FOR_DEBUG_DIALOG_SHOW.registerStage(
    stageName = "stage",
    stageDataFields = arrayOf(telepresenceAddTunnelForDebugDialogStageName, telepresenceAddTunnelForDebugDialogStageParams)
  )

  /**
   * Registered directly on GROUP with one boolean field, result; logging it sends no pluginUsed
   * notice.
   */
  val TELEPRESENCE_CREATE_INTERCEPTION_PRELAUNCH_TASK_PERFORMED = GROUP.registerEvent(
    "telepresence.create.interception.prelaunch.task.performed",
    BooleanEventField("result")
  )

  /**
   * The event ID string and the field name differ in wording, so use both exactly as written when
   * matching logged data; this event is also not wrapped.
   */
  val TELEPRESENCE_CREATE_INTERCEPTION_PRELAUNCH_TASK_EDITED = GROUP.registerEvent(
    "telepresence.create.interception.prelaunch.task.started.edited",
    BooleanEventField("changed")
  )

  // Common
  @ApiStatus.Internal
  val SERVICE_VIEW_SELECTED_EVENT = GROUP.registerEvent("service.view.selected", EventFields.Class("provider_class"))

  /**
   * IDs for "watch.api.usage"; like the other const IDs they must also appear in
   * WATCH_API_ACTION_TRIGGERED's allowed list to be accepted.
   */
  const val WATCH_API_CONNECT_CLUSTER_ACTION_ID = "watch-api-connect-cluster"
  const val WATCH_API_CONNECT_CLUSTER_ACTION_FAILED_ID = "watch-api-connect-cluster-failed"
  const val WATCH_API_CONNECT_CLUSTER_ACTION_SUCCESS_ID = "watch-api-connect-cluster-success"
  const val WATCH_API_DISCONNECT_CLUSTER_ACTION_ID = "watch-api-disconnect-cluster"
  const val START_WATCH_ACTION_ID = "start-watch-action-id"
  const val WATCH_SUCCESSFULLY_STARTED_ID = "watch-successfully-started"
  const val WATCH_FAILED_TO_START_ID = "watch-failed-to-start"
  const val WATCH_FORBIDDEN_ID = "watch-action-forbidden"
  const val GET_FORBIDDEN_ID = "manual-get-action-forbidden"
  const val MANUAL_GET_CALLED = "manual-get-action-called"
  const val MANUAL_GET_CALLED_NAMESPACES = "manual-get-action-called-namespaced"


  /**
   * Wrapped like ACTION_TRIGGERED_EVENT, so it also publishes pluginUsed. The list order differs
   * from the declaration order but holds all eleven watch IDs, and order plays no part in
   * validation.
   */
  @ApiStatus.Internal
  val WATCH_API_ACTION_TRIGGERED = KubernetesEventWrapper(GROUP.registerEvent(
    "watch.api.usage",
    StringEventField.ValidatedByAllowedValues(name = "action_id",
                                              allowedValues = listOf(
                                                WATCH_API_CONNECT_CLUSTER_ACTION_ID,
                                                WATCH_API_CONNECT_CLUSTER_ACTION_FAILED_ID,
                                                WATCH_API_CONNECT_CLUSTER_ACTION_SUCCESS_ID,
                                                WATCH_SUCCESSFULLY_STARTED_ID,
                                                WATCH_API_DISCONNECT_CLUSTER_ACTION_ID,
                                                START_WATCH_ACTION_ID,
                                                WATCH_FAILED_TO_START_ID,
                                                WATCH_FORBIDDEN_ID,
                                                GET_FORBIDDEN_ID,
                                                MANUAL_GET_CALLED,
                                                MANUAL_GET_CALLED_NAMESPACES,
                                              )
    )
  ))


  /**
   * Adapts a one-field event so that each log first publishes pluginUsed on
   * KubernetesPluginUsageListener.TOPIC and then forwards the value unchanged. The three events
   * that report UI actions, watch API use and log viewer actions go through it; the rest are
   * logged directly.
   */
  @ApiStatus.Internal
  class KubernetesEventWrapper<T>(event: EventId1<in T>) {
    // Narrows the stored event from EventId1<in T> to EventId1<T>. Because generics are erased,
    // the cast has no runtime check; it only lets the log methods pass a T.
    @Suppress("UNCHECKED_CAST")
    private val event: EventId1<T> = event as EventId1<T>

    // Logs with no project; the plugin-used notice always precedes the event.
    fun log(value1: T) {
      firePluginUsed()
      event.log(value1)
    }

    // The project may be null and is handed to the event as given; as in the other overload, the
    // notice goes out first.
    fun log(project: Project?, value1: T) {
      firePluginUsed()
      event.log(project, value1)
    }

    // syncPublisher delivers to the listeners on the calling thread, so every subscriber to the
    // topic has run before the event itself is logged.
    private fun firePluginUsed() {
      ApplicationManager.getApplication().messageBus.syncPublisher(KubernetesPluginUsageListener.TOPIC).pluginUsed()
    }
  }

  /**
   * IDs for "logs.api.action.triggered"; each must also be listed in LOGS_API_ACTION_TRIGGERED to
   * pass validation.
   */
  const val LOGS_LOG_TAB_OPENED_ACTION_ID = "logs-log-tab-opened-action"
  const val LOGS_LOG_TEXT_FILTER_USED_ACTION_ID = "logs-log-text-filter-used-action"
  const val LOGS_CLEAR_LOGS_FILTERS_ACTION_ID = "logs-clear-logs-filter-used-action"
  const val LOGS_LOG_TEXT_FILTER_MATCH_CASE_SELECTED_ACTION_ID = "logs-log-text-filter-match-case-selected"
  const val LOGS_LOG_TEXT_FILTER_USE_REGEX_SELECTED_ACTION_ID = "logs-log-text-filter-use-regex-selected"
  const val LOGS_SELECT_DATE_TIME_ACTION_ID = "logs-select-date-time-action"
  const val LOGS_SELECT_DATE_TIME_SHOW_LAST_HOUR_ACTION_ID = "logs-select-date-time-show-last-hour-action"
  const val LOGS_SELECT_DATE_TIME_SHOW_LAST_24_HOURS_ACTION_ID = "logs-select-date-time-show-last-24-hours-action"
  const val LOGS_SELECT_DATE_TIME_FIELD_FROM_SELECTED_ACTION_ID = "logs-select-date-time-field-from-selected"
  const val LOGS_SELECT_DATE_TIME_FIELD_TO_SELECTED_ACTION_ID = "logs-select-date-time-field-to-selected"
  const val LOGS_PATTERN_MATCHING_OPENED_ACTION_ID = "logs-pattern-matching-opened"
  const val LOGS_ONE_PATTERNS_SELECTED_ID = "logs-one-patterns-selected"
  const val LOGS_ONE_PATTERNS_EXCLUDED_ID = "logs-one-patterns-excluded"
  /**
   * This ID and the next are allowed in both LOGS_API_ACTION_TRIGGERED and
   * LOGS_PATTERNS_COUNT_EVENT, so a rename must update both lists.
   */
  const val LOGS_PATTERNS_SELECTED_COUNT_ID = "logs-patterns-selected-count"
  const val LOGS_PATTERNS_EXCLUDED_COUNT_ID = "logs-patterns-excluded-count"
  const val LOGS_SELECT_COLUMNS_ACTION_ID = "logs-select-columns-action"
  const val LOGS_TIMESTAMP_COLUMN_SELECTED_ID = "logs-timestamp-column-selected"
  const val LOGS_TIMESTAMP_COLUMN_EXCLUDED_ID = "logs-timestamp-column-excluded"
  const val LOGS_SOURCE_COLUMN_SELECTED_ID = "logs-source-column-selected"
  const val LOGS_SOURCE_COLUMN_EXCLUDED_ID = "logs-source-column-excluded"
  const val LOGS_MESSAGE_COLUMN_SELECTED_ID = "logs-message-column-selected"
  const val LOGS_MESSAGE_COLUMN_EXCLUDED_ID = "logs-message-column-excluded"
  const val LOGS_HIGHLIGHT_NAVIGATION_ACTION_ID = "logs-highlight-navigation-action"
  const val LOGS_DOWNLOAD_LOGS_FROM_TAB_ACTION_ID = "logs-download-logs-from-tab-action"
  const val SHOW_LOGS_IN_EDITOR_SELECTED_ID = "show-logs-in-editor-selected"
  const val SHOW_LOGS_IN_SERVICES_SELECTED_ID = "show-logs-in-services-selected"

  /**
   * Wrapped, so logging also publishes pluginUsed; its action_id list holds all 26 log viewer IDs
   * declared above.
   */
  @ApiStatus.Internal
  val LOGS_API_ACTION_TRIGGERED = KubernetesEventWrapper(GROUP.registerEvent(
    "logs.api.action.triggered",
    StringEventField.ValidatedByAllowedValues(name = "action_id",
                                              allowedValues = listOf(
                                                LOGS_LOG_TAB_OPENED_ACTION_ID,
                                                LOGS_CLEAR_LOGS_FILTERS_ACTION_ID,
                                                LOGS_LOG_TEXT_FILTER_USED_ACTION_ID,
                                                LOGS_LOG_TEXT_FILTER_MATCH_CASE_SELECTED_ACTION_ID,
                                                LOGS_LOG_TEXT_FILTER_USE_REGEX_SELECTED_ACTION_ID,
                                                LOGS_PATTERN_MATCHING_OPENED_ACTION_ID,
                                                LOGS_ONE_PATTERNS_SELECTED_ID,
                                                LOGS_ONE_PATTERNS_EXCLUDED_ID,
                                                LOGS_PATTERNS_SELECTED_COUNT_ID,
                                                LOGS_PATTERNS_EXCLUDED_COUNT_ID,
                                                LOGS_SELECT_COLUMNS_ACTION_ID,
                                                LOGS_TIMESTAMP_COLUMN_SELECTED_ID,
                                                LOGS_TIMESTAMP_COLUMN_EXCLUDED_ID,
                                                LOGS_SOURCE_COLUMN_SELECTED_ID,
                                                LOGS_SOURCE_COLUMN_EXCLUDED_ID,
                                                LOGS_MESSAGE_COLUMN_SELECTED_ID,
                                                LOGS_MESSAGE_COLUMN_EXCLUDED_ID,
                                                LOGS_SELECT_DATE_TIME_ACTION_ID,
                                                LOGS_SELECT_DATE_TIME_SHOW_LAST_HOUR_ACTION_ID,
                                                LOGS_SELECT_DATE_TIME_SHOW_LAST_24_HOURS_ACTION_ID,
                                                LOGS_SELECT_DATE_TIME_FIELD_FROM_SELECTED_ACTION_ID,
                                                LOGS_SELECT_DATE_TIME_FIELD_TO_SELECTED_ACTION_ID,
                                                LOGS_HIGHLIGHT_NAVIGATION_ACTION_ID,
                                                LOGS_DOWNLOAD_LOGS_FROM_TAB_ACTION_ID,
                                                SHOW_LOGS_IN_EDITOR_SELECTED_ID,
                                                SHOW_LOGS_IN_SERVICES_SELECTED_ID
                                              )
    )
  ))

  /**
   * Not wrapped, so it sends no pluginUsed notice. action_id accepts only the two pattern-count
   * IDs, and count goes through EventFields.RoundedInt, so the value recorded is rounded rather
   * than exact.
   */
  @ApiStatus.Internal
  val LOGS_PATTERNS_COUNT_EVENT = GROUP.registerEvent(
    "logs.patterns.count",
    StringEventField.ValidatedByAllowedValues(name = "action_id",
                                              allowedValues = listOf(
                                                LOGS_PATTERNS_SELECTED_COUNT_ID,
                                                LOGS_PATTERNS_EXCLUDED_COUNT_ID,
                                              )
    ),
    EventFields.RoundedInt("count")
  )
}
