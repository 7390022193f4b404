package com.privavik.eclipse.imageeditor.rcp;

import com.privavik.eclipse.imageeditor.rcp.actions.NewImageFileAction;
import com.privavik.eclipse.snap.common.SnapActionBarAdvisor;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of
 * the actions added to a workbench window. Each window will be populated with
 * new actions.
 */
public class ApplicationActionBarAdvisor extends SnapActionBarAdvisor {

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	/**
	 * The file toolbar is placed twice, under the ids "main" and "debug", each with a manager of
	 * its own: the workbench shows a toolbar manager once. Each is followed by an additions marker
	 * where other contributions can be placed.
	 */
	protected void fillCoolBar(ICoolBarManager coolBar) {
		IToolBarManager toolbar = addFileToolbarActions(coolBar);
		coolBar.add(new ToolBarContributionItem(toolbar, "main")); //$NON-NLS-1$
		coolBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		coolBar.add(new ToolBarContributionItem(addFileToolbarActions(coolBar), "debug")); //$NON-NLS-1$
		coolBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	/**
	 * Overridden with an empty body, so nothing is added to the Window menu here.
	 */
	protected void createFindGroup(MenuManager windowMenu) {
	}

	/**
	 * The tray menu gets about and then quit, in that order. Both actions are inherited fields and
	 * must be set before this runs.
	 */
	public void fillTrayItem(IMenuManager trayItem) {
		trayItem.add(aboutAction);
		trayItem.add(quitAction);
	}

	/**
	 * The "new file" action always creates an image file action. The window argument is not used.
	 */
	protected IAction createNewFileAction(IWorkbenchWindow window) {
		return new NewImageFileAction();
	}

}
