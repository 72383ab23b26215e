// Library name: Glide's FactoryPools.Factory + FactoryPools.Resetter, merged by R8 into one interface (invented name); AppPreferences implements it. Sub-interface of both.
package session;

import com.bumptech.glide.util.pool.FactoryPools;

public interface SessionResettable extends FactoryPools.Factory<Object>, FactoryPools.Resetter<Object> {
    /** Resetter.reset */
    void clear2(Object object);

    @Override
    Object create();

    @Override
    default void reset(Object object) {
        clear2(object);
    }
}
