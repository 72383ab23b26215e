// Library name: okhttp3.FormBody.Builder (alias of v6.o_2).
package http;

/**
 * Adds no members; every builder method comes unchanged from the superclass.
 */
public class FormBodyBuilder extends v6.o_2 {
}
