// Stand-in for Glide's obfuscated NoTransition: the served Glide's no-transition factory.
package com.bumptech.glide.request.k;

import com.bumptech.glide.request.transition.NoTransition;

public final class e_2 {
    private static final g_2<Object> FACTORY = NoTransition.getFactory()::build;

    @SuppressWarnings("unchecked")
    public static <R> g_2<R> c() {
        return (g_2<R>) FACTORY;
    }
}
