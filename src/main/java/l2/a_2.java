// Library name: a Glide load-model type whose real class the first commit does not show; only the parameter type of RequestBuilder.load (m_2.S).
package l2;

/**
 * Abstract with no members; only subclasses can be created, through the protected constructor.
 */
public abstract class a_2 {
    protected a_2() {
    }
}
