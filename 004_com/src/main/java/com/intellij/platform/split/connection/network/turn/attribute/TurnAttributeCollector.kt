package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.StunException
import org.ice4j.message.Message

/** Reads addresses out of STUN/TURN responses. */
object TurnAttributeCollector {
  /** The XOR-MAPPED-ADDRESS of a response (servers that follow RFC 5389 send only that one). */
  fun getMappedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute
      ?: throw StunException("no mapped address in $message")
    return attribute.getAddress(message.transactionID)
  }

  /** The XOR-RELAYED-ADDRESS of an allocation response. */
  fun getRelayedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute
      ?: throw StunException("no relayed address in $message")
    return attribute.getAddress(message.transactionID)
  }
}
