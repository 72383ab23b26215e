/*
 * Holds the state for screenshot and screen-recording notifications tied to one Activity: the two
 * listener objects, the reporter they forward events to, and the started and recordingRegistered
 * flags. stop undoes both registrations according to API level. Every failure is swallowed, so
 * stop and unregisterRecording never throw.
 */
package app.reader2;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.function.Consumer;

public final class ScreenCaptureGuard {

	public final Activity activity;
	public ScreenCaptureListener captureListener;
	public ScreenRecordingListener recordingListener;
	public g6.l_2 reporter;
	public boolean recordingRegistered;
	public boolean started;

	public final void stop() {
		// Teardown runs if the guard is marked started or either listener is still held. started
		// is cleared before any unregister attempt.
		if(this.started || this.captureListener != null || this.recordingListener != null) {
			this.started = false;
			if(Build.VERSION.SDK_INT >= 34) {
				try {
					ScreenCaptureListener listener = this.captureListener;
					Activity.ScreenCaptureCallback callback = null;
					if(listener instanceof Activity.ScreenCaptureCallback) {
						callback = (Activity.ScreenCaptureCallback) listener;
					}
					if(callback != null) {
						this.activity.unregisterScreenCaptureCallback(callback);
						// captureListener is cleared only after a successful unregister, so if
						// unregistering throws it stays set and a later stop retries.
						this.captureListener = null;
					}
				} catch(Exception ignore) {
				}
			}

			if(Build.VERSION.SDK_INT >= 35) {
				unregisterRecording();
			}
		}
	}

	public final void unregisterRecording() {
		ScreenRecordingListener listener = this.recordingListener;
		// The listener reference is dropped before removal is attempted, so a failed removal is
		// not retried.
		this.recordingListener = null;
		if(this.recordingRegistered && listener != null) {
			try {
				// Looked up reflectively because the callback API is only present on newer platforms
				Method method = WindowManager.class.getMethod("removeScreenRecordingCallback", Consumer.class);
				Object wmObj = this.activity.getWindowManager();
				method.invoke(wmObj, listener);
			} catch(Exception ignore) {

			} finally {
				// The flag is cleared even when lookup or invocation fails, such as when the
				// method is absent on the running platform.
				this.recordingRegistered = false;
			}
		}
	}

	public ScreenCaptureGuard(Activity activity) {
		this.activity = activity;
	}
}
