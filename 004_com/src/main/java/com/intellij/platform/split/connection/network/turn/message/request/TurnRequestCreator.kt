package com.intellij.platform.split.connection.network.turn.message.request

import org.ice4j.message.Message
import org.ice4j.stack.TransactionID

/** Makes a STUN/TURN request named [name] with [factory] and gives it a new transaction id. */
object TurnRequestCreator {
  fun create(name: String, factory: (String) -> Message): Message {
    val message = factory(name)
    message.transactionID = TransactionID.createNewTransactionID().bytes
    return message
  }
}
