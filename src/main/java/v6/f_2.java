// Library name: okhttp3.Callback under its obfuscated name; sub-interface mapping a/d to onFailure/onResponse.
package v6;

import java.io.IOException;

public interface f_2 extends okhttp3.Callback {
    /** onFailure */
    void a(z6.j_2 call, IOException e);

    /** onResponse */
    void d(z6.j_2 call, h0_2 response);

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        // Each callback gets a call wrapped by z6.j_2.of, so implementers must provide both a and
        // d.
        a(z6.j_2.of(call), e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // The response is wrapped before d runs, so its code and body are already read into h0_2's
        // fields.
        d(z6.j_2.of(call), new h0_2(response));
    }
}
