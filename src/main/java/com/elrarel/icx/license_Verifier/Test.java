/*
 * Starts logging from the application home and log path, then gets the license for tenant group 74
 * through the factory and prints whether one feature is enabled, with true as the fallback.
 */
package com.elrarel.icx.license_Verifier;

import com.welnobex.lmverifier.LicenseFactoryProducer;
import com.welnobex.lmverifier.store.ILicenseReader;
import com.interactcrm.logging.exception.LogException;
import com.interactcrm.logging.factory.LogInitializer;
import com.interactcrm.utils.Utility;

public class Test {
	private static ILicenseReader license;

	public static void main(String[] args) {
		final String logFolder = Utility.getAppHome();
		final String logPath = Utility.getAppLogPath();
		
		try {
			LogInitializer.initialize(logFolder, logPath);
		} catch (LogException e) {
			// A logging failure is only printed, and the license lookup still runs.
			e.printStackTrace();
		}
		license = LicenseFactoryProducer.getLicenseFactory().getLicense(74);	
		System.out.println("Avaya CB Dashboard-"+license.isFeatureEnabled("Avaya CB Dashboard",true));
	}
}
