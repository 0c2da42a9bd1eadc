// Stand-in for the serialization library's compact tuple protocol: string values and bit sets on a
// data stream.
package u.aly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;

public class TupleProtocol extends Protocol {

    private final DataInputStream in;
    private final DataOutputStream out;

    public TupleProtocol(InputStream in, OutputStream out) {
        this.in = in == null ? null : new DataInputStream(in);
        this.out = out == null ? null : new DataOutputStream(out);
    }

    public String readValue() throws ProtocolException {
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeValue(String value) throws ProtocolException {
        try {
            out.writeUTF(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    /** Reads the bytes writeBitSet wrote for the same number of bits. */
    public BitSet readBitSet(int bits) throws ProtocolException {
        byte[] bytes = new byte[(bits + 7) / 8];
        try {
            in.readFully(bytes);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
        return BitSet.valueOf(bytes);
    }

    public void writeBitSet(BitSet set, int bits) throws ProtocolException {
        byte[] bytes = new byte[(bits + 7) / 8];
        byte[] used = set.get(0, bits).toByteArray();
        System.arraycopy(used, 0, bytes, 0, used.length);
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
