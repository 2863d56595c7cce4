/*
 * Label data made from bounds must yield equal bounds that are a different object, and layout must
 * yield no candidates.
 */
package app.view.node

import f.geom.Bounds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Test

class ShadowDataFactoryTest {
  @Test
  fun `label data gives back a copy of its bounds and offers no candidates`() {
    val model = ShadowDataFactory(null)
    val bounds = Bounds(1.0, 2.0, 3.0, 4.0)
    val back = model.extractBoundsFor(null, null, model.createDataFor(bounds, null))
    // Compared by text because the returned bounds are a copy.
    assertEquals(bounds.toString(), back.toString())
    assertNotSame(bounds, back)
    assertEquals(0, model.createLayout(null, null, null, null).size)
  }
}
