package com.bumptech.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.p.k;
import com.bumptech.glide.request.k.j;

/**
 * A base class for fluent builder style objects that hold the transition applied to a delivered resource.
 *
 * @param <CHILD>         The child class extending this one (to support method chaining in the public API).
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    /**
     * Default transition factory; b() restores this same value.
     */
    private com.bumptech.glide.request.k.g_2<? super TranscodeType> a = com.bumptech.glide.request.k.e_2.c();

    private CHILD d() {
        // Unchecked cast, valid only while each subclass names itself as CHILD.
        return (CHILD) this;
    }

    @Override
    public final CHILD clone() {
        try {
            // Shallow copy: the clone shares the current factory until f is called on one of them.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while this class implements Cloneable; rethrown unchecked so callers
            // need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Resets the transition factory to the one returned by
     * {@link com.bumptech.glide.request.k.e_2#c()}.
     */
    @NonNull
    public final CHILD b() {
        return f(com.bumptech.glide.request.k.e_2.c());
    }

    final com.bumptech.glide.request.k.g_2<? super TranscodeType> c() {
        return a;
    }

    /**
     * Sets a {@link com.bumptech.glide.request.k.h} created with the given duration.
     */
    @NonNull
    public final CHILD e(int duration) {
        return f(new com.bumptech.glide.request.k.h<>(duration));
    }

    /**
     * Sets the {@link com.bumptech.glide.request.k.g_2} to apply when the resource is set on the target.
     *
     * @param factory A factory for the transition, must not be null.
     */
    @NonNull
    public final CHILD f(@NonNull com.bumptech.glide.request.k.g_2<? super TranscodeType> factory) {
        a = k.d(factory);
        // Changes this instance rather than a copy, so chained calls all act on one builder.
        return d();
    }

    /**
     * Wraps the given {@link com.bumptech.glide.request.k.j.a} in a
     * {@link com.bumptech.glide.request.k.i} and passes it to {@link #f}.
     */
    @NonNull
    public final CHILD g(@NonNull final j.a animator) {
        return f(new com.bumptech.glide.request.k.i<>(animator));
    }
}
