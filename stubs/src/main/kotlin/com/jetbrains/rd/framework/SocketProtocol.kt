// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.framework

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import java.util.Base64

/** A protocol over one socket to the backend on this machine (the port is given by the caller's settings). */
class SocketProtocol(override val name: String, port: Int, host: InetAddress = InetAddress.getLoopbackAddress()) : IProtocol, AutoCloseable {
  private val socket = Socket(host, port)
  private val input = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
  private val output = PrintWriter(socket.getOutputStream(), true, Charsets.UTF_8)

  @Synchronized
  override fun call(method: String, vararg args: String): String {
    output.println((listOf(method) + args).joinToString("\t") { Base64.getEncoder().encodeToString(it.toByteArray(Charsets.UTF_8)) })
    val reply = input.readLine() ?: throw java.io.IOException("connection closed")
    if (reply.startsWith("!")) throw IllegalStateException(reply.substring(1))
    return String(Base64.getDecoder().decode(reply), Charsets.UTF_8)
  }

  override fun close() = socket.close()
}
