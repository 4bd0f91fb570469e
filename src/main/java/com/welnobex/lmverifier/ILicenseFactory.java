/*
 * Declares how callers obtain a license reader for a given tgId.
 */
package com.welnobex.lmverifier;

import com.welnobex.lmverifier.store.ILicenseReader;

public interface ILicenseFactory {
	
	public ILicenseReader getLicense(int tgId);

}
