/*
 * Chooses and loads the enter or exit animation for one fragment operation and caches the result
 * per instance. The resource id comes from the fragment's animationInfo, picked by direction and
 * by whether the operation is a pop. Without such an id, a default is picked from the fragment's
 * transition code. Nothing is loaded when the container has a LayoutTransition. A resource whose
 * type is anim is loaded as an Animation and any other as an Animator, each falling back to the
 * other loader on a RuntimeException.
 */
package app.fragment.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.teltavik.app.R;

import app.compat.FragmentTransitionCallback;
import app.storage.ResourceReader;
import app.tasks.BaseFragmentTransaction;

public final class FragmentAnimator extends BaseFragmentTransaction {

    // Whether the enter animation is wanted rather than the exit one
    public final boolean isEntering;

    /**
     * Set once createAnimation completes without throwing, after which cachedAnim is returned as
     * is, even when it is null.
     */
    public boolean animLoaded;
    public ResourceReader cachedAnim;

    public FragmentAnimator(FragmentManagerState op, FragmentTransitionCallback callback, boolean isEntering) {
        super(op, callback);
        this.isEntering = isEntering;
    }

    public final ResourceReader createAnimation(final Context context) {
        if (animLoaded) {
            return cachedAnim;
        }
        final FragmentManagerState op = (FragmentManagerState) operation;
        // State 2 is treated as a pop, which switches the choice to the popEnter and popExit ids.
        final boolean isPop = op.state == 2;
        final FragmentInternal fragment = op.fragment;
        final int nextAnim = fragment.animationInfo == null ? 0 : fragment.animationInfo.transition;
        Animation animation = null;
        Animator animator = null;
        // Example: entering on a pop picks popEnterAnim and exiting on a non-pop picks exitAnim; a
        // fragment without animationInfo gives 0.
        int enterAnim = fragment.animationInfo == null ? 0
                : isEntering ? (isPop ? fragment.animationInfo.popEnterAnim
                : fragment.animationInfo.enterAnim) : (isPop ? fragment.animationInfo.popExitAnim : fragment.animationInfo.exitAnim);
        // setAnimations is called with zeros only after the ids were copied into locals, so the
        // choice made above is kept.
        fragment.setAnimations(0, 0, 0, 0);
        final ViewGroup container = fragment.container;
        if (container != null && container.getTag(R.id.visible_removing_fragment_view_tag) !=
                null) {
            fragment.container.setTag(R.id.visible_removing_fragment_view_tag, null);
        }
        if (fragment.container != null && fragment.container.getLayoutTransition() != null) {
            // The ViewGroup contains a Layout Transition, so don't run our animations
        } else {
            // An explicit id wins; the transition code is consulted only when no id was set.
            if (enterAnim == 0 && nextAnim != 0) {
                // Map the transition to a default animation
                switch (nextAnim) {
                    case 4097:
                        enterAnim = isEntering ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                        break;
                    case 8194:
                        enterAnim = isEntering ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                        break;
                    case 4099:
                        enterAnim = isEntering ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                        break;
                    case 4100:
                        // These two codes take their id from the helper call, given the platform
                        // activity open or close attribute for the chosen direction.
                        enterAnim = isEntering ? com.bumptech.glide.c_2.K(context,
                                android.R.attr.activityOpenEnterAnimation) : com.bumptech.glide.c_2.K(context,
                                android.R.attr.activityOpenExitAnimation);
                        break;
                    case 8197:
                        enterAnim = isEntering ? com.bumptech.glide.c_2.K(context,
                                android.R.attr.activityCloseEnterAnimation) : com.bumptech.glide.c_2.K(context,
                                android.R.attr.activityCloseExitAnimation);
                        break;
                    default:
                        enterAnim = -1;
                }
            }
            if (enterAnim != 0) {
                // Only the resource type name decides the first loader; for an id like R.anim.x
                // the name is "anim", so AnimationUtils is tried first.
                boolean isAnimator = "anim".equals(context.getResources()
                        .getResourceTypeName(enterAnim));
                boolean successfulLoad = false;
                if (isAnimator) {
                    try {
                        animation = AnimationUtils.loadAnimation(context, enterAnim);
                        if (animation != null) {
                            cachedAnim = new ResourceReader(animation);
                        }
                        successfulLoad = true;
                    } catch (Resources.NotFoundException e) {
                        // A missing resource is rethrown at once rather than retried as an
                        // Animator.
                        throw e;
                    } catch (RuntimeException ignored) {
                        // If the resource is not an animation, try loading it as an Animator
                    }
                }
                if (!successfulLoad) {
                    try {
                        animator = AnimatorInflater.loadAnimator(context, enterAnim);
                        if (animator != null) {
                            cachedAnim = new ResourceReader(animator);
                        }
                    } catch (RuntimeException e) {
                        // With a type of anim this is reached only after AnimationUtils already
                        // failed, so the error is passed on instead of retrying that loader.
                        if (isAnimator) {
                            // The resource is an animation that already failed to load
                            throw e;
                        }
                        // Otherwise fall back to loading it as an Animation
                        animation = AnimationUtils.loadAnimation(context, enterAnim);
                        if (animation != null) {
                            cachedAnim = new ResourceReader(animation);
                        }
                    }
                }
            }
        }
        // Set even when nothing was loaded, so a LayoutTransition container or a zero id is not
        // examined again on later calls.
        animLoaded = true;
        return cachedAnim;
    }
}
