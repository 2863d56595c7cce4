package com.jetbrains.rdserver.cef

// A query cancelled by the router itself (its handler was removed or its browser's queries were cancelled), not by the caller
internal class OurCancellationException(message: String?) : Exception(message)
