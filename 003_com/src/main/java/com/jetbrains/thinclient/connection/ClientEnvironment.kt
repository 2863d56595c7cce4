package com.jetbrains.thinclient.connection

/** What this client runs on, told to the server when the client registers. */
object ClientEnvironment {
  class Descriptor(val os: String, val arch: String, val runtime: String) {
    fun M(): String = "$os/$arch/$runtime"
  }

  val descriptor = Descriptor(System.getProperty("os.name"), System.getProperty("os.arch"), System.getProperty("java.version"))
}
