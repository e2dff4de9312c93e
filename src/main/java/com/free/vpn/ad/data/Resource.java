/*
 * Pairs a success flag with an optional payload; both are fixed at construction.
 */
package com.free.vpn.ad.data;

public class Resource<T> {

    private final boolean successful;
    private final T data;

    public Resource(boolean successful, T data) {
        this.successful = successful;
        this.data = data;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getData() {
        return data;
    }
}
