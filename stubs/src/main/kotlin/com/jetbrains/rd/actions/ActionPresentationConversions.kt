// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionPresentationModel

/** The presentation of [action] as the client shows it. */
fun Presentation.toModel(action: AnAction): ActionPresentationModel = ActionPresentationModel(text, description, isEnabled, isVisible)
