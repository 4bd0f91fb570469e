/*
 * Read-only view of one tenant group's license: feature flags, a status with a reason when
 * invalid, agent and supervisor counts per channel, port counts per app, user license data as
 * JSON, MAC ids, and creation and expiry times, as cached by LicenseStore.
 */
package com.welnobex.lmverifier.store;

import com.welnobex.lmverifier.license.INVALID_LICENSE_REASON;
import com.welnobex.lmverifier.license.LICENSE_STATUS;

import java.util.List;

import org.json.JSONObject;

/**
 * @category License Manager
 * 
 * This Class Provides Interface for fetching license details of a tenant Group. 
 */
public interface ILicenseReader {
	boolean isFeatureEnabled(String feature);
	boolean isFeatureEnabled(String feature,boolean defValue);
	LICENSE_STATUS getLicenseStatus();
	INVALID_LICENSE_REASON getInvalidLicenseReason();
	int getConcurrentAgentCount(int channel);
	int getConcurrentSupervisorCount(int channel);
	int getPortCount(int appId);
	JSONObject getUserLicense();
	List<String> getMacids();
	long getCreateTime();
	long getExpirytime();
}
