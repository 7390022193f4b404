/*
 * Stand-in for the licence server, which cannot be had here. It always refuses: no key, setting
 * or switch makes it grant a licence.
 */
package com.privavik.licence;

public class LicenceServer {

	public static boolean hasProLicence() {
		return false;
	}

}
