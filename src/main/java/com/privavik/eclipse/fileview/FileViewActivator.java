/*
 * Holds one static flag, which setRcp overwrites.
 */
package com.privavik.eclipse.fileview;

/**
 * The file explorer's settings.
 */
public class FileViewActivator {

	private static boolean rcp;

	public static void setRcp(boolean rcp) {
		FileViewActivator.rcp = rcp;
	}

}
