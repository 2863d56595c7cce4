package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

internal val logger = Logger.getInstance(ThinClientFontMetricsReporterBase::class.java)

/** Tells an unattended host's remote-control session the metrics of the fonts the frontend draws with. */
interface ThinClientFontMetricsReporterBase {
  /** Sends the metrics now and again whenever monitors, look and feel, colour scheme or the related registry keys change. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Text was drawn at a size whose metrics the host lacks: send them. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
