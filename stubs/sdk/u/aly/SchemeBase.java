// Stand-in for the serialization library's scheme base class.
package u.aly;

public abstract class SchemeBase implements Scheme {
}
