// Library name: android.content.DialogInterface (invented name); a sub-interface (app.tasks.ActionDialog must implement it).
package app.tasks;

import android.content.DialogInterface;

public interface Dismissable extends DialogInterface {
}
