// In the library's own package: the library creates these package-private classes itself, and so does its host here.
package app.view.node

import com.intellij.crypto.CalendarDates
import com.intellij.crypto.DesMessageTable
import com.intellij.crypto.DesStringTable
import example.Job
import f.geom.Bounds
import f.graph.Graph
import f.graph.GraphNode
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/** 001_app: the graph library fragment (app.view.node) and the date and message tables (com.intellij.crypto). */
val jobs001: Map<String, Job> = mapOf(
  // add <name> <shadow size> | apply <name> | get <name> | remove <name> | names
  "config-registry" to { input ->
    val registry = ConfigRegistry(null)
    val realizer = ConfigurableRealizer(0.0, 0.0, 100.0, 40.0)
    val ops = input.iterator()
    buildList {
      while (ops.hasNext()) {
        val op = ops.next()
        try {
          add(when (op) {
            "add" -> {
              val name = ops.next()
              val components = registry.newMap()
              components[uN::class.java] = ShadowNodePainter().apply { shadowSize = ops.next().toDouble() }
              registry.addConfig(name, components)
              "added $name"
            }
            "apply" -> {
              val name = ops.next()
              registry.applyConfig(realizer, name)
              "applied $name: node uses ${realizer.configuration.name}, changes ${realizer.changes}, refreshes ${realizer.refreshes}"
            }
            "get" -> {
              val name = ops.next()
              val painter = registry.getComponent(name, uN::class.java) as ShadowNodePainter?
              "painter of $name: " + (painter?.let { "shadow size ${it.shadowSize}" } ?: "none")
            }
            "remove" -> ops.next().let { registry.removeConfig(it); "removed $it" }
            "names" -> "names: " + registry.configNames.map { it.toString() }.sorted()
            else -> "unknown step $op"
          })
        } catch (e: IllegalArgumentException) {
          add("error: ${e.message}")
        }
      }
    }.joinToString("\n")
  },
  // a node of w x h at (10, 10) in an image with a margin of 10; a point x y to hit test
  "shadow-paint" to { input ->
    val (w, h) = input.take(2).map { it.toDouble() }
    val node = RealizerBase(10.0, 10.0, w, h)
    val image = BufferedImage(w.toInt() + 20, h.toInt() + 20, BufferedImage.TYPE_INT_ARGB)
    val graphics = image.createGraphics()
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    val painter = ShadowNodePainter()
    painter.paint(node, graphics)
    graphics.dispose()
    fun pixel(label: String, x: Double, y: Double): String {
      val argb = image.getRGB(x.toInt(), y.toInt())
      return "%-7s (%d, %d): #%06x alpha %d".format(label, x.toInt(), y.toInt(), argb and 0xffffff, argb ushr 24)
    }
    val lines = mutableListOf(
      "image ${image.width} x ${image.height}, node (10, 10) ${w} x ${h}, shadow size ${painter.shadowSize}",
      pixel("centre", 10 + w / 2, 10 + h / 2),
      pixel("gloss", 10 + w / 4, 10 + h / 4),
      pixel("shadow", 10 + w + 2, 10 + h / 2),
      pixel("outside", 1.0, 1.0),
    )
    if (input.size >= 4) {
      val (x, y) = input.subList(2, 4).map { it.toDouble() }
      lines += "hit ($x, $y): ${painter.containsPoint(node, x, y)}"
    }
    lines.joinToString("\n")
  },
  // label bounds x y w h kept by the label model
  "label-bounds" to { input ->
    val (x, y, w, h) = input.take(4).map { it.toDouble() }
    val model = ShadowDataFactory(null)
    val bounds = Bounds(x, y, w, h)
    listOf(
      "node label: ${model.extractBoundsFor(null, null, model.createDataFor(bounds, null))}, candidates ${model.createLayoutFor(null, null).size}",
      "edge label: ${model.extractBounds(null, null, null, null, model.createData(bounds, null, null, null))}, candidates ${model.createLayout(null, null, null, null).size}",
      "default:    ${model.extractBoundsFor(null, null, model.createDefaultData())}",
    ).joinToString("\n")
  },
  // top-level nodes: a plain name, or group:child,child,... (a child may be a group too: child/grandchild/...)
  "group-walk" to { input ->
    val graph = Graph()
    fun add(parent: GraphNode?, spec: String, sep: String) {
      val name = spec.substringBefore(sep)
      val node = graph.createNode(parent, name, sep in spec)
      if (sep in spec) spec.substringAfter(sep).split(if (sep == ":") "," else "/").filter { it.isNotEmpty() }
        .forEach { add(node, it, "/") }
    }
    input.forEach { add(null, it, ":") }
    val runner = TaskRunner(graph, null)
    runner.run(NodeGroupIterator(runner))
    (runner.log + "visited ${runner.visited.cardinality()} nodes, tasks left ${runner.tasks.size}").joinToString("\n")
  },
  // hidden strings: these classes decode their table from an empty literal when they load
  "calendar-date" to { input ->
    val (y, m, d) = input.take(3).map { it.toInt() }
    CalendarDates.makeDate(y, m, input.getOrNull(3)?.toLong() ?: 0L, d).toInstant().toString()
  },
  "des-message" to { input -> DesMessageTable.describe(input.getOrNull(1)?.toLong() ?: 0L, input[0].toInt()) },
  "des-string" to { input -> DesStringTable.describe(input[0].toInt(), input.getOrNull(1)?.toLong() ?: 0L) },
)
