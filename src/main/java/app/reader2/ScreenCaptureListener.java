/*
 * Platform screenshot callback that forwards CaptureEvent.SCREENSHOT to the guard's reporter. The
 * reporter is read at each callback, so it may be replaced or left null, in which case nothing
 * happens.
 */
package app.reader2;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
	public final ScreenCaptureGuard guard;

	@Override
	public final void onScreenCaptured() {
		ScreenCaptureGuard screencaptureguard = this.guard;
		g6.l_2 callback = screencaptureguard.reporter;
		if(callback != null) {
			callback.j(CaptureEvent.SCREENSHOT);
		}
	}

	public ScreenCaptureListener(ScreenCaptureGuard screencaptureguard) {
		this.guard = screencaptureguard;
	}
}
