// Library name: androidx.core.view.ViewCompat (alias of app.view.ViewRegistry, which holds `views`).
package viewsupport;

public class ViewRegistry extends app.view.ViewRegistry {
    /**
     * Adds nothing; every member is inherited from app.view.ViewRegistry.
     */
    protected ViewRegistry() {
    }
}
