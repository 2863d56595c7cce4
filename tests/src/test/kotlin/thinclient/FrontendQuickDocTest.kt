/*
 * Runs the frontend-quick-doc job on two name=text entries and a link, expecting Foo's doc and the
 * link resolving to Bar's text.
 */
package thinclient

import example.jobs003
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendQuickDocTest {
  @Test fun `quick doc opens a backend session and follows its links`() {
    val printed = jobs003.getValue("frontend-quick-doc")(listOf("Foo=makes bars", "Bar=is made", "psi_element://Bar"))
    assertEquals("Foo.txt: <p>makes bars</p>\npsi_element://Bar -> <p>is made</p>", printed)
  }
}
