/*
 * Reads the current user fresh from preferences on every call.
 */
package com.free.vpn.common.auth;

import com.free.vpn.base.app.BaseApplication;
import com.google.gson.Gson;

/**
 * The signed-in user as the sign-in service saved it (key "user", JSON), or null.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getCurrentUser() {
        // Parses on every call with nothing cached, so each result is a new User object.
        return new Gson().fromJson(BaseApplication.prefs().getString("user", null), User.class);
    }
}
