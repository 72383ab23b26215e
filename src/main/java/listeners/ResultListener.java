// Library name: a WorkManager constraint listener that ActionRunnable kind 10 hands each result to.
package listeners;

/**
 * A single-method callback; the producer passes each result in as a plain Object.
 */
public interface ResultListener {
    void onResult(Object result);
}
