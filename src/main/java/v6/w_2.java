// Library name: okhttp3 companion functions (RequestBody.create, MultipartBody.Part.createFormData, MediaType.parse) merged under one obfuscated name.
package v6;

public class w_2 {
    protected w_2() {
    }

    /** RequestBody.create(value, contentType) */
    public static okhttp3.RequestBody d(String value, x_2 contentType) {
        // With a null type the text is sent as UTF-8 and carries no media type; a type without a
        // charset gets charset=utf-8 added.
        return okhttp3.RequestBody.create(value, contentType == null ? null : contentType.real);
    }

    /** MultipartBody.Part.createFormData(name, filename, body) */
    public static okhttp3.MultipartBody.Part e(String name, String filename, okhttp3.RequestBody body) {
        // A null filename leaves out the filename parameter, so the part becomes a plain field
        // instead of a file.
        return okhttp3.MultipartBody.Part.createFormData(name, filename, body);
    }

    /** MediaType.parse (toMediaTypeOrNull) */
    public static MediaType n(String value) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(value);
        // Returns null instead of throwing when value is not type/subtype; "text" alone gives
        // null.
        return type == null ? null : new MediaType(type);
    }
}
