/*
 * Sets up a workbench action that opens the new image file wizard in a dialog parented to the
 * active window's shell, or with no parent when no window is active.
 */
package com.privavik.eclipse.imageeditor.rcp.actions;

import com.privavik.eclipse.imageeditor.rcp.ImageEditorRcpActivator;
import com.privavik.eclipse.imageeditor.rcp.Messages;
import com.privavik.eclipse.imageeditor.wizard.NewImageFileWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * New image wizard invocation action 
 */
public class NewImageFileAction extends Action {

	public static final String ID = "com.privavik.eclipse.imageeditor.rcp.actions.new";

	public NewImageFileAction() {
		super();
		setId(ID);
		// Using the action id as its command id lets key bindings for that command trigger this
		// action.
		setActionDefinitionId(ID);
		setText(Messages.NewImageFileAction_action_New);
		setToolTipText(Messages.NewImageFileAction_tooltip_New_Image_File);
		setImageDescriptor(ImageEditorRcpActivator.getDefault().getImageRegistry().getDescriptor(ImageEditorRcpActivator.IMAGE_ACTION_NEW));
	}

	@Override
	public void run() {
		NewImageFileWizard wizard = new NewImageFileWizard();
		WizardDialog dlg = new WizardDialog(getShell(), wizard);
		// create() builds the dialog and wizard pages, and open() shows it.
		dlg.create();
		dlg.open();
	}

	private Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// With no active workbench window, a null shell is returned and the dialog opens with no
		// parent.
		return window == null? null : window.getShell();
	}
	
	
}
