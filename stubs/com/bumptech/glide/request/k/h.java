// Stand-in for Glide's obfuscated ViewAnimationFactory: the served Glide's factory.
package com.bumptech.glide.request.k;

import com.bumptech.glide.request.transition.ViewAnimationFactory;

public class h<R> extends ViewAnimationFactory<R> implements g_2<R> {
    public h(int animationId) {
        super(animationId);
    }
}
