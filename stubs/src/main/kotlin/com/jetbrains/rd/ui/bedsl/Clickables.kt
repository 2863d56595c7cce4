// Stand-in for the host platform (the IDE's remote UI model, BeControl DSL), not the real thing: only the members the project calls.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink("link", text, action)

/** A link to a web address, which the client opens (its [BeLink.url]). */
fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink("link", text, {}, url)

/** A link whose click runs [actionHandler] on this side. */
fun link(lifetime: Lifetime, text: String, actionHandler: () -> Unit): BeLink = BeLink("link", text, actionHandler)

fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink("button", text, action)
