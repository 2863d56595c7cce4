/*
 * Calls the min-height and placeholder demos in jobs003ui with string arguments and checks the
 * text they report.
 */
package ide

import example.jobs003ui
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DialogPanelsTest {
  @Test fun `minimum height never drops below the panel's height`() {
    // Only the prefix is checked. The trailing space keeps a value such as 1200 from passing as
    // 120.
    assertTrue(jobs003ui.getValue("min-height")(listOf("120")).startsWith("minimum height: 120 "))
  }

  @Test fun `placeholder is painted only while the text is empty`() {
    assertTrue(jobs003ui.getValue("placeholder")(listOf("Type here")).contains("placeholder painted: true"))
    // With the text x present, the placeholder is not painted and the report counts 0 grey pixels.
    assertEquals("text: 'x', placeholder painted: false (0 grey pixels)", jobs003ui.getValue("placeholder")(listOf("Type here", "x")))
  }
}
