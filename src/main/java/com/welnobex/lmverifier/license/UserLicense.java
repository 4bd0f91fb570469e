package com.welnobex.lmverifier.license;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserLicense {

	private Map<Integer, Integer> agentLicenseMap = new HashMap<>();
	private Map<Integer, Integer> supervisorLicenseMap = new HashMap<>();

	public UserLicense(JSONObject userLiceseObj) {
		if (userLiceseObj.has("Agent-Licenses")) {
			initLicense(userLiceseObj.getJSONArray("Agent-Licenses"), agentLicenseMap);

		}

		if (userLiceseObj.has("Supervisor-License")) {
			initLicense(userLiceseObj.getJSONArray("Supervisor-License"), supervisorLicenseMap);
		}
	}

	private void initLicense(JSONArray agentsChannelArr, Map<Integer, Integer> userMap) {
		try {
			if (agentsChannelArr != null) {
				int channelArrLen = agentsChannelArr.length();
				try {
					for (int j = 0; j < channelArrLen; j++) {
						JSONObject channelObj = agentsChannelArr.getJSONObject(j);
						int channelId = channelObj.getInt("Channel");
						int count = channelObj.getInt("Count");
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
		return agentLicenseMap.get(channel);
	}

	public int getConcurrentSupervisorCount(int channel) {
		return supervisorLicenseMap.get(channel);
	}

}
