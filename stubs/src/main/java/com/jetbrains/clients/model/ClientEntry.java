// Stand-in for the product's client-list model (outside code), not the real thing.
package com.jetbrains.clients.model;

/** One client application offered on the consent page. */
public class ClientEntry {
}
