/*
 * The signed-in user's id and token, filled by Gson from saved JSON.
 */
package com.free.vpn.common.auth;

public class User {

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
