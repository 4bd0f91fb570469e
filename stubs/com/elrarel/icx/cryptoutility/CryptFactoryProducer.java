/*
 * Stand-in for the maker's crypto utility library, which no registry serves: its verifier checks a
 * Base64 SHA256withRSA signature over the text's UTF-8 bytes with the given public key, and answers
 * false where the key, the signature or its encoding does not fit.
 */
package com.elrarel.icx.cryptoutility;

import com.elrarel.icx.cryptoutility.enums.EncodingType;
import com.elrarel.icx.cryptoutility.enums.EncryptionType;
import com.elrarel.icx.cryptoutility.verifiersigner.VerifierSignerInterface;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Base64;

public class CryptFactoryProducer {

	public static CryptAbstractFactory getFactory(EncryptionType encryptionType) {
		return new CryptAbstractFactory() {
			@Override
			public VerifierSignerInterface getVerifierSignerInterface(EncodingType encodingType) {
				return CryptFactoryProducer::verify;
			}
		};
	}

	private static boolean verify(String text, String signature, PublicKey key) throws GeneralSecurityException {
		Signature verifier = Signature.getInstance("SHA256withRSA");
		try {
			verifier.initVerify(key);
			verifier.update(text.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.getDecoder().decode(signature));
		} catch (InvalidKeyException | SignatureException | IllegalArgumentException e) {
			return false;
		}
	}
}
