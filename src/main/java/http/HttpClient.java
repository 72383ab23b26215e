// Library name: okhttp3.OkHttpClient (invented name); subclass of the real client, built from the v6.a0_2 builder shims.
package http;

public class HttpClient extends okhttp3.OkHttpClient {
    /** dispatcher(), as the field the code reads. */
    public final CallDispatcher dispatcher = new CallDispatcher(dispatcher());

    public HttpClient(v6.a0_2 builder) {
        super(builder.applied());
    }
}
