/*
 * Starts the image editor as a workbench application, unless LaunchHelper reports another instance
 * already running. Its workbench advisor is an ApplicationWorkbenchAdvisor.
 */
package com.privavik.eclipse.imageeditor.rcp;

import com.privavik.launcher.AbstractIDEApplication;
import com.privavik.launcher.LaunchHelper;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * This class controls all aspects of the application's execution
 */
public class Application extends AbstractIDEApplication {

	private ApplicationWorkbenchAdvisor workbenchAdvisor;

	@Override
	public Object run(Object args) throws Exception {
		// Command-line arguments reach LaunchHelper only when they arrive as a String array. The
		// window advisor later opens the startup files through LaunchHelper.
		if (args instanceof String[])
			LaunchHelper.getInstance().setLaunchFileCmdLineArgs((String[])args);
		// When another instance is found, the method returns EXIT_OK and never creates a
		// workbench.
		if (LaunchHelper.getInstance().checkForRunningInstance())
			return EXIT_OK;
		else
			return super.run(args);
	}
	
	@Override
	protected WorkbenchAdvisor createWorkbenchAdvisor() {
		workbenchAdvisor = new ApplicationWorkbenchAdvisor();
		return workbenchAdvisor;
	}

	/**
	 * Returns the default editor id only when it is the image editor's id. Any other default,
	 * including null, gives null.
	 */
	protected String getEditorId(IEditorInput input) {
		String defEditorId = getDefaultEditorId(input);
		if ("com.privavik.eclipse.imageeditor.editor.ImageEditor".equals(defEditorId)) { //$NON-NLS-1$
			return defEditorId;
		}
		return null;
	}

}
