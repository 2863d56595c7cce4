// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.ide.model.popups

/** Protocol model: an intention preview: HTML, or a file before and after. */
data class RdIntentionPreviewInfo(val html: String?, val fileName: String?, val originalText: String?, val modifiedText: String?)
