/*
 * Creates a new, empty LicenseImpl for a tgId and returns it as a writer, without any lookup or
 * caching.
 */
package com.welnobex.lmverifier;

import com.welnobex.lmverifier.license.LicenseImpl;
import com.welnobex.lmverifier.store.ILicenseWriter;

public class LicenseWriterFactory {

	public static ILicenseWriter getLicenseWriter(int tgId) {
		return new LicenseImpl(tgId);
	}
}
