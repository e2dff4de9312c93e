/*
 * Holds one TransitionFactory per options object and lets subclasses set it through chained calls.
 * Every public setter ends in transition(TransitionFactory), which checks for null, stores the
 * factory in the single field and returns the same object typed as the subclass through self().
 * The int and Animator overloads only wrap their argument in a ViewAnimationFactory or
 * ViewPropertyAnimationFactory first. getTransitionFactory is package-private, so only code in
 * this package reads the chosen factory back.
 */
package com.bumptech.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.util.Preconditions;

/**
 * A base class for fluent builder style objects that hold the transition applied to a delivered resource.
 *
 * @param <CHILD>         The child class extending this one (to support method chaining in the public API).
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    /**
     * Default transition factory; dontTransition() restores this same value.
     */
    private TransitionFactory<? super TranscodeType> transitionFactory = NoTransition.getFactory();

    /**
     * Every setter returns through here, so chained calls keep the subclass type without each
     * subclass overriding them.
     */
    private CHILD self() {
        // Unchecked cast, valid only while each subclass names itself as CHILD.
        return (CHILD) this;
    }

    /**
     * Final, so subclasses cannot change how copies are made; the copy keeps the subclass type
     * through the same unchecked cast used by self().
     */
    @Override
    public final CHILD clone() {
        try {
            // Shallow copy: the clone shares the current factory until transition is called on one
            // of them.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while this class implements Cloneable; rethrown unchecked so callers
            // need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Resets the transition factory to the one returned by
     * {@link NoTransition#getFactory()}.
     */
    @NonNull
    public final CHILD dontTransition() {
        return transition(NoTransition.getFactory());
    }

    /**
     * Reads the field as last set; transition(TransitionFactory) rejects null, so after any setter
     * call this is non-null.
     */
    final TransitionFactory<? super TranscodeType> getTransitionFactory() {
        return transitionFactory;
    }

    /**
     * Sets a {@link ViewAnimationFactory} created with the given animation resource id.
     */
    @NonNull
    public final CHILD transition(int viewAnimationId) {
        // Ends in transition(TransitionFactory), so the same null check and return-this rule apply
        // as for a factory passed directly.
        return transition(new ViewAnimationFactory<>(viewAnimationId));
    }

    /**
     * Sets the {@link TransitionFactory} to apply when the resource is set on the target.
     *
     * @param factory A factory for the transition, must not be null.
     */
    @NonNull
    public final CHILD transition(@NonNull TransitionFactory<? super TranscodeType> factory) {
        transitionFactory = Preconditions.checkNotNull(factory);
        // Changes this instance rather than a copy, so chained calls all act on one builder.
        return self();
    }

    /**
     * Wraps the given {@link ViewPropertyTransition.Animator} in a
     * {@link ViewPropertyAnimationFactory} and passes it to {@link #transition(TransitionFactory)}.
     */
    @NonNull
    public final CHILD transition(@NonNull final ViewPropertyTransition.Animator animator) {
        // The wrapper is created first and then stored like any other factory, replacing whatever
        // was set before.
        return transition(new ViewPropertyAnimationFactory<>(animator));
    }
}
