// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

/** Protocol model: the kind of an Alt+Enter item. */
enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }
