// Library name: okhttp3.Callback (alias of v6.f_2 under the real method names); implementers override one overload of each.
package v6;

import java.io.IOException;

public interface Callback extends okhttp3.Callback {
    /**
     * Left empty: an implementer that overrides neither onFailure overload sees failures silently
     * dropped.
     */
    default void onFailure(z6.ActiveTask call, IOException e) {
    }

    /**
     * By default this forwards through a cast, which throws ClassCastException when call is not a
     * z6.ActiveTask.
     */
    default void onFailure(z6.j_2 call, IOException e) {
        onFailure((z6.ActiveTask) call, e);
    }

    default void onResponse(z6.ActiveTask call, Response response) {
    }

    default void onResponse(z6.j_2 call, Response response) {
        onResponse((z6.ActiveTask) call, response);
    }

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        // Entry point the library calls; the real Call is wrapped with z6.j_2.of before dispatch
        // to the overloads.
        onFailure(z6.j_2.of(call), e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // The response is wrapped, and Response copies its code and body at construction, before
        // the overloads run.
        onResponse(z6.j_2.of(call), new Response(response));
    }
}
