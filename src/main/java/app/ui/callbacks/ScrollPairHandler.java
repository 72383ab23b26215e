/*
 * A two-argument callback tied to a ChatFragment and a stored int. Mode 0 takes a flag and a
 * position and posts a ScrollPositionRunnable to the fragment's main handler, using the stored int
 * as its token. Other modes take a flag and a string and hand a PinChatAction to postOnUi together
 * with the stored int.
 */
package app.ui.callbacks;

import core.UnitValue;
import functions.PairFunction;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback of the chat screen: mode 0 records a scroll position,
 * any other mode posts a chat update for the stored token.
 */
public final class ScrollPairHandler extends Lambda
        implements PairFunction, g6.ReadStatusListener, functions.PairCallback {

    public final int mode;
    public final ChatFragment owner;

    /**
     * Passed on with the posted work: as the token that ScrollPositionRunnable compares with
     * lastReadMessageId, or as the first argument of postOnUi.
     */
    public final int position;

    public ScrollPairHandler(int position, int mode, ChatFragment owner) {
        super(2);
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                // The arguments are cast and unboxed without checks, so a null or wrongly typed
                // argument throws.
                boolean atBottom = ((Boolean) obj).booleanValue();
                int position = ((Number) obj2).intValue();
                this.owner.mainHandler.post(new ScrollPositionRunnable(atBottom, position, this.owner, this.position));
                return unit;
            default:
                boolean atBottom2 = ((Boolean) obj).booleanValue();
                String msg = (String) obj2;
                PinChatAction r = new PinChatAction(atBottom2, this.owner, msg);
                this.owner.postOnUi(this.position, r);
                return unit;
        }
    }
}
