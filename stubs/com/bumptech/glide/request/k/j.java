// Stand-in for Glide's obfuscated ViewPropertyTransition: its Animator is the served Glide's.
package com.bumptech.glide.request.k;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

public class j {
    public interface a extends ViewPropertyTransition.Animator {
    }
}
