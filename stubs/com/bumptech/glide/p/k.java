// Stand-in for Glide's obfuscated Preconditions: hands on to the served Glide.
package com.bumptech.glide.p;

import com.bumptech.glide.util.Preconditions;

public final class k {
    public static <T> T d(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
