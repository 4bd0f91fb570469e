/*
 * Builds each license part straight from JSON and checks the values it answers with, with no
 * signature or database involved. The tests cover per-channel agent and supervisor counts,
 * features whose Enabled value is the text true or false, and per-app port counts with 0 for an
 * app the array does not name.
 */
package com.welnobex.lmverifier.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The counting and feature rules that a valid license answers with, on their own classes. */
public class LicenseRulesTest {

	@Test
	public void userLicenseCountsAgentsAndSupervisorsPerChannel() {
		UserLicense userLicense = new UserLicense(new JSONObject("{\"Agent-Licenses\": [{\"Channel\": 1, \"Count\": 10},"
				+ " {\"Channel\": 2, \"Count\": 4}], \"Supervisor-License\": [{\"Channel\": 1, \"Count\": 2}]}"));

		assertEquals(10, userLicense.getConcurrentAgentCount(1));
		assertEquals(4, userLicense.getConcurrentAgentCount(2));
		assertEquals(2, userLicense.getConcurrentSupervisorCount(1));
	}

	@Test
	public void featureLicenseReadsEnabledAsText() {
		FeatureLicense featureLicense = new FeatureLicense(new JSONArray("[{\"Label\": \"Avaya CB Dashboard\","
				+ " \"Enabled\": \"true\"}, {\"Label\": \"Reports\", \"Enabled\": \"false\"}]"));

		assertTrue(featureLicense.isFeatureEnabled("Avaya CB Dashboard"));
		assertFalse(featureLicense.isFeatureEnabled("Reports"));
		// A label absent from the array reads as not enabled.
		assertFalse(featureLicense.isFeatureEnabled("Not Licensed"));
	}

	@Test
	public void portLicenseCountsPortsPerApp() {
		PortLicense portLicense = new PortLicense(new JSONArray("[{\"App\": 1, \"Count\": 30}, {\"App\": 2, \"Count\": 5}]"));

		assertEquals(30, portLicense.getPortCount(1));
		assertEquals(5, portLicense.getPortCount(2));
		// App 3 is not in the array, so getPortCount falls back to its default of 0.
		assertEquals(0, portLicense.getPortCount(3));
	}
}
