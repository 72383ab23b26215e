// Library name: androidx.viewbinding.ViewBindings (alias of viewbind.ViewLookup).
package workers;

public class ViewLookup extends viewbind.ViewLookup {
    protected ViewLookup() {
    }
}
