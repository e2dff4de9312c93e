/*
 * Checks Glide's TransitionOptions builder through a minimal subclass: the default factory,
 * setters returning the same instance, clone independence, null rejection and dontTransition.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import org.junit.Test;

public class TransitionOptionsTest {

    /**
     * TransitionOptions is abstract, so an empty subclass is enough to test its shared logic.
     */
    private static final class Options extends TransitionOptions<Options, Object> {
    }

    @Test
    public void builderSetsResetsAndClones() {
        Options options = new Options();
        assertSame(NoTransition.getFactory(), options.getTransitionFactory());
        assertSame(options, options.transition(17));
        assertTrue(options.getTransitionFactory() instanceof ViewAnimationFactory);

        // The clone is taken before the change, so it must keep the ViewAnimationFactory after the
        // original switches to a property animator.
        Options copy = options.clone();
        ViewPropertyTransition.Animator animator = view -> view.setAlpha(0);
        options.transition(animator);
        assertTrue(options.getTransitionFactory() instanceof ViewPropertyAnimationFactory);
        assertTrue(copy.getTransitionFactory() instanceof ViewAnimationFactory);

        // The cast picks the TransitionFactory overload, which a bare null would leave ambiguous.
        assertThrows(NullPointerException.class, () -> options.transition((TransitionFactory<Object>) null));
        assertSame(NoTransition.getFactory(), options.dontTransition().getTransitionFactory());
    }
}
