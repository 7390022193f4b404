/*
 * One page collects a path, a width and a height, and each edit re-runs validate. Finish stays
 * disabled until the path ends in a known extension and both sizes are positive whole numbers.
 * performFinish saves an 8-bit white image in the format the extension maps to and opens it with
 * the image editor. A save or open failure is shown as the page's error message.
 */
package com.privavik.eclipse.imageeditor.wizard;

import java.io.File;

import com.privavik.eclipse.imageeditor.editor.ImageEditor;
import com.privavik.eclipse.imageeditor.rcp.Messages;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;

/**
 * Writes a blank white image of the size its page asks for, in the format that the path's
 * extension names, and opens it in the image editor.
 */
public class NewImageFileWizard extends Wizard {

	/**
	 * Paired by index with FORMATS, so both arrays must keep the same length and order.
	 */
	private static final String[] EXTENSIONS = { ".png", ".gif", ".bmp", ".jpg" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final int[] FORMATS = { SWT.IMAGE_PNG, SWT.IMAGE_GIF, SWT.IMAGE_BMP, SWT.IMAGE_JPEG };

	private Text path, width, height;

	/**
	 * The fields are assigned only in createControl, so validate and performFinish depend on the
	 * page control existing.
	 */
	private final WizardPage page = new WizardPage("newImage", Messages.NewImageFileWizard_title, null) { //$NON-NLS-1$
		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			path = createField(composite, Messages.NewImageFileWizard_label_Path);
			width = createField(composite, Messages.NewImageFileWizard_label_Width);
			height = createField(composite, Messages.NewImageFileWizard_label_Height);
			setControl(composite);
			// Runs once at the start, so an empty form opens with the path error and Finish
			// disabled.
			validate();
		}
	};

	public NewImageFileWizard() {
		setWindowTitle(Messages.NewImageFileWizard_title);
		addPage(page);
	}

	private Text createField(Composite composite, String label) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.addModifyListener(event -> validate());
		return text;
	}

	private void validate() {
		// The path is checked first, so when both are wrong only the path error shows; "a.png"
		// with width "0" gives the size error.
		String error = format() < 0 ? Messages.NewImageFileWizard_error_Path
				: size(width) <= 0 || size(height) <= 0 ? Messages.NewImageFileWizard_error_Size : null;
		page.setErrorMessage(error);
		page.setPageComplete(error == null);
	}

	/** The SWT format that the path's extension names, or -1. */
	private int format() {
		for (int i = 0; i < EXTENSIONS.length; i++)
			if (path.getText().trim().toLowerCase().endsWith(EXTENSIONS[i]))
				return FORMATS[i];
		return -1;
	}

	/** The whole number in the field, or 0. */
	private static int size(Text field) {
		try {
			// Blank, decimal or out-of-range text throws and counts as 0. Negative numbers parse,
			// and validate rejects both.
			return Integer.parseInt(field.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean performFinish() {
		File file = new File(path.getText().trim()).getAbsoluteFile();
		ImageLoader loader = new ImageLoader();
		// Pixel data starts at index 0, and the one-entry palette makes index 0 white.
		loader.data = new ImageData[] { new ImageData(size(width), size(height), 8, new PaletteData(new RGB(255, 255, 255))) };
		try {
			loader.save(file.getPath(), format());
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(new FileStoreEditorInput(EFS.getLocalFileSystem().fromLocalFile(file)), ImageEditor.ID);
			return true;
		} catch (SWTException | PartInitException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
	}

}
