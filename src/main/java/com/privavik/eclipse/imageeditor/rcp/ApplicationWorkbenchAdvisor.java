/*
 * Creates one ApplicationWorkbenchWindowAdvisor per window and passes itself in as the IDE
 * advisor. It names the perspective of the first window and marks the editor plugin as running
 * inside this application before startup.
 */
package com.privavik.eclipse.imageeditor.rcp;

import com.privavik.eclipse.imageeditor.ImageEditorPlugin;
import com.privavik.eclipse.snap.common.SnapWorkbenchAdvisor;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * This workbench advisor creates the window advisor, and specifies
 * the perspective id for the initial window.
 */
public class ApplicationWorkbenchAdvisor extends SnapWorkbenchAdvisor {

	private static final String PERSPECTIVE_ID = "com.privavik.eclipse.imageeditor.rcp.perspective"; //$NON-NLS-1$

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(this, configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}

	/**
	 * The flag is set ahead of super.preStartup, so it already holds during the superclass's own
	 * startup work.
	 */
	public void preStartup() {
		ImageEditorPlugin.getDefault().setRCP(true);
		super.preStartup();
	}
	
}
