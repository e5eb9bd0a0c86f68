/*
 * Tracks a released flag for a pooled object, and b() throws IllegalStateException while the flag
 * is set. Two private nested subclasses exist, and the private constructor keeps other subclasses
 * out. Because the constant a is false, a() always returns the plain boolean variant. The other
 * variant keeps an exception created at release time as the cause of the later error.
 */
package com.a.a.j.a;

/**
 * A class that verifies that an object has not been used after it was released.
 */
public abstract class b {

    /** Returns a new verifier. */
    @SuppressWarnings("ConstantConditions")
    public static b a() {
        // a is a constant false, so only b_2 is ever created.
        if (a) {
            return new a();
        } else {
            return new b_2();
        }
    }

    private static final boolean a = false;

    private b() {
        /* Private constructor, so no other classes should extend it */
    }

    /**
     * Throws an exception if the object has been released.
     */
    public abstract void b();

    /** Sets whether or not the object has been released. */
    abstract void a(boolean isRecycled);

    private static class a extends b {
        /**
         * Non-null exactly while released; volatile so a release on one thread is seen by a check
         * on another.
         */
        private volatile RuntimeException a;

        a() {
            super();
        }

        @Override
        public void b() {
            if (a != null) {
                throw new IllegalStateException("Already released", a);
            }
        }

        @Override
        void a(boolean isRecycled) {
            if (isRecycled) {
                // Creating the exception here captures the stack of the release call, which b()
                // then attaches as the cause.
                a = new RuntimeException("Released");
            } else {
                a = null;
            }
        }
    }

    private static class b_2 extends b {
        /**
         * volatile so the flag written by the pool on one thread is visible to b() on another.
         */
        private volatile boolean a;

        b_2() {
            super();
        }

        @Override
        public void b() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void a(boolean isRecycled) {
            a = isRecycled;
        }
    }
}
