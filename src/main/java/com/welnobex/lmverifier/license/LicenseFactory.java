/*
 * Serves both sides of license access. Readers are fetched by tgId from the LicenseStore
 * singleton. Each writer request builds a new, unpopulated LicenseImpl that the caller must fill
 * in.
 */
package com.welnobex.lmverifier.license;

import com.welnobex.lmverifier.ILicenseFactory;
import com.welnobex.lmverifier.ILicenseWriterFactory;
import com.welnobex.lmverifier.store.ILicenseReader;
import com.welnobex.lmverifier.store.ILicenseWriter;
import com.welnobex.lmverifier.store.LicenseStore;

public class LicenseFactory implements ILicenseFactory,ILicenseWriterFactory{

	

	@Override
	public ILicenseReader getLicense(int tgId) {
		return LicenseStore.getInstance().getLicense(tgId);
		
	}

	@Override
	public ILicenseWriter getLicenseWriter(int tgId) {
		return new LicenseImpl(tgId);
	}

	

}
