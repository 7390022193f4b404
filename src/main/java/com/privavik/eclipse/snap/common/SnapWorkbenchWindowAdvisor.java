/*
 * When the Pro requirement is switched on, startup is gated on a Pro licence. After the window
 * opens, a system-tray icon is added whose right-click shows a menu the subclass fills. The tray
 * item and its image last as long as the window's shell and are disposed with it.
 */
package com.privavik.eclipse.snap.common;

import com.privavik.eclipse.imageeditor.rcp.Messages;
import com.privavik.licence.LicenceServer;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tray;
import org.eclipse.swt.widgets.TrayItem;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor;

/**
 * The licence check, and a tray item for the window. The title is the one the subclass sets.
 */
public abstract class SnapWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	private boolean proRequired;

	public SnapWorkbenchWindowAdvisor(IDEWorkbenchAdvisor wbAdvisor, IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public void setProRequired(boolean proRequired) {
		this.proRequired = proRequired;
	}

	/**
	 * False, with a message on the status line, when Pro is required and not licensed.
	 */
	public boolean canContinueSnap() {
		// With the requirement off, the licence server is not asked.
		if (!proRequired || LicenceServer.hasProLicence())
			return true;
		// The status line's control is made after the window opens.
		IStatusLineManager statusLine = getWindowConfigurer().getActionBarConfigurer().getStatusLineManager();
		// asyncExec defers the message to a later pass of the UI loop. Display.getCurrent is null
		// off the UI thread, so this must be called on it.
		Display.getCurrent().asyncExec(() -> statusLine.setErrorMessage(Messages.SnapWorkbenchWindowAdvisor_Pro_licence_required));
		return false;
	}

	public void postWindowOpen() {
		Shell shell = getWindowConfigurer().getWindow().getShell();
		Tray tray = shell.getDisplay().getSystemTray();
		// getSystemTray gives null where the platform has no tray, and subclasses can turn the
		// icon off.
		if (!haveTrayIcon() || tray == null)
			return;
		Image image = getTrayImage();
		TrayItem item = new TrayItem(tray, SWT.NONE);
		item.setImage(image);
		item.setToolTipText(getTrayName());
		MenuManager trayMenu = new MenuManager();
		addTrayActions(trayMenu);
		Menu menu = trayMenu.createContextMenu(shell);
		// MenuDetect fires on the platform's context-menu gesture over the icon.
		item.addListener(SWT.MenuDetect, event -> menu.setVisible(true));
		shell.addDisposeListener(event -> {
			item.dispose();
			image.dispose();
		});
	}

	protected boolean haveTrayIcon() {
		return true;
	}

	protected abstract String getTrayName();

	protected abstract Image getTrayImage();

	protected abstract void addTrayActions(MenuManager trayMenu);

}
