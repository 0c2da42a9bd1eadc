package u.aly;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PairingSchemeFactory implements SchemeFactory {
	@Override
	public final IScheme getScheme() {
		// Each call builds a new scheme through the package-visible constructor.
		return new PairingScheme((byte) 0);
	}

	// / Constructor ///

	private PairingSchemeFactory() {
	}

	// Package-visible entry point to the private constructor
	PairingSchemeFactory(byte ignored) {
		this();
	}

}
