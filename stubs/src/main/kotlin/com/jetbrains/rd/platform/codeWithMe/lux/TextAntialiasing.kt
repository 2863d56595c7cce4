// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.platform.codeWithMe.lux

/** Text antialiasing as the remote UI protocol carries it. */
enum class TextAntialiasing { OFF, GREYSCALE, LCD }
