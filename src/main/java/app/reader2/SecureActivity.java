/*
 * Base activity whose subclasses opt in by overriding two hooks that default to false. Either hook
 * sets the window's secure flag in onCreate. Touch filtering when obscured is always enabled, with
 * overlay protection from API level 31. Recording protection also reapplies the flag on every
 * resume and adds further protection from API level 33.
 */
package app.reader2;

import android.os.Build;
import android.os.Bundle;

import compat.WindowProtection;
import helpers.ActivityHelper;

public abstract class SecureActivity extends f.p_2 {
	public boolean isScreenProtected() {
		return false;
	}

	public boolean isRecordingProtected() {
		return false;
	}

	@Override
	public void onCreate(Bundle bundle) {
		if(isScreenProtected() || isRecordingProtected()) {
			// FLAG_SECURE
			getWindow().setFlags(8192, 8192);
		}
		super.onCreate(bundle);
		getWindow().getDecorView().setFilterTouchesWhenObscured(true);
		if(Build.VERSION.SDK_INT >= 31) {
			WindowProtection.applyOverlayProtection(getWindow());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only recording protection reapplies the flag here; a subclass that enables only screen
		// protection gets the flag once, in onCreate.
		if(isRecordingProtected()) {
			getWindow().setFlags(8192, 8192);
			if(Build.VERSION.SDK_INT >= 33) {
				ActivityHelper.applyRecordingProtection(this);
			}
		}
	}
}
