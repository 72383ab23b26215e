/*
 * Consumer of screen-recording state values that reports CaptureEvent.SCREEN_RECORDING through the
 * guard's current reporter.
 */
package app.reader2;

import java.util.function.Consumer;

public final class ScreenRecordingListener implements Consumer {

	public final ScreenCaptureGuard guard;

	public ScreenRecordingListener(ScreenCaptureGuard screencaptureguard) {
		this.guard = screencaptureguard;
	}

	@Override
	public final void accept(Object obj) {
		Integer num = (Integer) obj;
		ScreenCaptureGuard screenCaptureGuard = this.guard;
		// Only the state value 1 is reported. A null or any other value is ignored, as is a
		// missing reporter.
		if(num != null && num.intValue() == 1) {
			g6.l_2 callback = screenCaptureGuard.reporter;
			if(callback != null) {
				callback.j(CaptureEvent.SCREEN_RECORDING);
			}
		}
	}
}
