package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import java.awt.Dialog
import java.awt.Frame
import java.awt.Window

/** The adapter of a host window that holds a component moved out of its place to be streamed; a watchdog checks that it flushes. */
class LuxPanelAdapter(lifetime: Lifetime, model: LxPanel, window: Window) : LuxComponentAdapter(lifetime, model, window) {
  val flushAlarm: LuxFlushAwareAlarm = LuxFlushAwareAlarm(this)
}

/** The adapter of a dialog streamed to the client. */
class LuxDialogAdapter(lifetime: Lifetime, model: LxPanel, private val dialog: Dialog) : LuxComponentAdapter(lifetime, model, dialog) {
  val isModal: Boolean get() = dialog.isModal
}

/** The adapter of a frame streamed to the client. */
class LuxFrameAdapter(lifetime: Lifetime, model: LxPanel, frame: Frame) : LuxComponentAdapter(lifetime, model, frame)
