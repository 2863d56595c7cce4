// Stand-in for the rd protocol framework (the IDE maker's), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

/** A local component shown as a BE control. */
class LxLocalBeControl(val control: BeControl) : LxLocalComponent()
