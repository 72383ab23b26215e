/*
 * Three-argument callback that reads its first and third arguments as numbers and posts a
 * CallbackTask to MainActivity's UI thread, built from the third value, the first value and a
 * fixed 1.
 */
package app.ui.callbacks;

import android.app.Activity;

import app.reader2.CallbackTask;
import com.teltavik.app.ui.MainActivity;
import g6.Function3;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

import java.io.Serializable;

public final class MainActivityUiAction extends Lambda implements Function3 {

public final Object activity;

public MainActivityUiAction(Object activity) {
    super(3);
    this.activity = activity;
}

@Override
public final Object invoke(Object first, Object second, Serializable third) {
    int firstValue = ((Number) first).intValue();
    ((Number) second).intValue();
    int thirdValue = ((Number) third).intValue();
    // The field is typed Object, but it must hold a MainActivity or this cast fails.
    Activity activity = (MainActivity) this.activity;
    activity.runOnUiThread(new CallbackTask(activity, thirdValue, firstValue, 1));
    return Unit.INSTANCE;
}
}
