/*
 * makeActions builds the standard workbench actions for a window, and fillMenuBar later arranges
 * them into File, Edit, Window and Help menus. Because of that split, makeActions must run first
 * or the menus get null actions. Subclasses supply the New action and may replace the find group.
 * addFileToolbarActions returns a tool bar holding that same New action. Each action is registered
 * with the advisor, so it is disposed with the window and its key binding works.
 */
package com.privavik.eclipse.snap.common;

import com.privavik.eclipse.imageeditor.rcp.Messages;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * Makes the actions of the File, Edit, Window and Help menus and fills the menus.
 */
public abstract class SnapActionBarAdvisor extends ActionBarAdvisor {

	protected IAction aboutAction;
	protected IAction quitAction;
	private IAction newAction, undoAction, redoAction, preferencesAction;
	private IWorkbenchWindow window;

	public SnapActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void makeActions(IWorkbenchWindow window) {
		// Kept for fillMenuBar, whose Show View list needs the window.
		this.window = window;
		register(newAction = createNewFileAction(window));
		register(quitAction = ActionFactory.QUIT.create(window));
		register(undoAction = ActionFactory.UNDO.create(window));
		register(redoAction = ActionFactory.REDO.create(window));
		register(preferencesAction = ActionFactory.PREFERENCES.create(window));
		register(aboutAction = ActionFactory.ABOUT.create(window));
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		MenuManager fileMenu = new MenuManager(Messages.ApplicationActionBarAdvisor_menu_File, IWorkbenchActionConstants.M_FILE);
		fileMenu.add(newAction);
		fileMenu.add(new Separator());
		fileMenu.add(quitAction);
		MenuManager editMenu = new MenuManager(Messages.ApplicationActionBarAdvisor_menu_Edit, IWorkbenchActionConstants.M_EDIT);
		editMenu.add(undoAction);
		editMenu.add(redoAction);
		// Holds the window's shortlist of views from its current perspective.
		MenuManager showViewMenu = new MenuManager(Messages.ApplicationActionBarAdvisor_menu_Show_View);
		showViewMenu.add(ContributionItemFactory.VIEWS_SHORTLIST.create(window));
		MenuManager windowMenu = new MenuManager(Messages.ApplicationActionBarAdvisor_menu_Window, IWorkbenchActionConstants.M_WINDOW);
		windowMenu.add(showViewMenu);
		// Placed between Show View and the separator, so items added to the find group appear
		// above Preferences.
		createFindGroup(windowMenu);
		windowMenu.add(new Separator());
		windowMenu.add(preferencesAction);
		MenuManager helpMenu = new MenuManager(Messages.ApplicationActionBarAdvisor_menu_Help, IWorkbenchActionConstants.M_HELP);
		helpMenu.add(aboutAction);
		// Added in this order, so the bar reads File, Edit, Window, Help.
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(windowMenu);
		menuBar.add(helpMenu);
	}

	/**
	 * Adds the group that find contributions go in.
	 */
	protected void createFindGroup(MenuManager windowMenu) {
		windowMenu.add(new GroupMarker(IWorkbenchActionConstants.FIND_EXT));
	}

	protected abstract IAction createNewFileAction(IWorkbenchWindow window);

	/**
	 * Returns a new tool bar manager holding the New action, for fillCoolBar to place.
	 */
	protected IToolBarManager addFileToolbarActions(ICoolBarManager coolBar) {
		// FLAT with RIGHT gives a flat tool bar whose item text sits right of the icon.
		IToolBarManager toolbar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		toolbar.add(newAction);
		return toolbar;
	}

}
