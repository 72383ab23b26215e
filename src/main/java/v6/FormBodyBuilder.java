// Library name: okhttp3.FormBody.Builder (alias of v6.o_2).
package v6;

/**
 * Adds nothing; add and build come from o_2 around a FormBody.Builder.
 */
public class FormBodyBuilder extends v6.o_2 {
}
