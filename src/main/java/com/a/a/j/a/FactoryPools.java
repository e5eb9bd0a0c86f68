/*
 * Wraps a support-library Pools.Pool so that acquire never comes back empty and release resets
 * objects. acquire takes from the backing pool and falls back to the factory when that returns
 * null. release runs the resetter before handing the object back. For objects implementing Poolable,
 * the pool also flips their verifier: not released on acquire, released on release. The public simple
 * and threadSafe factories differ only in the backing pool, SimplePool versus SynchronizedPool. The list pool
 * creates ArrayLists and clears them on return.
 */
package com.a.a.j.a;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools that build new objects through a factory when empty and reset objects on release.
 */
public final class FactoryPools {

    /**
     * Capacity used by the no-argument list pool threadSafeList().
     */
    private static final int DEFAULT_POOL_SIZE = 20;
    private static final String TAG = "FactoryPools";

    /**
     * An interface that can instantiate a new instance of the given type.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance of the given type.
         */
        T create();
    }

    /**
     * An interface that can reset instances of the given type before they are put back in the pool.
     *
     * @param <T> The type of object that can be reset.
     */
    public interface Resetter<T> {
        /**
         * Reset the given object's internal state.
         *
         * @param object The object to reset.
         */
        void reset(T object);
    }

    /**
     * An interface for pooled objects that carry a verifier of their released state.
     */
    public interface Poolable {
        /** Get the verifier for this object. */
        StateVerifier getVerifier();
    }

    /**
     * Returns a pool of the given size that uses a {@link Pools.SimplePool}, the given factory for
     * creating new instances and a no-op reset method.
     *
     * @param factory The factory.
     * @param <T> The type of pooled objects.
     */
    public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
        // SimplePool is not synchronized, so a pool made here must stay on one thread;
        // threadSafe(int, Factory) is the synchronized variant.
        return build(new Pools.SimplePool<T>(size), factory);
    }

    /**
     * Returns a pool of the given size that uses a {@link Pools.SynchronizedPool}, the given factory
     * for creating new instances and a no-op reset method.
     *
     * @param factory The factory.
     * @param <T> The type of pooled objects.
     */
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a pool for {@link List}s that creates new {@link ArrayList}s when the pool is empty and
     * clears {@link List}s before they are re-added to the pool.
     *
     * @param <T> The type of object the {@link List} will contain.
     */
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // Uses the default capacity of 20 lists.
        return threadSafeList(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a pool for {@link List}s that creates new {@link ArrayList}s when the pool is empty and
     * clears {@link List}s before they are re-added to the pool.
     *
     * @param <T> The type of object the {@link List} will contain.
     */
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        // Synchronized, and each list is cleared on release so a reused list always starts empty.
        return build(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    /**
     * One shared no-op resetter serves every type, because it never touches its argument.
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    private static <T extends Poolable> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory) {
        return build(pool, factory, emptyResetter());
    }

    private static <T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> emptyResetter() {
        // The unchecked cast holds because EMPTY_RESETTER ignores the object it is given.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    private FactoryPools() { }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty backing pool yields null, which triggers creation through the factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Marking the object not released lets its verifier's throwIfRecycled() pass while the
            // caller uses it.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the reset and return, so any later throwIfRecycled() check on
            // this object throws until it is acquired again.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true);
            }
            // Resetting first means the backing pool only holds clean objects. The release result
            // is passed straight through, so a full backing pool reports false and the instance is
            // not kept.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
