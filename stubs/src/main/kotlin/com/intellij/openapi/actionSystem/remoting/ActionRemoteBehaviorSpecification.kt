// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.remoting

/** An action that says where it runs. */
interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}
