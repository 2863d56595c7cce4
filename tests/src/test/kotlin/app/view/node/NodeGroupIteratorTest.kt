/*
 * Builds a graph with top-level a, group g holding b, and c, then runs a NodeGroupIterator through
 * a TaskRunner and compares the logged order.
 */
package app.view.node

import f.graph.Graph
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NodeGroupIteratorTest {
  @Test
  fun `walks the top level in batches closed by group nodes after their children are reached`() {
    val graph = Graph()
    graph.createNode(null, "a", false)
    val g = graph.createNode(null, "g", true)
    graph.createNode(g, "b", false)
    graph.createNode(null, "c", false)
    val runner = TaskRunner(graph, null)
    runner.run(NodeGroupIterator(runner))
    // Batch [a, g] closes only after b inside g is visited; the 4 visited nodes are a, g, b and c,
    // and no tasks remain.
    assertEquals(
      listOf("checked a", "node a", "visited b in g", "group [a, g]", "node g", "checked g", "checked c", "node c", "group [c]"),
      runner.log,
    )
    assertEquals(4, runner.visited.cardinality())
    assertEquals(0, runner.tasks.size)
  }
}
