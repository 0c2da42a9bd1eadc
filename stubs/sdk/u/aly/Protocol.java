// Stand-in for the serialization library's protocol: the wire a Scheme reads and writes.
package u.aly;

public abstract class Protocol {
}
