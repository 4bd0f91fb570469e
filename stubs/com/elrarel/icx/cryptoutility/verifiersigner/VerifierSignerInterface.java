/* Stand-in for the maker's crypto utility library, which no registry serves. */
package com.elrarel.icx.cryptoutility.verifiersigner;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

public interface VerifierSignerInterface {

	boolean verifierWithKey(String text, String signature, PublicKey key) throws GeneralSecurityException;
}
