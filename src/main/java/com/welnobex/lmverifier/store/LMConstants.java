/*
 * Named string constants shared by the License Manager: a root name, the port, user, feature,
 * agent and supervisor license section names, and per-entry names such as label, count, app,
 * channel, enabled, MAC id, create and expiry time.
 */
package com.welnobex.lmverifier.store;

/**
 * @category License Manager
 * 
 * Interface containing constants which are used by 'License Manager'.
 */
public interface LMConstants {
	String EXPIRY_TIME= "Valid Until";
	String ROOT = "root";
	String MACID = "Mac-ID";
	String LICENSES= "Licenses";
	String CREATETIME = "Create Time";
	String LABEL = "Label";
	String COUNT = "Count";
	String APP = "App";
	String CHANNEL = "Channel";
	String ENABLED = "Enabled";
	String PORT_LICENSES = "Port-Licenses";
	String USER_LICENSES = "User-Licenses";
	String FEATURE_LICENSES = "Feature-Licenses";
	String AGENT_LICENSES = "Agent-Licenses";
	String SUPERVISOR_LICENSE = "Supervisor-License";
}
