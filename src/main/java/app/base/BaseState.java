/*
 * Holds one static Logger and one static initialized flag, starting false, shared by every
 * subclass.
 */
package app.base;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class BaseState {

    public static final Logger LOG = Logger.getLogger(BaseState.class.getName());
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
