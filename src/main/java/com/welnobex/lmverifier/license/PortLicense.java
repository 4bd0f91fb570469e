package com.welnobex.lmverifier.license;

import com.welnobex.lmverifier.store.LMConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// The port counts of a license's "Port-Licenses", by app id; 0 for an app it does not name.
class PortLicense {

	private Map<Integer, Integer> portLicenseMap = new HashMap<>();

	public PortLicense(JSONArray portArr) {
		for (int i = 0; i < portArr.length(); i++) {
			JSONObject portObj = portArr.getJSONObject(i);
			portLicenseMap.put(portObj.getInt(LMConstants.APP), portObj.getInt(LMConstants.COUNT));
		}
	}

	public int getPortCount(int appId) {
		return portLicenseMap.getOrDefault(appId, 0);
	}
}
