/*
 * Presents a client screen to AWT as a raster device with the default RGB color model, the
 * screen's bounds, and a default transform that scales both axes by the screen's scale. The device
 * is built once, and it lists this configuration as its only and default one.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** The graphics configuration of a client screen: its bounds and scale. */
class LuxGraphicsConfiguration(private val bounds: Rectangle, private val scale: Double) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = "lux:${bounds.x},${bounds.y}"
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device
  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)
  override fun getNormalizingTransform(): AffineTransform = AffineTransform()
  /**
   * Returns a copy, so callers cannot change the stored bounds.
   */
  override fun getBounds(): Rectangle = Rectangle(bounds)

  /**
   * Equal bounds and scale make two configurations equal, even when they are separate objects.
   */
  override fun equals(other: Any?) = other is LuxGraphicsConfiguration && other.bounds == bounds && other.scale == scale
  override fun hashCode() = bounds.hashCode() * 31 + scale.hashCode()
}
