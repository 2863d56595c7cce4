// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol

/** Protocol model of one project on the wire to a client. */
class Solution(val protocol: IProtocol, val name: String)
