package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.actions.DynamicActionsIdHolder

// Turns actions into the models a client shows; an action without an id the client can know is left out
class BackendActionConverter(private val session: ClientAppSession) {
  class Options(val allowDynamicIds: Boolean = true)

  fun createModel(action: AnAction, options: Options): ActionModel? {
    val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId
             ?: if (options.allowDynamicIds) session.getService(DynamicActionsIdHolder::class.java).getOrCreateId(action) else return null
    return ActionModel(id, action is ActionGroup)
  }
}
