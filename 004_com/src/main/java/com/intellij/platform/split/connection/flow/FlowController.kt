package com.intellij.platform.split.connection.flow

/** The log category of frame flow control ([FlowLogger]). */
class FlowController private constructor()
