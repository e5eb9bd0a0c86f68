/*
 * Wraps a support-library Pools.Pool so that acquire never comes back empty and release resets
 * objects. acquire takes from the backing pool and falls back to the factory when that returns
 * null. release runs the resetter before handing the object back. For objects implementing c, the
 * pool also flips their verifier: not released on acquire, released on release. The public a and b
 * factories differ only in the backing pool, SimplePool versus SynchronizedPool. The list pool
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
public final class a {

    /**
     * Capacity used by the no-argument list pool a().
     */
    private static final int b = 20;
    private static final String a = "FactoryPools";

    /**
     * An interface that can instantiate a new instance of the given type.
     *
     * @param <T> The type of object that will be created.
     */
    public interface a_2<T> {
        /**
         * Returns a new instance of the given type.
         */
        T b();
    }

    /**
     * An interface that can reset instances of the given type before they are put back in the pool.
     *
     * @param <T> The type of object that can be reset.
     */
    public interface d<T> {
        /**
         * Reset the given object's internal state.
         *
         * @param object The object to reset.
         */
        void a(T object);
    }

    /**
     * An interface for pooled objects that carry a verifier of their released state.
     */
    public interface c {
        /** Get the verifier for this object. */
        com.a.a.j.a.b a_();
    }

    /**
     * Returns a pool of the given size that uses a {@link Pools.SimplePool}, the given factory for
     * creating new instances and a no-op reset method.
     *
     * @param factory The factory.
     * @param <T> The type of pooled objects.
     */
    public static <T extends c> Pools.Pool<T> a(int size, a_2<T> factory) {
        // SimplePool is not synchronized, so a pool made here must stay on one thread; b(int, a_2)
        // is the synchronized variant.
        return a(new Pools.SimplePool<T>(size), factory);
    }

    /**
     * Returns a pool of the given size that uses a {@link Pools.SynchronizedPool}, the given factory
     * for creating new instances and a no-op reset method.
     *
     * @param factory The factory.
     * @param <T> The type of pooled objects.
     */
    public static <T extends c> Pools.Pool<T> b(int size, a_2<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a pool for {@link List}s that creates new {@link ArrayList}s when the pool is empty and
     * clears {@link List}s before they are re-added to the pool.
     *
     * @param <T> The type of object the {@link List} will contain.
     */
    public static <T> Pools.Pool<List<T>> a() {
        // Uses the default capacity of 20 lists.
        return a(b);
    }

    /**
     * Returns a pool for {@link List}s that creates new {@link ArrayList}s when the pool is empty and
     * clears {@link List}s before they are re-added to the pool.
     *
     * @param <T> The type of object the {@link List} will contain.
     */
    public static <T> Pools.Pool<List<T>> a(int size) {
        // Synchronized, and each list is cleared on release so a reused list always starts empty.
        return a(new Pools.SynchronizedPool<List<T>>(size), new a_2<List<T>>() {
            @Override
            public List<T> b() {
                return new ArrayList<>();
            }
        }, new d<List<T>>() {
            @Override
            public void a(List<T> object) {
                object.clear();
            }
        });
    }

    /**
     * One shared no-op resetter serves every type, because it never touches its argument.
     */
    private static final d<Object> c = new d<Object>() {
        @Override
        public void a(Object object) {
            // Do nothing.
        }
    };

    private static <T extends c> Pools.Pool<T> a(Pools.Pool<T> pool, a_2<T> factory) {
        return a(pool, factory, b());
    }

    private static <T> Pools.Pool<T> a(Pools.Pool<T> pool, a_2<T> factory, d<T> resetter) {
        return new b<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> d<T> b() {
        // The unchecked cast holds because c ignores the object it is given.
        return (d<T>) c;
    }

    private a() { }

    private static final class b<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> c;
        private final a_2<T> a;
        private final d<T> b;

        b(Pools.Pool<T> pool, a_2<T> factory, d<T> resetter) {
            c = pool;
            a = factory;
            b = resetter;
        }

        @Override
        public T acquire() {
            // An empty backing pool yields null, which triggers creation through the factory.
            T result = c.acquire();
            if (result == null) {
                result = a.b();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marking the object not released lets its verifier's b() pass while the caller uses
            // it.
            if (result instanceof c) {
                ((c) result).a_().a(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the reset and return, so any later b() check on this object
            // throws until it is acquired again.
            if (instance instanceof c) {
                ((c) instance).a_().a(true);
            }
            // Resetting first means the backing pool only holds clean objects. The release result
            // is passed straight through, so a full backing pool reports false and the instance is
            // not kept.
            b.a(instance);
            return c.release(instance);
        }
    }
}
