package com.intellij.kubernetes.view.ui.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.editor.ex.EditorEx

/** The event's editor, when it is a full editor. */
fun AnActionEvent.getEditorEx(): EditorEx? = getData(CommonDataKeys.EDITOR) as? EditorEx
