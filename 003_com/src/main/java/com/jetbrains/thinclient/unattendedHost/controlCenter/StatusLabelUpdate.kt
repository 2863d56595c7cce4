package com.jetbrains.thinclient.unattendedHost.controlCenter

/** The status the host label shows next to its icon: a short kind (null hides it) and its tooltip. */
data class StatusLabelUpdate(val kind: String?, val tooltip: String?)
