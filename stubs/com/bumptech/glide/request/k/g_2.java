// Stand-in for Glide's obfuscated TransitionFactory name: the served Glide's type.
package com.bumptech.glide.request.k;

import com.bumptech.glide.request.transition.TransitionFactory;

public interface g_2<R> extends TransitionFactory<R> {
}
