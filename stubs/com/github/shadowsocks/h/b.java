// Stand-in for the VPN core's view model: the core posts its state, traffic and binding into these.
package com.github.shadowsocks.h;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;

import kotlin.Pair;
import kotlin.Triple;

public class b extends ViewModel {
    public static class Data<T> extends MutableLiveData<T> {
        public void i(LifecycleOwner owner, Observer<? super T> observer) {
            observe(owner, observer);
        }

        public void send(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }
    }

    public static final class Bound {
        private final int state;

        public Bound(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public static final Data<Triple<State, String, String>> STATE = new Data<>();
    public static final Data<Pair<Long, TrafficStats>> TRAFFIC = new Data<>();
    public static final Data<Bound> BOUND = new Data<>();
    private static final Data<Object> RESPONSE = new Data<>();
    private static final Data<Object> UNBOUND = new Data<>();
    private static final Data<Object> REBIND = new Data<>();

    public Data<Triple<State, String, String>> r() {
        return STATE;
    }

    public Data<Pair<Long, TrafficStats>> q() {
        return TRAFFIC;
    }

    public Data<Object> p() {
        return RESPONSE;
    }

    public Data<Bound> n() {
        return BOUND;
    }

    public Data<Object> o() {
        return UNBOUND;
    }

    public Data<Object> m() {
        return REBIND;
    }
}
