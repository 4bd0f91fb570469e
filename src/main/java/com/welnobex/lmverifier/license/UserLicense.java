/*
 * Builds per-channel agent and supervisor count tables from a user-license JSON object. Each table
 * is filled from an optional array of channel and count entries, and the tables then answer count
 * queries by channel.
 */
package com.welnobex.lmverifier.license;

import com.welnobex.lmverifier.store.LMConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserLicense {

	private Map<Integer, Integer> agentLicenseMap = new HashMap<>();
	private Map<Integer, Integer> supervisorLicenseMap = new HashMap<>();

	public UserLicense(JSONObject userLicenseObj) {
		if (userLicenseObj.has(LMConstants.AGENT_LICENSES)) {
			initLicense(userLicenseObj.getJSONArray(LMConstants.AGENT_LICENSES), agentLicenseMap);

		}

		if (userLicenseObj.has(LMConstants.SUPERVISOR_LICENSE)) {
			initLicense(userLicenseObj.getJSONArray(LMConstants.SUPERVISOR_LICENSE), supervisorLicenseMap);
		}
	}

	private void initLicense(JSONArray channelArr, Map<Integer, Integer> userMap) {
		try {
			if (channelArr != null) {
				int channelArrLen = channelArr.length();
				// A malformed entry ends the loop with a printed trace, keeping the entries read
				// before it. The outer catch silently discards any other exception.
				try {
					for (int j = 0; j < channelArrLen; j++) {
						JSONObject channelObj = channelArr.getJSONObject(j);
						int channelId = channelObj.getInt(LMConstants.CHANNEL);
						int count = channelObj.getInt(LMConstants.COUNT);
						// If a channel id repeats, its last count wins.
						userMap.put(channelId, count);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {

		}
	}

	public int getConcurrentAgentCount(int channel) {
		// The lookup result is unboxed, so a channel with no entry throws a NullPointerException
		// rather than returning 0.
		return agentLicenseMap.get(channel);
	}

	public int getConcurrentSupervisorCount(int channel) {
		return supervisorLicenseMap.get(channel);
	}

}
