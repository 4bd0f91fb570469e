/*
 * Holds one license. A writer fills in the raw JSON text, signature, public key and any earlier
 * invalid reason, then calls init, which checks the signature and expiry and parses the license
 * body. verify sets the status and reason but leaves a DUPLICATE_LICENSE marking untouched.
 * buildObject splits the licenses section into user, feature and port parts. Queries check for
 * status VALID and compare the expiry time against the current clock before consulting those
 * parts, and return false or zero otherwise. setLicenseText must run before init, because
 * verification needs both the parsed text and the original string.
 */
package com.welnobex.lmverifier.license;

import com.welnobex.lmverifier.store.ILicenseReader;
import com.welnobex.lmverifier.store.ILicenseWriter;
import com.welnobex.lmverifier.store.LMConstants;
import com.elrarel.icx.cryptoutility.CryptAbstractFactory;
import com.elrarel.icx.cryptoutility.CryptFactoryProducer;
import com.elrarel.icx.cryptoutility.enums.EncodingType;
import com.elrarel.icx.cryptoutility.enums.EncryptionType;
import com.elrarel.icx.cryptoutility.verifiersigner.VerifierSignerInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.PublicKey;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//Implementation of ILicenseWriter and ILicenseReader
public class LicenseImpl implements ILicenseWriter, ILicenseReader{

	/**
	 * The parsed form is used to read fields, while licenseOrgText keeps the exact string that the
	 * signature is checked against.
	 */
	private JSONObject licenseText;
	private String licenseOrgText;
	private String licenseSignature;
	private int tgId;
	private LICENSE_STATUS status;
	private PublicKey pubKey;
	private INVALID_LICENSE_REASON invalidReason;
	/**
	 * Starts empty so that buildObject can append to it. After setMacids, buildObject appends to
	 * the list the caller passed in.
	 */
	private List<String> macids = new ArrayList<>();
	/**
	 * Holds milliseconds that are compared with System.currentTimeMillis. It stays 0 unless set,
	 * and 0 counts as already expired.
	 */
	private long expiryTime;
	private long createTime;
	private UserLicense userLicense;
	private FeatureLicense featureLicense;
	private PortLicense portLicense;

	public LicenseImpl(int tgId) {
		super();
		this.tgId = tgId;
	}

	@Override
	public void setLicenseText(String licenseText) {
		this.licenseOrgText = licenseText;
		// new JSONObject throws a JSONException if the text is not a JSON object, and
		// licenseOrgText has already been assigned by then.
		this.licenseText = new JSONObject(licenseText);

	}

	@Override
	public void setLicenseSignature(String licenseSign) {
		this.licenseSignature = licenseSign;

	}

	@Override
	public void setPublicKey(Blob publicKey) {
		if (publicKey != null) {
			try {
				InputStream ip;
				ip = publicKey.getBinaryStream();
				// The blob must hold a Java-serialized PublicKey. On any read failure the trace is
				// printed and pubKey keeps its earlier value, which is null unless it was set
				// before.
				ObjectInputStream ois = new ObjectInputStream(ip);
				this.pubKey = (PublicKey) ois.readObject();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setLicenseStatus(LICENSE_STATUS status) {
		this.status = status;

	}

	@Override
	public void setInvalidLicenseReason(INVALID_LICENSE_REASON reason) {
		this.invalidReason = reason;

	}

	@Override
	public void setMacids(List<String> macids) {
		this.macids = macids;

	}

	@Override
	public void setCreateTime(long timestamp) {
		this.createTime = timestamp;

	}

	@Override
	public void setExpiryTime(long timestamp) {
		this.expiryTime = timestamp;

	}

	@Override
	public void init() {
		// verify fills in the status, reason and expiryTime first, and buildObject then parses the
		// license body from the same text.
		verify();
		buildObject();
		
	}

	

	private boolean verify() {
		CryptAbstractFactory factory = CryptFactoryProducer.getFactory(EncryptionType.VERIFIER);
		VerifierSignerInterface verifierSignerInterface = factory
				.getVerifierSignerInterface(EncodingType.BASE64);
		
		try {
			boolean verifierWithKey = verifierSignerInterface.verifierWithKey(licenseOrgText, licenseSignature,pubKey);
			// These defaults apply when the text has no root object, so such a license stays
			// INVALID with reason INVALID_LICENSE.
			LICENSE_STATUS status = LICENSE_STATUS.INVALID;
			INVALID_LICENSE_REASON reason = INVALID_LICENSE_REASON.INVALID_LICENSE;
			System.out.println("verifierWithKey-"+verifierWithKey);
			if(licenseText.has("root")) {
				JSONObject root = licenseText.getJSONObject("root");
				if(root.has("Valid Until")) {
					// Without a Valid Until entry, expiryTime keeps its earlier value, which is 0
					// by default and counts as expired.
					setExpiryTime(root.getLong("Valid Until"));
				}
				boolean checkIfExpired = checkIfExpired();
				// A failed signature check takes precedence over expiry. For example, a verified
				// text whose Valid Until is one hour ahead gives VALID with a null reason.
				if(!verifierWithKey) {
					reason = INVALID_LICENSE_REASON.INVALID_LICENSE;
				}else if(checkIfExpired) {
					reason = INVALID_LICENSE_REASON.LICENSE_EXPIRED;
				}else {
					status = LICENSE_STATUS.VALID;
					reason = null;
				}
				
			}
			// LicenseDao's duplicate marking stands whatever the signature and expiry say.
			if(invalidReason != INVALID_LICENSE_REASON.DUPLICATE_LICENSE) {
				setLicenseStatus(status);
				setInvalidLicenseReason(reason);
			}
		} catch (Exception e) {
			// An exception here, for example from the verifier or from a non-numeric Valid Until,
			// leaves the status and reason as they were before init.
			e.printStackTrace();
		}
		return false;
	}

	private void buildObject() {
		JSONObject root = licenseText.getJSONObject(LMConstants.ROOT);
		// CREATETIME is required, because getLong throws when it is missing and nothing here
		// catches that exception, so it propagates out of init.
		setCreateTime(root.getLong(LMConstants.CREATETIME));
		if(root.has(LMConstants.MACID)) {
			// Each MAC id is appended to macids, so calling init twice duplicates the entries.
			JSONArray jsonArray = root.getJSONArray(LMConstants.MACID);
			int length = jsonArray.length();
			for(int i=0; i<length; i++) {
				macids.add(jsonArray.getString(i));
			}
		}
		if(root.has(LMConstants.LICENSES)) {
			JSONObject licenses = root.getJSONObject(LMConstants.LICENSES);
			// This key loop only prints the section's names and does not affect parsing.
			Iterator<String> keys = licenses.keys();
			while(keys.hasNext()) {
				String str = keys.next();
				System.out.println("str-"+str);
			}
			System.out.println("licenses-"+licenses);
			// Each part is optional. A missing part leaves its field null, and any query that
			// reaches that part on a VALID, unexpired license then throws a NullPointerException.
			if(licenses.has(LMConstants.USER_LICENSES)) {
				userLicense = new UserLicense(licenses.getJSONObject(LMConstants.USER_LICENSES));
			}
			if(licenses.has(LMConstants.FEATURE_LICENSES)) {
				featureLicense = new FeatureLicense(licenses.getJSONArray(LMConstants.FEATURE_LICENSES));
			}
			if(licenses.has(LMConstants.PORT_LICENSES)) {
				portLicense = new PortLicense(licenses.getJSONArray(LMConstants.PORT_LICENSES));
			}
		}		
	}

	private boolean checkIfExpired() {
		boolean isExpired=false;
		System.out.println(expiryTime+"-"+System.currentTimeMillis());
		// The comparison is strict, so an expiry equal to the current millisecond still counts as
		// unexpired.
		if(expiryTime < System.currentTimeMillis()) {
			isExpired = true;
		}
		return isExpired;
	}

	@Override
	public boolean isFeatureEnabled(String featureName) {
		boolean isFeatureEnabled = false;
		// The clock is checked again on each call, so a license that was valid at init stops
		// enabling features once Valid Until passes.
		if(LICENSE_STATUS.VALID==status) {
			if(!checkIfExpired()) {
				isFeatureEnabled = this.featureLicense.isFeatureEnabled(featureName);
			}
		}
		return isFeatureEnabled;
	}

	@Override
	public boolean isFeatureEnabled(String featureName, boolean checkLicenseValidity) {
		boolean isFeatureEnabled = false;
		// Passing false skips both the status check and the expiry check, so even an invalid
		// license answers from its feature list.
		if(checkLicenseValidity) {
			if(LICENSE_STATUS.VALID==status) {
				if(!checkIfExpired()) {
					isFeatureEnabled = this.featureLicense.isFeatureEnabled(featureName);
				}
			}
		}else {
			isFeatureEnabled = this.featureLicense.isFeatureEnabled(featureName);		
		}
		return isFeatureEnabled;
	}

	@Override
	public LICENSE_STATUS getLicenseStatus() {
		return status;
	}

	@Override
	public INVALID_LICENSE_REASON getInvalidLicenseReason() {
		return invalidReason;
	}

	@Override
	public int getConcurrentAgentCount(int channel) {
		int count = 0;
		if(LICENSE_STATUS.VALID==status) {
			if(!checkIfExpired()) {
				// An invalid or expired license yields 0 here instead of an error.
				count = userLicense.getConcurrentAgentCount(channel);
			}
		}
		return count;
	}

	@Override
	public int getConcurrentSupervisorCount(int channel) {
		int count = 0;
		if(LICENSE_STATUS.VALID==status) {
			if(!checkIfExpired()) {
				count = userLicense.getConcurrentSupervisorCount(channel);
			}
		}
		return count;
	}

	@Override
	public int getPortCount(int appId) {
		// Applies the same VALID-and-unexpired gate as the other queries, in a single expression.
		return LICENSE_STATUS.VALID==status && !checkIfExpired() ? portLicense.getPortCount(appId) : 0;
	}

	@Override
	public JSONObject getUserLicense() {
		// Returns the whole parsed license text, not only its user section.
		return licenseText;
	}

	@Override
	public List<String> getMacids() {
		
		return macids;
	}

	@Override
	public long getCreateTime() {
		return createTime;
	}

	@Override
	public long getExpirytime() {
		return expiryTime;
	}

	@Override
	public String toString() {
		// portLicense and licenseOrgText are not included in this string.
		return "LicenseImpl [licenseText=" + licenseText + ", licenseSignature=" + licenseSignature + ", tgId=" + tgId
				+ ", status=" + status + ", pubKey=" + pubKey + ", invalidReason=" + invalidReason + ", macids="
				+ macids + ", expiryTime=" + expiryTime + ", createTime=" + createTime + ", userLicense=" + userLicense
				+ ", featureLicense=" + featureLicense + "]";
	}

}
