package com.privavik.eclipse.snap.common;

import org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor;

/**
 * The IDE's workbench advisor, with its workspace handling.
 */
public class SnapWorkbenchAdvisor extends IDEWorkbenchAdvisor {
}
