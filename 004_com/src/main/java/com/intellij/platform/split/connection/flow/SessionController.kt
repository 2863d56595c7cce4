package com.intellij.platform.split.connection.flow

/** The log category of session control ([SessionLogger]). */
class SessionController private constructor()
