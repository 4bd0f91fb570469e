/*
 * Setters that fill a license object from stored data: text, signature, public key, status with
 * invalid reason, MAC ids and times; LicenseStore calls init() after LicenseDao has set these,
 * then uses the same object as an ILicenseReader.
 */
package com.welnobex.lmverifier.store;

import com.welnobex.lmverifier.license.INVALID_LICENSE_REASON;
import com.welnobex.lmverifier.license.LICENSE_STATUS;

import java.sql.Blob;
import java.util.List;

/**
 * @category License Manager
 * 
 * This Class Provides Interface with methods to be implemented to change the characteristics of a license object. 
 */
public interface ILicenseWriter {
 void setLicenseText(String licenseText);
 void setLicenseSignature(String licenseSignature);
 void setPublicKey(Blob publicKeyBlob);
 void setLicenseStatus(LICENSE_STATUS licenseStatus);
 void setInvalidLicenseReason(INVALID_LICENSE_REASON reason);
 void setMacids(List<String> macids);
 void setCreateTime(long creationTime);
 void setExpiryTime(long expiryTime);
 void init();
}
