package com.jetbrains.rdserver.actions

// The backend's host of asynchronous action updates for clients; its class names the log of the update dump
class BackendAsyncActionHost
