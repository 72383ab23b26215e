// Library name: okhttp3.Call (alias of http.Call); implemented by z6.j_2.
package calls;

public interface ActiveTask extends v6.e_2 {
}
