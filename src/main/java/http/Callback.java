// Library name: okhttp3.Callback (alias of v6.f_2 under the real method names); implementers override one overload of each.
package http;

import java.io.IOException;

/**
 * Every overload does nothing by default, so an implementer overrides only the calls or connection
 * variant it wants. The two okhttp3 entry points below feed both variants.
 */
public interface Callback extends okhttp3.Callback {
    default void onFailure(calls.ActiveTask call, IOException e) {
    }

    default void onFailure(connection.ActiveTask call, IOException e) {
    }

    default void onResponse(calls.ActiveTask call, Response response) {
    }

    default void onResponse(connection.ActiveTask call, Response response) {
    }

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        z6.j_2 task = z6.j_2.of(call);
        // Both overloads always run on the same task object, calls first, so an implementer that
        // overrides both handles one event twice.
        onFailure((calls.ActiveTask) task, e);
        onFailure((connection.ActiveTask) task, e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) {
        z6.j_2 task = z6.j_2.of(call);
        // One wrapper is made per response and is shared by both overloads.
        Response wrapped = new Response(response);
        onResponse((calls.ActiveTask) task, wrapped);
        onResponse((connection.ActiveTask) task, wrapped);
    }
}
