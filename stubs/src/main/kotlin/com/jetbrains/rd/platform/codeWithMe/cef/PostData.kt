// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("PostData")
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData

/** The request body as one byte array (null when the request has none). */
fun CefPostData?.asByteArray(): ByteArray? = this?.elements?.fold(ByteArray(0)) { all, e -> all + e }
