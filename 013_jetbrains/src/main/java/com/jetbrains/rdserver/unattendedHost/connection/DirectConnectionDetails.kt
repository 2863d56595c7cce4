package com.jetbrains.rdserver.unattendedHost.connection

import java.net.InetAddress

/** Where the unattended host listens for a direct connection: the address and the bound port. */
data class DirectConnectionDetails(val address: Pair<InetAddress, Int>)
