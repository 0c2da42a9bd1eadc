// Stand-in for the SDK's key/value pair struct that u/aly reads and writes, a Thrift struct; a field is set when it is not null.
package u.aly;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;

public class Pairing implements TBase {

    public String id;
    public String value;
    public String extra;

    public void setIdIsSet(boolean set) {
        if (!set) {
            id = null;
        }
    }

    public void setValueIsSet(boolean set) {
        if (!set) {
            value = null;
        }
    }

    public void setExtraIsSet(boolean set) {
        if (!set) {
            extra = null;
        }
    }

    public boolean isSetExtra() {
        return extra != null;
    }

    // The framework's struct members; fields are reached by name here, not by field id.

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return null;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return false;
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
    }

    @Override
    public Pairing deepCopy() {
        Pairing copy = new Pairing();
        copy.id = id;
        copy.value = value;
        copy.extra = extra;
        return copy;
    }

    @Override
    public void clear() {
        id = null;
        value = null;
        extra = null;
    }

    @Override
    public int compareTo(Object other) {
        // Always 0 here, so any two Pairings rank equal, whereas a Thrift-generated struct
        // compares its fields in order.
        return 0;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        new PairingScheme((byte) 0).read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        new PairingScheme((byte) 0).write(protocol, this);
    }
}
