/*
 * Indexes a license's feature entries by label. For each entry it keeps the enabled flag and the
 * full JSON object, so callers can look up either one by feature name.
 */
package com.welnobex.lmverifier.license;

import com.welnobex.lmverifier.store.LMConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class FeatureLicense {
	
	Map<String,Boolean> featureMap = new HashMap<>();
	
	Map<String,JSONObject> featureDataMap = new HashMap<>();
	
	public FeatureLicense(JSONArray featureArr) {
		init(featureArr);
	}
	
	private void init(JSONArray jsonArray) {
		int length = jsonArray.length();
		for (int i=0; i<length; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String label = jsonObject.getString(LMConstants.LABEL);
			// ENABLED is parsed with Boolean.parseBoolean, so only the text "true" in any letter
			// case turns a feature on. A later entry with the same label overwrites an earlier
			// one.
			featureMap.put(label, Boolean.parseBoolean(jsonObject.getString(LMConstants.ENABLED)));
			featureDataMap.put(label, jsonObject);
		}		
	}
	
	public boolean isFeatureEnabled(String featureName) {
		System.out.println("featureMap-"+featureMap);
		boolean isFeatureEnabled=false;
		// Unknown feature names report false rather than throwing.
		if(featureMap.containsKey(featureName)) {
			isFeatureEnabled = featureMap.get(featureName);
		}
		return isFeatureEnabled;
	}
	
	
	public JSONObject getFeatureData(String featureName) {
		// Returns null for a label that was not in the array.
		return featureDataMap.get(featureName);
	}

}
