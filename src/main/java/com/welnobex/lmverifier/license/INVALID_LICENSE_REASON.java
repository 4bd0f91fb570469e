/*
 * Reasons recorded on a license that is not valid: general invalidity, expiry or duplication.
 */
package com.welnobex.lmverifier.license;

public enum INVALID_LICENSE_REASON {
	INVALID_LICENSE,
	LICENSE_EXPIRED,
	DUPLICATE_LICENSE

}
