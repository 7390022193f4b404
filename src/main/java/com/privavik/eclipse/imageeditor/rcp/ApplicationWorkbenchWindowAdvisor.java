/*
 * Configures each workbench window of the image editor application. Before a window opens, it sets
 * size, bars and title, and strips chosen action sets and preference pages from the workbench-wide
 * registries. After opening, it turns off the perspective-switch prompt and opens startup files.
 * createActionBarAdvisor stores the ApplicationActionBarAdvisor it builds, and addTrayActions
 * reads that field, so the action bar advisor must be created before the tray menu is filled.
 */
package com.privavik.eclipse.imageeditor.rcp;

import java.util.Collection;
import java.util.Iterator;

import com.privavik.eclipse.fileview.FileViewActivator;
import com.privavik.eclipse.imageeditor.ImageEditorPlugin;
import com.privavik.eclipse.snap.common.SnapWorkbenchWindowAdvisor;
import com.privavik.launcher.LaunchHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.ide.application.IDEWorkbenchAdvisor;
import org.eclipse.ui.internal.registry.ActionSetRegistry;
import org.eclipse.ui.internal.registry.IActionSetDescriptor;

/**
 * This class requires configuration of how the workbench looks and initial layout
 * 
 * Modify the method preWindowOpen() to obtain desired configuration
 * 
 */
public class ApplicationWorkbenchWindowAdvisor extends SnapWorkbenchWindowAdvisor {
	/**
	 * The path is resolved inside this application's own plugin through
	 * ImageEditorRcpActivator.getImageDescriptor.
	 */
	private static final String TRAY_ICON = "icons/ImageEditor_16.png"; //$NON-NLS-1$
	
	/**
	 * Set only by createActionBarAdvisor and null until then. addTrayActions depends on it.
	 */
	private ApplicationActionBarAdvisor actionBarAdvisor;
	
    public ApplicationWorkbenchWindowAdvisor(IDEWorkbenchAdvisor wbAdvisor, IWorkbenchWindowConfigurer configurer) {
        super(wbAdvisor, configurer);
        setProRequired(true);
    }

    public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
        actionBarAdvisor = new ApplicationActionBarAdvisor(configurer);
        return actionBarAdvisor;
    }
    
    /**
     * super.preWindowOpen runs first, so the settings below override whatever the superclass
     * configured. The window opens at 800 by 600 pixels with cool bar, status line and progress
     * indicator shown.
     */
    public void preWindowOpen() {
    	super.preWindowOpen();
        IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
        configurer.setInitialSize(new Point(800, 600));
        configurer.setShowCoolBar(true);
        configurer.setShowStatusLine(true);
        configurer.setShowProgressIndicator(true);
        configurer.setTitle(Messages.ApplicationWorkbenchWindowAdvisor_title_MyEclipse_Image_Editor);
        
        // The action set registry and preference manager belong to the whole workbench, so these
        // removals reach every window, not just this one.
        removeActions();
        removePreferences();
        removePerspective();
        
        ImageEditorPlugin.getDefault().setShowProgressDialog(false);
        FileViewActivator.setRcp(true);
    }

    private void adaptContextService() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IContextService service = workbench.getService(IContextService.class);
		Collection contexts = service.getActiveContextIds();
		for (Iterator iter = contexts.iterator(); iter.hasNext();) {
			iter.next();
		}
	}
    
	private void removePerspective() {
	}

    /**
     * Scans every registered action set and removes those whose id equals one of the five ids
     * below. Each is removed through the extension that declared it, with the descriptor as the
     * object to drop.
     */
    private void removeActions() {
		ActionSetRegistry ar = WorkbenchPlugin.getDefault().getActionSetRegistry();
		IActionSetDescriptor[] actionSets = ar.getActionSets();
		String id_convert = "org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo"; //$NON-NLS-1$
    	String id_working = "org.eclipse.ui.WorkingSetActionSet"; //$NON-NLS-1$
    	String id_myeclipse = "com.privavik.myeclipse.actions1"; //$NON-NLS-1$
    	String id_annotations = "org.eclipse.ui.edit.text.actionSet.annotationNavigation";//$NON-NLS-1$
		String id_navigation = "org.eclipse.ui.edit.text.actionSet.navigation";//$NON-NLS-1$
		for (int i=0 ; i<actionSets.length ; i++) {
			if (actionSets[i].getId().equals(id_convert) || actionSets[i].getId().equals(id_working)
					|| actionSets[i].getId().equals(id_myeclipse) || actionSets[i].getId().equals(id_annotations)
					|| actionSets[i].getId().equals(id_navigation))
				ar.removeExtension(actionSets[i].getConfigurationElement().getDeclaringExtension(), new Object[] { actionSets[i] });
		}
	}

	/**
	 * Paths joined with slashes name pages nested under a parent page; for example, COLORS_FONTS
	 * sits under Views, which sits under Workbench. Bare ids name top-level pages. A path that
	 * matches no node removes nothing.
	 */
	private void removePreferences() {
		String APPSERVER = "com.privavik.eclipse.viper.preferencepage.appserver"; //$NON-NLS-1$
		String INTERNET = "com.privavik.eclipse.viper.preferencepage.internettools"; //$NON-NLS-1$
    	String COMPARING = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.compare.internal.ComparePreferencePage"; //$NON-NLS-1$
		String SEARCHING = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.search.preferences.SearchPreferencePage"; //$NON-NLS-1$
		String TEXT_EDITORS = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Editors/org.eclipse.ui.preferencePages.GeneralTextEditor"; //$NON-NLS-1$
		String COLORS_FONTS = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Views/org.eclipse.ui.preferencePages.ColorsAndFonts"; //$NON-NLS-1$
		String DECORATORS = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Views/org.eclipse.ui.preferencePages.Decorators"; //$NON-NLS-1$
		String WORKSPACE = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Workspace"; //$NON-NLS-1$
		String CONTENT_TYPES = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.ContentTypes"; //$NON-NLS-1$
		String PERSPECTIVES = "org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Perspectives"; //$NON-NLS-1$
		String EDITORS = "com.privavik.eclipse.viper.preferencepage.editor"; //$NON-NLS-1$
		PreferenceManager pm = WorkbenchPlugin.getDefault().getPreferenceManager();
		pm.remove(APPSERVER);
		pm.remove(INTERNET);
		pm.remove(COMPARING);
		pm.remove(SEARCHING);
		pm.remove(TEXT_EDITORS);
		pm.remove(COLORS_FONTS);
		pm.remove(DECORATORS);
		pm.remove(WORKSPACE);
		pm.remove(CONTENT_TYPES);
		pm.remove(PERSPECTIVES);
		pm.remove(EDITORS);
	}
	
	/*
     * (non-Javadoc)
     * 
     * Method declared on WorkbenchWindowAdvisor.
     */
    public void postWindowOpen() {
        // If canContinueSnap returns false, the rest is skipped: the prompt preference stays as it
        // was and no startup files open.
        super.postWindowOpen();
        
        if (!canContinueSnap())
        	return;
        
        // Writing false to the plugin's preference store stops the prompt to switch perspective.
        // Because the store is shared by the plugin, this is not limited to this window.
        ImageEditorPlugin.getDefault().getPreferenceStore().setValue(ImageEditorPlugin.PROMPT_SWITCH_PERSPECTIVE_PREF, false);
        // The files come from the command-line arguments that Application.run handed to
        // LaunchHelper, and they open in this window.
        LaunchHelper.getInstance().openStartupFiles(getWindowConfigurer().getWindow());
        
        adaptContextService();
    }
    
    protected boolean haveTrayIcon() {
    	return false;
    }
    
    protected String getTrayName() {
    	return Messages.ApplicationWorkbenchWindowAdvisor_MyEclipse_Image_Editor;
    }
    
    /**
     * Each call builds a new SWT Image from the descriptor, and the caller owns it and must
     * dispose it.
     */
    protected Image getTrayImage() {
    	return ImageEditorRcpActivator.getImageDescriptor(TRAY_ICON).createImage();
    }
    
	/**
	 * The menu gets an open item, a separator, then the action bar advisor's About and Quit
	 * actions. This throws if createActionBarAdvisor has not run yet.
	 */
	protected void addTrayActions(MenuManager trayMenu) {
		IAction openItem = new Action(Messages.ApplicationWorkbenchWindowAdvisor_Open_MyEclipse_Image_Editor) { 
			public void run() {
		        // The shell is made visible and active before it is un-minimized, which brings a
		        // hidden or minimized window back to the front.
		        Shell shell = getWindowConfigurer().getWindow().getShell();
				shell.setVisible(true);
				shell.setActive();
				shell.setFocus();
				shell.setMinimized(false);
			}
		};
		
		trayMenu.add(openItem);
		trayMenu.add(new Separator());
		
		actionBarAdvisor.fillTrayItem(trayMenu);
	}
	
}
