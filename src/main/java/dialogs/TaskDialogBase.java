// Library name: androidx.appcompat.app.AppCompatDialog (alias of f.j0_2).
package dialogs;

/**
 * Adds no methods; it only carries f.j0_2 under this package's name.
 */
public interface TaskDialogBase extends f.j0_2 {
}
