// Library name: an unidentified library value type (ResourceReader kind 12 holds two of them); only getClass() is called, so this is the type only.
package app.range;

/**
 * It has no members at all and serves only as a common supertype.
 */
public abstract class Endpoint {
    protected Endpoint() {
    }
}
