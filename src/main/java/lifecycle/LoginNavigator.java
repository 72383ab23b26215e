/*
 * Static helpers for views and coroutines: a child-view search, lifecycle scope lookups, and
 * launch/async builders that apply the default-argument mask. lifecycleScope and getLifecycleScope
 * both forward to scopeOf, so all three return the same scope bound to the owner.
 */
package lifecycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * The reader's merged helpers: ViewBindings.findChildViewById, lifecycleScope and the
 * launch/async builders (mask bit 1: default context, bit 2: default start), beside the integrity
 * verdict it inherits.
 */
public final class LoginNavigator extends integrity.LoginNavigator {
    private LoginNavigator() {
    }

    public static View findChildView(View root, int id) {
        // Only a ViewGroup can have children; any other view gives null, even if its own id
        // matches.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Searches each child's subtree in child order and returns the first hit. The root's
            // own id is never checked, so a root with id 5 and no descendant with 5 gives null.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static CoroutineScope scopeOf(LifecycleOwner owner) {
        // The scope is tied to the owner's lifecycle and is cancelled when the owner is destroyed.
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** lifecycleScope, under the names ChapterLoadRunnable and ChapterLoadTask call it. */
    public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
        return scopeOf(owner);
    }

    public static CoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return scopeOf(owner);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Bit 1 of mask or a null context selects EmptyCoroutineContext, so mask 1 with any
        // context, or mask 0 with null, uses the empty context. The start is always DEFAULT,
        // whatever bit 2 holds; async below applies the same rule.
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    public static Deferred async(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.async(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
