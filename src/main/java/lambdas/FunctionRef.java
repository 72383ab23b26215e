// Library name: kotlin.jvm.internal.FunctionReferenceImpl (alias of h6.l_2).
package lambdas;

public class FunctionRef extends h6.l_2 {
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** A bound reference to a member function (flags 0). */
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
