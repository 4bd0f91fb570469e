/* Stand-in for the maker's crypto utility library, which no registry serves. */
package com.elrarel.icx.cryptoutility;

import com.elrarel.icx.cryptoutility.enums.EncodingType;
import com.elrarel.icx.cryptoutility.verifiersigner.VerifierSignerInterface;

public abstract class CryptAbstractFactory {

	public abstract VerifierSignerInterface getVerifierSignerInterface(EncodingType encodingType);
}
