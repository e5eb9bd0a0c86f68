/*
 * Tracks a released flag for a pooled object, and throwIfRecycled() throws IllegalStateException
 * while the flag is set. Two private nested subclasses exist, and the private constructor keeps other
 * subclasses out. Because the constant DEBUG is false, newInstance() always returns the plain boolean
 * variant. The other
 * variant keeps an exception created at release time as the cause of the later error.
 */
package com.a.a.j.a;

/**
 * A class that verifies that an object has not been used after it was released.
 */
public abstract class StateVerifier {

    /** Returns a new verifier. */
    @SuppressWarnings("ConstantConditions")
    public static StateVerifier newInstance() {
        // DEBUG is a constant false, so only DefaultStateVerifier is ever created.
        if (DEBUG) {
            return new DebugStateVerifier();
        } else {
            return new DefaultStateVerifier();
        }
    }

    private static final boolean DEBUG = false;

    private StateVerifier() {
        /* Private constructor, so no other classes should extend it */
    }

    /**
     * Throws an exception if the object has been released.
     */
    public abstract void throwIfRecycled();

    /** Sets whether or not the object has been released. */
    abstract void setRecycled(boolean isRecycled);

    private static class DebugStateVerifier extends StateVerifier {
        /**
         * Non-null exactly while released; volatile so a release on one thread is seen by a check
         * on another.
         */
        private volatile RuntimeException recycledAtStackTraceException;

        DebugStateVerifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            if (recycledAtStackTraceException != null) {
                throw new IllegalStateException("Already released", recycledAtStackTraceException);
            }
        }

        @Override
        void setRecycled(boolean isRecycled) {
            if (isRecycled) {
                // Creating the exception here captures the stack of the release call, which
                // throwIfRecycled() then attaches as the cause.
                recycledAtStackTraceException = new RuntimeException("Released");
            } else {
                recycledAtStackTraceException = null;
            }
        }
    }

    private static class DefaultStateVerifier extends StateVerifier {
        /**
         * volatile so the flag written by the pool on one thread is visible to throwIfRecycled() on
         * another.
         */
        private volatile boolean isReleased;

        DefaultStateVerifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            isReleased = isRecycled;
        }
    }
}
