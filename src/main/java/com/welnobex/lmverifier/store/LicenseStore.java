/*
 * Caches one license reader per tenant group id and loads it on first request. getLicense checks
 * the map; on a miss it asks LicenseDao for a writer, calls init() on it, and stores it as a
 * reader before returning. addLicense places a reader directly.
 */
package com.welnobex.lmverifier.store;

import com.welnobex.lnverifier.dao.LicenseDao;

import java.util.HashMap;
import java.util.Map;

/**
* @category License Manager
* 
* This is a singleton class to maintain the store of all licenses.
*/
public class LicenseStore {
	private static  LicenseStore instance=null;
	/**
	 * Static, so every caller shares one cache. A null result from the DAO is never stored, so a
	 * group without an active license is queried again on every call.
	 */
	private static Map<Integer, ILicenseReader> licenseReaderMap = new HashMap<Integer, ILicenseReader>();
	
	private LicenseStore() {
	}
	
	/**
	 * Method for getting instance of {@link LicenseStore}
	 * @return instance of {@link LicenseStore}
	 */
	public static LicenseStore getInstance(){
		if(instance==null)
			instance = new LicenseStore();
		return instance;
	}
	
	public void addLicense(int tenantGroupId,ILicenseReader licenseReader){
		licenseReaderMap.put(tenantGroupId, licenseReader);
	}
	
	/**
	 * Method for getting License Object with respect to Tenant Group Id.
	 * @param tenantGroupId is the Tenant Group Id.
	 * @return License Object corresponding to the Tenant Group Id passed as the argument.
	 */
	public ILicenseReader getLicense(int tenantGroupId){
		if(! licenseReaderMap.containsKey(tenantGroupId)){
			ILicenseWriter licenseWriter = LicenseDao.getLicense(tenantGroupId);
			// no active license found for this tenant group
			if(licenseWriter == null)
				return null;
			licenseWriter.init();
			// The cast requires the object from LicenseDao to implement ILicenseReader as well as
			// ILicenseWriter.
			licenseReaderMap.put(tenantGroupId, (ILicenseReader) licenseWriter);
		}
		
		return licenseReaderMap.get(tenantGroupId);
	}
}
