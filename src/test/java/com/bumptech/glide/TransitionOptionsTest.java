package com.bumptech.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.k.e_2;
import com.bumptech.glide.request.k.h;
import com.bumptech.glide.request.k.i;
import com.bumptech.glide.request.k.j;

import org.junit.Test;

public class TransitionOptionsTest {

    private static final class Options extends TransitionOptions<Options, Object> {
    }

    @Test
    public void builderSetsResetsAndClones() {
        Options options = new Options();
        assertSame(e_2.c(), options.c());
        assertSame(options, options.e(17));
        assertTrue(options.c() instanceof h);

        Options copy = options.clone();
        j.a animator = view -> view.setAlpha(0);
        options.g(animator);
        assertTrue(options.c() instanceof i);
        assertTrue(copy.c() instanceof h);

        assertThrows(NullPointerException.class, () -> options.f(null));
        assertSame(e_2.c(), options.b().c());
    }
}
