/*
 * Shows a tree of java.io.File nodes that starts with the user's home folder and then the
 * file-system roots. A folder's children are listed only when it is expanded, sorted in File's
 * natural order. The tree is the site's selection provider, so other parts see the selected File.
 * A double-click on a plain file opens it in the editor the IDE picks for it, and failures go to
 * the status manager.
 */
package com.privavik.eclipse.fileview;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Stream;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * A tree of the user's home folder and the file system's roots, whose selection is the view's.
 * A double-click opens a file in its default editor.
 */
public class FileView extends ViewPart {

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new ITreeContentProvider() {
			// The input is the Object[] built in createPartControl, so its entries are the
			// top-level nodes.
			public Object[] getElements(Object roots) {
				return (Object[]) roots;
			}

			public Object[] getChildren(Object folder) {
				File[] files = ((File) folder).listFiles();
				// listFiles gives null for an unreadable folder, which then expands to nothing.
				if (files == null)
					return new Object[0];
				Arrays.sort(files);
				return files;
			}

			public Object getParent(Object file) {
				return ((File) file).getParentFile();
			}

			public boolean hasChildren(Object file) {
				return ((File) file).isDirectory();
			}
		});
		// A root such as / has an empty name, so its full path is shown instead.
		viewer.setLabelProvider(LabelProvider.createTextProvider(file -> ((File) file).getName().isEmpty() ? file.toString() : ((File) file).getName()));
		viewer.setInput(Stream.concat(Stream.of(new File(System.getProperty("user.home"))), Arrays.stream(File.listRoots())).toArray()); //$NON-NLS-1$
		viewer.addDoubleClickListener(event -> {
			File file = (File) ((IStructuredSelection) event.getSelection()).getFirstElement();
			try {
				// Folders are ignored here.
				if (file.isFile())
					IDE.openEditorOnFileStore(getSite().getPage(), EFS.getLocalFileSystem().fromLocalFile(file));
			} catch (PartInitException e) {
				StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW);
			}
		});
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

}
