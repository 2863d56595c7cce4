// Stand-in for the host platform's embedded browser (its JCEF fork), not the real thing: only the members the project calls.
package org.cef.network

/** The body of a request, in elements of bytes. */
class CefPostData(val elements: List<ByteArray>)
