/*
 * Checks the running application from inside its own workbench: window title, perspective, cool
 * bar, trimmed preferences and action sets, and the gated startup file. It also covers the
 * explorer's double-click, a second launch handing its file over, and the new-image wizard. Each
 * test uses the first window's active page, and all editors are closed after each test. The
 * startup png comes from the first application argument.
 */
package com.privavik.eclipse.imageeditor.rcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import com.privavik.eclipse.imageeditor.editor.ImageEditor;
import com.privavik.eclipse.imageeditor.rcp.actions.NewImageFileAction;
import com.privavik.eclipse.imageeditor.wizard.NewImageFileWizard;
import com.privavik.launcher.LaunchHelper;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Runs in WorkbenchTest's workbench, in name order: no editor opens before the licence test,
 * which gives openStartupFiles the window that the second launch's file opens in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationTest {

	/**
	 * WorkbenchTest passes the png first and the txt second.
	 */
	private static final File STARTUP_PNG = new File(Platform.getApplicationArgs()[0]);

	@After
	public void closeEditors() {
		// false closes editors without asking to save, so no dialog blocks the UI thread.
		page().closeAllEditors(false);
	}

	@Test
	public void windowOpensWithTitlePerspectiveAndNewActionInCoolBar() {
		assertEquals("Image Editor", window().getShell().getText());
		assertEquals("com.privavik.eclipse.imageeditor.rcp.perspective", page().getPerspective().getId());
		ICoolBarManager coolBar = ((WorkbenchWindow) window()).getCoolBarManager2();
		// The New action must be in both named cool bar groups.
		for (String id : new String[] { "main", "debug" })
			assertNotNull(id, ((ToolBarContributionItem) coolBar.find(id)).getToolBarManager().find(NewImageFileAction.ID));
	}

	@Test
	public void preferencePagesAndActionSetsAreRemoved() {
		PreferenceManager pages = WorkbenchPlugin.getDefault().getPreferenceManager();
		String general = "org.eclipse.ui.preferencePages.Workbench";
		assertNotNull(pages.find(general));
		// Pages are found by slash-joined id paths under General; null means the page was removed.
		assertNull(pages.find(general + "/org.eclipse.ui.preferencePages.Workspace"));
		assertNull(pages.find(general + "/org.eclipse.ui.preferencePages.Views/org.eclipse.ui.preferencePages.Decorators"));
		for (String id : new String[] { "org.eclipse.ui.WorkingSetActionSet", "org.eclipse.ui.edit.text.actionSet.navigation" })
			assertNull(id, WorkbenchPlugin.getDefault().getActionSetRegistry().findActionSet(id));
	}

	/** Past the licence check, as in postWindowOpen, the png alone opens. */
	@Test
	public void licenceCheckKeepsStartupFilesClosedUntilPassed() {
		// No editor is open yet, although the application started with a png and a txt.
		assertEquals(0, page().getEditorReferences().length);
		LaunchHelper.getInstance().openStartupFiles(window());
		// Only one editor opens from the two startup files.
		assertEquals(1, page().getEditorReferences().length);
		assertEditor("startup.png");
	}

	@Test
	public void perspectiveShowsThreeViewsAndTheExplorerOpensAPng() {
		assertNotNull(page().findView(IPageLayout.ID_PROP_SHEET));
		assertNotNull(page().findView("uky.article.imageviewer.views.ImageView"));
		TreeViewer viewer = (TreeViewer) page().findView(ImageEditorPerspective.FILE_VIEW).getSite().getSelectionProvider();
		// Selecting with reveal set expands the tree down to the png, so its tree item exists.
		viewer.setSelection(new StructuredSelection(STARTUP_PNG), true);
		Event doubleClick = new Event();
		doubleClick.item = (TreeItem) viewer.testFindItem(STARTUP_PNG);
		assertEquals("startup.png", ((TreeItem) doubleClick.item).getText());
		// TreeViewer reports a DefaultSelection on its tree to its double-click listeners.
		viewer.getTree().notifyListeners(SWT.DefaultSelection, doubleClick);
		assertEditor("startup.png");
	}

	@Test
	public void secondLaunchReturnsAndItsPngOpensHere() throws Exception {
		// The second run must return EXIT_OK without blocking, and its png must reach this
		// instance instead.
		assertEquals(IApplication.EXIT_OK, new Application().run(new String[] { STARTUP_PNG.getPath() }));
		// Pumps the UI loop for up to a minute until the handed-over file opens. closeEditors left
		// no editor active.
		for (long end = System.currentTimeMillis() + 60000; page().getActiveEditor() == null; Display.getCurrent().readAndDispatch())
			assertTrue(System.currentTimeMillis() < end);
		assertEditor("startup.png");
	}

	@Test
	public void wizardFinishesOnceGivenAPathThenWritesAndOpensTheImage() {
		File png = new File(STARTUP_PNG.getParentFile(), "new.png");
		NewImageFileWizard wizard = new NewImageFileWizard();
		WizardDialog dialog = new WizardDialog(window().getShell(), wizard);
		dialog.create();
		// The composite's children alternate Label and Text, so the Texts come out as path, width
		// and height.
		Text[] fields = Arrays.stream(((Composite) wizard.getPages()[0].getControl()).getChildren()).filter(Text.class::isInstance).toArray(Text[]::new);
		fields[1].setText("40");
		fields[2].setText("30");
		// Sizes alone are not enough, because the empty path still fails validation.
		assertFalse(wizard.canFinish());
		fields[0].setText(png.getPath());
		assertTrue(wizard.canFinish());
		assertTrue(wizard.performFinish());
		dialog.close();
		// Reads the saved file back to check its size and that pixel 0,0 maps to white.
		ImageData image = new ImageData(png.getPath());
		assertEquals(40, image.width);
		assertEquals(30, image.height);
		assertEquals(new RGB(255, 255, 255), image.palette.getRGB(image.getPixel(0, 0)));
		assertEditor("new.png");
	}

	private static IWorkbenchWindow window() {
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}

	private static IWorkbenchPage page() {
		return window().getActivePage();
	}

	/** The active editor is the image editor, titled with the file's name. */
	private static void assertEditor(String name) {
		assertEquals(ImageEditor.ID, page().getActiveEditor().getSite().getId());
		assertEquals(name, page().getActiveEditor().getTitle());
	}

}
