/*
 * Hands out a new LicenseFactory, exposed only through its reader-lookup interface.
 */
package com.welnobex.lmverifier;

import com.welnobex.lmverifier.license.LicenseFactory;

public class LicenseFactoryProducer {

	public static ILicenseFactory getLicenseFactory(){
		return new LicenseFactory();
	}

}
