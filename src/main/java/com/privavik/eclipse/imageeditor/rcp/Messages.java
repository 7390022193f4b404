/*
 * Holds the translated user-interface strings of the application. Each public static field is
 * filled from the messages properties bundle, whose keys match the field names. Loading runs once,
 * in the static initializer, when the class is first used. The private constructor keeps the class
 * from being instantiated.
 */
package com.privavik.eclipse.imageeditor.rcp;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.privavik.eclipse.imageeditor.rcp.messages"; //$NON-NLS-1$

    public static String ApplicationWorkbenchWindowAdvisor_Open_MyEclipse_Image_Editor;
    public static String ApplicationWorkbenchWindowAdvisor_MyEclipse_Image_Editor;
    public static String ApplicationWorkbenchWindowAdvisor_title_MyEclipse_Image_Editor;

    public static String ApplicationActionBarAdvisor_menu_File;

    public static String ApplicationActionBarAdvisor_menu_Edit;

    public static String ApplicationActionBarAdvisor_menu_Show_View;

    public static String ApplicationActionBarAdvisor_menu_Window;

    public static String ApplicationActionBarAdvisor_menu_Help;

    public static String NewImageFileAction_action_New;

    public static String NewImageFileAction_tooltip_New_Image_File;

    public static String SnapWorkbenchWindowAdvisor_Pro_licence_required;

    public static String NewImageFileWizard_title;
    public static String NewImageFileWizard_label_Path;
    public static String NewImageFileWizard_label_Width;
    public static String NewImageFileWizard_label_Height;
    public static String NewImageFileWizard_error_Path;
    public static String NewImageFileWizard_error_Size;

    static {
		// NLS assigns each public static String field the value under the same key in BUNDLE_NAME
		// for the current locale. A field with no matching key is given a placeholder message
		// instead of a translation, so a mismatch shows up in the interface rather than failing
		// here.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

}
