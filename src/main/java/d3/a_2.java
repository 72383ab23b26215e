// Library name: com.bumptech.glide.request.BaseRequestOptions under its obfuscated name; wraps a real options object and hands each call on to it.
package d3;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * A wrapper, not a subclass: the first commit's ImageRequestBuilder overrides clone() with return
 * type Object, which no subclass of the real BaseRequestOptions may do. Each call hands on to the
 * real object; when the real call returns a copy (auto-clone), this wrapper is copied with it.
 */
public abstract class a_2 extends imageload.LoadOptions implements Cloneable {
    /**
     * The wrapped Glide options. This class reassigns the field only on a fresh copy, inside next.
     */
    protected BaseRequestOptions<?> options;
    /** BaseRequestOptions.isLocked as lock() (m) sets it. */
    public boolean z;

    protected a_2(BaseRequestOptions<?> options) {
        this.options = options;
    }

    /** The real Glide options this name stands for. */
    public BaseRequestOptions<?> unwrap() {
        return options;
    }

    /**
     * Tells whether a chained call changed the options in place or made a copy. When Glide returns
     * the same object, this wrapper is returned. A different object, as from clone or auto-clone,
     * gets a new wrapper, and this one stays on the old options, so callers should always keep the
     * returned wrapper.
     */
    protected a_2 next(BaseRequestOptions<?> result) {
        if (result == options) {
            return this;
        }
        a_2 copy = shallowCopy();
        copy.options = result;
        return copy;
    }

    /**
     * Relies on the inherited clone, so z and any subclass fields carry over. Because this class
     * implements Cloneable, the checked exception is turned into an AssertionError rather than
     * declared.
     */
    private a_2 shallowCopy() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** apply */
    public a_2 a(a_2 other) {
        // Merges the other wrapper's options into these through Glide's apply. other must not be
        // null, since its field is read directly.
        return next(options.apply(other.options));
    }

    /** centerCrop */
    public a_2 c() {
        return next(options.centerCrop());
    }

    /** A copy of this wrapper over a clone of the real options (not virtual, so overrides can call it). */
    protected final a_2 cloneOptions() {
        // Always yields a new wrapper, because Glide's clone returns a distinct object and next
        // then takes its copy branch.
        return next(options.clone());
    }

    /** clone */
    @Override
    public Object clone() {
        return cloneOptions();
    }

    /** clone */
    public a_2 d_3() {
        return cloneOptions();
    }

    /** decode */
    public a_2 e(Class cls) {
        return next(options.decode(cls));
    }

    /** diskCacheStrategy */
    public a_2 f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return next(options.diskCacheStrategy(strategy));
    }

    /** downsample */
    public a_2 g(w2.n_2 strategy) {
        return next(options.downsample(strategy));
    }

    /** error(int) */
    public a_2 h(int resourceId) {
        return next(options.error(resourceId));
    }

    /** error(Drawable) */
    public a_2 i(ColorDrawable drawable) {
        return next(options.error(drawable));
    }

    /** fitCenter */
    public a_2 j() {
        return next(options.fitCenter());
    }

    /** lock */
    public a_2 m() {
        // Sets z before locking, so even if lock returned a different object, the copy made in
        // next would also carry z as true.
        z = true;
        return next(options.lock());
    }

    /** optionalCenterCrop */
    public a_2 o() {
        return next(options.optionalCenterCrop());
    }

    /** optionalCenterInside */
    public a_2 p() {
        return next(options.optionalCenterInside());
    }

    /** optionalFitCenter */
    public a_2 q() {
        return next(options.optionalFitCenter());
    }

    /** override(width, height) */
    public a_2 s(int width, int height) {
        return next(options.override(width, height));
    }

    /** placeholder(int) */
    public a_2 t(int resourceId) {
        return next(options.placeholder(resourceId));
    }

    /** placeholder(Drawable) */
    public a_2 u(ColorDrawable drawable) {
        return next(options.placeholder(drawable));
    }

    /** priority(HIGH): R8 dropped the constant argument; the constant is a guess (no first-commit caller). */
    public a_2 v() {
        return next(options.priority(Priority.HIGH));
    }

    /** set(option, value) */
    public a_2 z(n2.i_2 option, Object value) {
        // Unwraps the option and casts it unchecked to Option<Object>, so a value of the wrong
        // type is not caught here.
        return next(options.set((Option<Object>) option.unwrap(), value));
    }

    /** signature */
    public a_2 A(com.bumptech.glide.load.Key key) {
        return next(options.signature(key));
    }

    /** skipMemoryCache(true): R8 dropped the constant argument (no first-commit caller). */
    public a_2 B() {
        return next(options.skipMemoryCache(true));
    }

    /** theme */
    public a_2 C(Resources.Theme theme) {
        return next(options.theme(theme));
    }

    /** transform(transformation, isRequired): required is transform, optional is optionalTransform. */
    public a_2 E(w2.e_2 transformation, boolean isRequired) {
        // Example: E(t, true) calls transform(t), E(t, false) calls optionalTransform(t), and F(t)
        // is the same as E(t, true).
        return next(isRequired ? options.transform(transformation) : options.optionalTransform(transformation));
    }

    /** transform */
    public a_2 F(w2.e_2 transformation) {
        return E(transformation, true);
    }

    /** useAnimationPool(true): R8 dropped the constant argument; which pool flag is a guess (no first-commit caller). */
    public a_2 H() {
        return next(options.useAnimationPool(true));
    }
}
