package u.aly;

import java.util.BitSet;

final class PairingScheme extends SchemeBase {

	@Override
	public final void read(final Protocol protocol, final Struct struct)
			throws ProtocolException {
		final Pairing node = (Pairing) struct;
		final TupleProtocol tuple = (TupleProtocol) protocol;
		// Id and value have no presence bits and are always read first, in write order.
		node.id = tuple.readValue();
		node.setIdIsSet(true);
		node.value = tuple.readValue();
		node.setValueIsSet(true);
		// Bit 0 flags extra; the one-bit width and field order must mirror write, or following
		// fields misread.
		final BitSet optionals = tuple.readBitSet(1);
		if (optionals.get(0)) {
			node.extra = tuple.readValue();
			node.setExtraIsSet(true);
		}
	}

	@Override
	public final void write(final Protocol protocol, final Struct struct)
			throws ProtocolException {
		final Pairing node = (Pairing) struct;
		final TupleProtocol tuple = (TupleProtocol) protocol;
		tuple.writeValue(node.id);
		tuple.writeValue(node.value);
		final BitSet optionals = new BitSet();
		if (node.isSetExtra()) {
			optionals.set(0);
		}
		tuple.writeBitSet(optionals, 1);
		if (node.isSetExtra()) {
			tuple.writeValue(node.extra);
		}
	}

	// / Constructor ///

	private PairingScheme() {
	}

	// Package-visible entry point to the private constructor
	PairingScheme(byte ignored) {
		this();
	}
}
