// Library name: okhttp3.Call (invented name); sub-interface implemented by z6.j_2. The other Call names extend it.
package http;

public interface Call extends okhttp3.Call {
}
