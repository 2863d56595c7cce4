package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import java.util.concurrent.atomic.AtomicInteger

internal val LOG: Logger = Logger.getInstance(AltEnterMenu::class.java)

// Ids of the items of all Alt+Enter menus, so an id names one item on the client
internal val idCounter = AtomicInteger()

// The preview as the client shows it; null for no preview (or one the client cannot show)
fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewInfo(content, null, null, null)
  is IntentionPreviewInfo.CustomDiff -> RdIntentionPreviewInfo(null, fileName, originalText, modifiedText)
  else -> null
}
