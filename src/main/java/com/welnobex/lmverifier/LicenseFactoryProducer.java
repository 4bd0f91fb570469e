package com.welnobex.lmverifier;

import com.welnobex.lmverifier.license.LicenseFactory;

public class LicenseFactoryProducer {

	public static ILicenseFactory getLicenseFactory(){
		ILicenseFactory licenseFactory;
		licenseFactory = new LicenseFactory();
		return licenseFactory;
	}

}
