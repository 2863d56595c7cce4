// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("UserDataLifetimes")
package com.intellij.openapi.rd.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val LIFETIME_KEY = Key<LifetimeDefinition>("lifetime")

/** The lifetime of a component (the application, a project): made on first use, ended when the component is disposed. */
val UserDataHolder.lifetime: Lifetime
  get() = synchronized(this) {
    getUserData(LIFETIME_KEY) ?: Lifetime.Eternal.createNested().also { def ->
      putUserData(LIFETIME_KEY, def)
      if (this is Disposable) com.intellij.openapi.util.Disposer.register(this, Disposable { def.terminate() })
    }
  }
