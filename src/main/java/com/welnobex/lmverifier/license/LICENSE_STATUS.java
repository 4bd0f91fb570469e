/*
 * The two-state outcome of license verification, either VALID or INVALID.
 */
package com.welnobex.lmverifier.license;

public enum LICENSE_STATUS {
	VALID,INVALID
}
