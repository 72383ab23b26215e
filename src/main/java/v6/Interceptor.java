// Library name: okhttp3.Interceptor; sub-interface taking the a7.f_2 chain shim.
package v6;

public interface Interceptor extends okhttp3.Interceptor {
    Response intercept(a7.f_2 chain);

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        // Wraps the chain for the one-argument intercept, then returns the real response from the
        // wrapper the implementer built.
        return intercept(new a7.f_2(chain)).real;
    }
}
