// Library name: an androidx.core interface under its obfuscated name that MultiCallback implements without overriding any of its methods; which one is not known, so it declares nothing.
package n0;

/**
 * Declares no methods, so implementing it places no obligation on a class.
 */
public interface d_2 {
}
