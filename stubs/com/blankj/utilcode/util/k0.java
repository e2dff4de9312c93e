// Stand-in for utilcode's obfuscated helper name: hands on to the served utilcodex.
package com.blankj.utilcode.util;

public final class k0 {
    public static boolean d() {
        return !AppUtils.isAppDebug();
    }
}
