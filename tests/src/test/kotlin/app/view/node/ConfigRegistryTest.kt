/*
 * Tests a registry that stores named configurations as maps keyed by class and applies them to a
 * realizer. The checks cover three things: the initializer runs only once per configuration
 * object, the refresh happens once per configuration object, and a removed name stops being listed
 * or applied.
 */
package app.view.node

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConfigRegistryTest {
  private val registry = ConfigRegistry(null)
  private val realizer = ConfigurableRealizer(0.0, 0.0, 10.0, 10.0)

  /**
   * Each call builds a new map, so adding a name again yields a new configuration object; the
   * initializer entry is stored only when one is given.
   */
  private fun add(name: String, painter: uN, init: W7? = null) =
    registry.addConfig(name, registry.newMap().apply { put(uN::class.java, painter); if (init != null) put(W7::class.java, init) })

  @Test
  fun `apply runs the initializer and refreshes once per new configuration object`() {
    val painter = ShadowNodePainter()
    val seen = mutableListOf<Int>()
    // The initializer records the refresh count it sees, so the expected 0 shows that it runs
    // before the refresh.
    add("a", painter) { seen += it.refreshes }
    registry.applyConfig(realizer, "a")
    registry.applyConfig(realizer, "a")
    assertEquals(listOf(0), seen)
    assertEquals(1, realizer.refreshes)
    assertSame(painter, registry.getComponent("a", uN::class.java))
    // This uses the same painter but a fresh map, so the next apply counts as new and raises
    // refreshes from 1 to 2.
    add("a", painter)
    registry.applyConfig(realizer, "a")
    assertEquals(2, realizer.refreshes)
  }

  @Test
  fun `removed and unknown names are not listed and cannot be applied`() {
    add("a", ShadowNodePainter())
    registry.removeConfig("a")
    assertEquals(emptySet<Any>(), registry.configNames)
    assertEquals(null, registry.getComponent("a", uN::class.java))
    // An unknown name makes apply throw rather than do nothing.
    assertThrows<IllegalArgumentException> { registry.applyConfig(realizer, "a") }
  }
}
