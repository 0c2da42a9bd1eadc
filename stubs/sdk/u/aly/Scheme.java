// Stand-in for the serialization library's scheme: reads and writes one kind of Struct.
package u.aly;

public interface Scheme {

    void read(Protocol protocol, Struct struct) throws ProtocolException;

    void write(Protocol protocol, Struct struct) throws ProtocolException;
}
