// Stand-in for Glide's obfuscated ViewPropertyAnimationFactory: the served Glide's factory.
package com.bumptech.glide.request.k;

import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;

public class i<R> extends ViewPropertyAnimationFactory<R> implements g_2<R> {
    public i(j.a animator) {
        super(animator);
    }
}
