package com.intellij.platform.split.connection.core.protocol.frames

/** A frame of another type than the one the protocol step expects. */
class UnexpectedFrameException(expected: Class<*>, val frame: Frame) :
  Exception("Expected ${expected.simpleName}, got $frame")
