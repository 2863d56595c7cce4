// Stand-in for the rd protocol model of the host, not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

/** Protocol model: an icon sent over the wire, by its size. */
data class IconModel(val width: Int, val height: Int)
