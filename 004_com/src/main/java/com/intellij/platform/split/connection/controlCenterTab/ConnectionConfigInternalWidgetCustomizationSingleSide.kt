package com.intellij.platform.split.connection.controlCenterTab

/** The control center's extension for a tab that one side (frontend or backend) supplies. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide
