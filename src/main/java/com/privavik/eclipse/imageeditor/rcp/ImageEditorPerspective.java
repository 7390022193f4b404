package com.privavik.eclipse.imageeditor.rcp;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * This perspective defines the layout for the Image Editor rich client platform
 * Modify the <code>createInitialLayout</code> method to alter the perspective layout
 */
public class ImageEditorPerspective implements IPerspectiveFactory {
	public static final String FILE_VIEW = "com.aptana.ide.js.ui.views.FileExplorerView"; //$NON-NLS-1$

	/**
	 * The perspective layout factory method.
	 * @param layout the layout to set
	 */
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		// Each ratio is the share given to the left part of the split. The right folder gets 25%
		// of the editor area, and the left folder then takes 30% of what remains. Ratios must lie
		// between 0.05 and 0.95.
		IFolderLayout rightFolder = layout.createFolder("right", IPageLayout.RIGHT, 0.75f, editorArea);  //$NON-NLS-1$
		IFolderLayout leftFolder = layout.createFolder("left", IPageLayout.LEFT, 0.30f, editorArea);  //$NON-NLS-1$
		// Splits the left folder in half by referring to its id "left", so that folder must be
		// created first.
		IFolderLayout leftBottomFolder = layout.createFolder("leftbottom", IPageLayout.BOTTOM, 0.50f, "left");  //$NON-NLS-1$ //$NON-NLS-2$
		leftFolder.addView(FILE_VIEW);
		rightFolder.addView(IPageLayout.ID_PROP_SHEET);
		leftBottomFolder.addView("uky.article.imageviewer.views.ImageView"); //$NON-NLS-1$
		layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
		layout.addShowViewShortcut("uky.article.imageviewer.views.ImageView"); //$NON-NLS-1$
		layout.addShowViewShortcut(FILE_VIEW);
	}

}
