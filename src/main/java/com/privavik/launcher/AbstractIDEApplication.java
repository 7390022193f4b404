package com.privavik.launcher;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Runs the workbench, and gives the editor of each file that LaunchHelper opens.
 */
public abstract class AbstractIDEApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		LaunchHelper.getInstance().application = this;
		return run(context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
	}

	public Object run(Object args) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, createWorkbenchAdvisor());
			return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			workbench.getDisplay().syncExec(workbench::close);
		}
	}

	protected abstract WorkbenchAdvisor createWorkbenchAdvisor();

	/**
	 * The id of the editor registry's default editor for the input's name, or null.
	 */
	protected String getDefaultEditorId(IEditorInput input) {
		IEditorDescriptor editor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(input.getName());
		return editor == null ? null : editor.getId();
	}

	/**
	 * The editor that LaunchHelper opens the file in; null leaves it closed.
	 */
	protected String getEditorId(IEditorInput input) {
		return getDefaultEditorId(input);
	}

}
