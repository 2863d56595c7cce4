/*
 * Maps Swing classes to converters. `find` walks the component's superclass chain, not its
 * interfaces, and the nearest registered class wins. `toBeModel` uses that converter, or else
 * builds a panel by converting the children recursively with the same options and lifetime. For
 * example, a JPasswordField takes the JTextComponent converter. A JButton, with no converter
 * registered on its chain, becomes an empty panel.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter
import java.awt.Component
import java.awt.Container
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.text.JTextComponent

// The converters by Swing class; a component takes the converter of its nearest registered class
object BeControlConverters {
  private val converters = ConcurrentHashMap<Class<*>, RdConverter<*>>()

  /**
   * Registering a class again replaces its converter. The `in T` bound makes each converter accept
   * every instance of its class.
   */
  fun <T : Component> register(cls: Class<T>, converter: RdConverter<in T>) {
    converters[cls] = converter
  }

  /**
   * The cast is unchecked. A converter is found only through a class on the component's chain, and
   * by register's bound it accepts that class.
   */
  @Suppress("UNCHECKED_CAST")
  fun find(component: Component): RdConverter<Component>? =
    generateSequence<Class<*>>(component.javaClass) { it.superclass }.firstNotNullOfOrNull { converters[it] } as RdConverter<Component>?

  init {
    register(JLabel::class.java, object : RdConverter<JLabel> {
      // A null label text becomes an empty label.
      override fun convert(component: JLabel, trackOptions: TrackOptions, lifetime: Lifetime) = label(component.text ?: "")
    })
    register(JTextComponent::class.java, object : RdConverter<JTextComponent> {
      override fun convert(component: JTextComponent, trackOptions: TrackOptions, lifetime: Lifetime) = BeTextBox(component.text ?: "")
    })
    register(JList::class.java, object : RdConverter<JList<*>> {
      // One line per model element in model order, with the element's toString (null for a null
      // element) and its current selection. The grid is a one-time copy.
      override fun convert(component: JList<*>, trackOptions: TrackOptions, lifetime: Lifetime) = BeTreeGrid().also { grid ->
        (0 until component.model.size).forEach { i ->
          grid.fakeRoot.children.add(BeTreeGridLine(component.model.getElementAt(i)?.toString()).also { it.isSelected.value = component.isSelectedIndex(i) })
        }
      }
    })
    // The cast lets a converter built for JComboBox<Any?> be filed under the raw JComboBox class.
    @Suppress("UNCHECKED_CAST")
    register(JComboBox::class.java, JComboBoxConverter<Any?>() as RdConverter<JComboBox<*>>)
    register(NewItemSimplePopupPanel::class.java, NewItemSimplePopupPanelConverter())
  }
}

// The BE control a client shows for this component: by its converter, else a panel of its children's controls
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  // A converted component's children are not visited; its converter handles them.
  BeControlConverters.find(this)?.let { return it.convert(this, trackOptions, lifetime) }
  val panel = BeControl("panel")
  (this as? Container)?.components?.forEach { panel.children.add(it.toBeModel(trackOptions, lifetime)) }
  // The panel copies the component's visibility once, when converted.
  panel.visible = isVisible
  return panel
}
