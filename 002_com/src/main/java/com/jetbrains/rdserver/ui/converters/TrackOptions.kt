package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

// How a conversion follows changes: the client's changes go into the Swing component (model change tracking) and the
// component's changes go to the client (component change tracking), both unless [track] is false; the hooks run around
// each change the client makes, and [modelChangeComponentProvider] may name another component to change instead
class TrackOptions(
  val session: ClientAppSession,
  val track: Boolean = true,
  val conversionContext: BeConversionContext? = null,
) {
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null
  var modelChangeComponentProvider: (() -> Component?)? = null

  val modelChangeTrack: Boolean get() = track
  val componentChangeTrack: Boolean get() = track
}
