@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.awt.peer

import java.awt.peer.WindowPeer

/** The peer of a streamed window: the host toolkit's window peer (the toolkit itself is the host's). */
abstract class LuxWindowPeer : WindowPeer
