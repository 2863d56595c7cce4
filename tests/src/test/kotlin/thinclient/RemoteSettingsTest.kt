package thinclient

import example.jobs003
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RemoteSettingsTest {
  @Test fun `remote page follows the backend's modified state, applies through it and drops its model when disposed`() {
    val printed = jobs003.getValue("remote-settings")(listOf("editor", "tabs=4", "tabs:=8"))
    assertEquals("content: failed: java.lang.IllegalArgumentException: cannot add to layout: unknown constraint: \n" +
                 "modified: true, after apply: false\n" +
                 "backend: [opened editor, apply editor, closed editor], models left: []", printed)
  }
}
