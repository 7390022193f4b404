/*
 * Loads the file behind a URI editor input into an SWT image when the control is made, shows it at
 * full size in a label inside a scrolling pane, and frees the image when the part is disposed. It
 * is read-only: saving does nothing and it never reports changes.
 */
package com.privavik.eclipse.imageeditor.editor;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.part.EditorPart;

/**
 * Shows an image file, titled with the file's name.
 */
public class ImageEditor extends EditorPart {

	public static final String ID = "com.privavik.eclipse.imageeditor.editor.ImageEditor"; //$NON-NLS-1$

	private Image image;

	private Label label;

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	public void createPartControl(Composite parent) {
		// Only a URI input with a file URI, such as FileStoreEditorInput, works here. SWT throws
		// if the file is not a loadable image.
		image = new Image(parent.getDisplay(), new File(((IURIEditorInput) getEditorInput()).getURI()).getPath());
		ScrolledComposite scroller = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		label = new Label(scroller, SWT.NONE);
		label.setImage(image);
		// The label needs its full preferred size, because ScrolledComposite scrolls over its
		// content's own size.
		label.setSize(label.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scroller.setContent(label);
	}

	public void setFocus() {
		label.setFocus();
	}

	public void dispose() {
		if (image != null)
			image.dispose();
		super.dispose();
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

}
