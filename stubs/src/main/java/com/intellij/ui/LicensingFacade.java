// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

/** The licensing state the IDE publishes for plug-ins. */
public class LicensingFacade {
}
