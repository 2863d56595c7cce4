// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.util

/** Marks of localized text kinds. */
object NlsContexts {
  @Retention(AnnotationRetention.BINARY) annotation class HintText
  @Retention(AnnotationRetention.BINARY) annotation class PopupContent
  @Retention(AnnotationRetention.BINARY) annotation class ConfigurableName
  @Retention(AnnotationRetention.BINARY) annotation class NotificationContent
  @Retention(AnnotationRetention.BINARY) annotation class NotificationTitle
  @Retention(AnnotationRetention.BINARY) annotation class Label
  @Retention(AnnotationRetention.BINARY) annotation class DetailedDescription
}
