package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId

// The id the client that owns this editor knows it by; null for an editor no client shows
val Editor.textControlId: TextControlId?
  get() = ClientSessionsManager.getAppSessions().firstNotNullOfOrNull {
    it.getServiceIfCreated(BackendEditorHost::class.java)?.findTextControlId(this)
  }

@JvmName("findTextControlId")
fun Editor.getTextControlId(): TextControlId? = textControlId
