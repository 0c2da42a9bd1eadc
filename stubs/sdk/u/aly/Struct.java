// Stand-in for the serialization library's struct: a value a Scheme reads and writes.
package u.aly;

public interface Struct {
}
