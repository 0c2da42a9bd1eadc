// Stand-in for the serialization library's error: a value could not be read or written.
package u.aly;

public class ProtocolException extends Exception {

    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
