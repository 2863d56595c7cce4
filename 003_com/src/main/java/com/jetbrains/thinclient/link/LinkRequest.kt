package com.jetbrains.thinclient.link

/** What a followed link asks of the client. */
sealed interface LinkRequest
