/*
 * Serializes a Pairing in Thrift's tuple form: id and value are written unconditionally, then a
 * one-bit set flags whether extra follows, and read must consume fields in exactly this order.
 */
package u.aly;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PairingScheme extends TupleScheme {

	@Override
	public final void read(final TProtocol protocol, final TBase struct)
			throws TException {
		final Pairing node = (Pairing) struct;
		final TTupleProtocol tuple = (TTupleProtocol) protocol;
		node.id = tuple.readString();
		node.setIdIsSet(true);
		node.value = tuple.readString();
		node.setValueIsSet(true);
		// Bit 0 set means an extra string comes next; when clear, extra stays unset on the node.
		final BitSet optionals = tuple.readBitSet(1);
		if (optionals.get(0)) {
			node.extra = tuple.readString();
			node.setExtraIsSet(true);
		}
	}

	@Override
	public final void write(final TProtocol protocol, final TBase struct)
			throws TException {
		final Pairing node = (Pairing) struct;
		final TTupleProtocol tuple = (TTupleProtocol) protocol;
		tuple.writeString(node.id);
		tuple.writeString(node.value);
		final BitSet optionals = new BitSet();
		if (node.isSetExtra()) {
			optionals.set(0);
		}
		// Width 1 must match readBitSet(1) in read, or the stream falls out of step.
		tuple.writeBitSet(optionals, 1);
		if (node.isSetExtra()) {
			tuple.writeString(node.extra);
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
