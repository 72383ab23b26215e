// Library name: androidx.lifecycle.MutableLiveData under its obfuscated name; a subclass of it. The app's copy of postValue reads LiveData's package-private mDataLock/mPendingData/NOT_SET and the private mPostValueRunnable, so they are kept here under their obfuscated names and the runnable hands the value on to setValue, as LiveData's does.
package androidx.lifecycle;

public class b0_2 extends MutableLiveData<Object> {
    /** NOT_SET */
    public static final Object k = new Object();
    /** mDataLock */
    public final Object a_4 = new Object();
    /** mPendingData */
    public volatile Object f = k;
    /** mPostValueRunnable */
    public final Runnable j = new Runnable() {
        @Override
        public void run() {
            Object newValue;
            // Reading f and resetting it happen together under a_4, so a value stored by a writer
            // holding the same lock is neither lost nor delivered twice.
            synchronized (a_4) {
                newValue = f;
                // Resetting to the k marker means no value is pending.
                f = k;
            }
            // setValue runs outside the lock. LiveData requires the main thread for setValue, so
            // this runnable has to be run there.
            setValue(newValue);
        }
    };
}
