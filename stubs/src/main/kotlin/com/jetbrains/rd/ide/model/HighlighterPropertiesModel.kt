// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: how a highlighter sits in the markup (layer, whether it grows at its ends). */
data class HighlighterPropertiesModel(val layer: Int, val greedyToLeft: Boolean, val greedyToRight: Boolean)
