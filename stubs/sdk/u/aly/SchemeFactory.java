// Stand-in for the serialization library's scheme factory.
package u.aly;

public interface SchemeFactory {

    Scheme getScheme();
}
