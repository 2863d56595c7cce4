// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.remoting

/** An action that is merged with its frontend twin under one id. */
interface ActionWithMergeId {
  val mergeId: String
}
