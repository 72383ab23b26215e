// Library name: okhttp3.Call under its obfuscated name (sub-interface); implemented by z6.j_2.
package v6;

/**
 * Declares nothing; every method comes from okhttp3.Call.
 */
public interface e_2 extends okhttp3.Call {
}
