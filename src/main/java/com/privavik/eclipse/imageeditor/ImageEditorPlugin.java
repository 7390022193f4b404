/*
 * One shared instance holds two flags set from outside, with the progress dialog on by default.
 * Preferences are looked up in the activator's store on each call.
 */
package com.privavik.eclipse.imageeditor;

import com.privavik.eclipse.imageeditor.rcp.ImageEditorRcpActivator;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The image editor's settings. Its preferences are those of the bundle's activator.
 */
public class ImageEditorPlugin {

	public static final String PROMPT_SWITCH_PERSPECTIVE_PREF = "promptSwitchPerspective"; //$NON-NLS-1$

	/**
	 * Made when the class loads, so getDefault never returns null.
	 */
	private static final ImageEditorPlugin plugin = new ImageEditorPlugin();

	private boolean rcp;

	private boolean showProgressDialog = true;

	public static ImageEditorPlugin getDefault() {
		return plugin;
	}

	public void setRCP(boolean rcp) {
		this.rcp = rcp;
	}

	public void setShowProgressDialog(boolean showProgressDialog) {
		this.showProgressDialog = showProgressDialog;
	}

	public IPreferenceStore getPreferenceStore() {
		return ImageEditorRcpActivator.getDefault().getPreferenceStore();
	}

}
