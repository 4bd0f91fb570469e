/* Stand-in for the maker's crypto utility library, which no registry serves. */
package com.elrarel.icx.cryptoutility.enums;

public enum EncryptionType {
	VERIFIER
}
