/*
 * Declares how callers obtain a license writer for a given tgId.
 */
package com.welnobex.lmverifier;

import com.welnobex.lmverifier.store.ILicenseWriter;

public interface ILicenseWriterFactory {
	
	public ILicenseWriter getLicenseWriter(int tgId);

}
