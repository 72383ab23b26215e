// Library name: okhttp3.RequestBody.Companion (invented name); hands on to RequestBody.create.
package http;

public class RequestBody2 {
    protected RequestBody2() {
    }

    public static okhttp3.RequestBody create(String content, okhttp3.MediaType contentType) {
        return okhttp3.RequestBody.create(content, contentType);
    }
}
