/*
 * Bundle activator for the application's plugin. It keeps the running instance in a static field
 * from construction until stop, resolves image paths inside this bundle, and registers the
 * new-image icon under IMAGE_ACTION_NEW.
 */
package com.privavik.eclipse.imageeditor.rcp;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class ImageEditorRcpActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.privavik.eclipse.imageeditor.rcp"; //$NON-NLS-1$
	
	public static final String IMAGE_ACTION_NEW = "image_action_new"; //$NON-NLS-1$
	
	//The shared instance.
	private static ImageEditorRcpActivator plugin;
	
	/**
	 * The framework constructs the activator, and getDefault returns it from then on.
	 */
	public ImageEditorRcpActivator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		// The field is cleared before super.stop, so getDefault returns null once stopping begins.
		plugin = null;
		super.stop(context);
	}

	public static ImageEditorRcpActivator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * The registry is filled lazily on its first use. The key IMAGE_ACTION_NEW then maps to the
	 * bundle's new_image.gif.
	 */
	protected void initializeImageRegistry(ImageRegistry imageRegistry) {
		imageRegistry.put(IMAGE_ACTION_NEW, getImageDescriptor("/icons/new_image.gif")); //$NON-NLS-1$
	}
		
}
