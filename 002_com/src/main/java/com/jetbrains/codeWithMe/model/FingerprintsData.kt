package com.jetbrains.codeWithMe.model

// Protocol model: the fingerprints of the clients that connected to this host
data class FingerprintsData(val fingerprints: List<String>)
