package com.jetbrains.codeWithMe.model

import java.util.UUID

// Protocol model: a log archive sent to a client, by its name and the id of its transfer
data class LogFileData(val name: String, val uuid: UUID)
