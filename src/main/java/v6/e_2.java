// Library name: okhttp3.Call under its obfuscated name (alias of http.Call); implemented by z6.j_2.
package v6;

public interface e_2 extends http.Call {
}
