// Stand-in for the serialization library's key/value pair struct; a field is set when it is not null.
package u.aly;

public class Pairing implements Struct {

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
}
