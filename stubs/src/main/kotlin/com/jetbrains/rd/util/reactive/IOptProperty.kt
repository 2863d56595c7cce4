// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.util.reactive

/** A settable property whose value is never null. */
interface IOptProperty<T : Any> : IOptPropertyView<T>, IProperty<T>
