// Stand-in for the VPN core's view model: the core sends its state, traffic and binding into
// every live one.
package com.github.shadowsocks.h;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import kotlin.Pair;
import kotlin.Triple;

public class b extends ViewModel {
    public static class Data<T> extends MutableLiveData<T> {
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

    private static final List<b> MODELS = new CopyOnWriteArrayList<>();

    private final Data<Triple<State, String, String>> state = new Data<>();
    private final Data<Pair<Long, TrafficStats>> traffic = new Data<>();
    private final Data<Object> response = new Data<>();
    private final Data<Bound> bound = new Data<>();
    private final Data<Object> unbound = new Data<>();
    private final Data<Object> rebind = new Data<>();

    public b() {
        MODELS.add(this);
    }

    @Override
    protected void onCleared() {
        MODELS.remove(this);
    }

    /** Sends the value into the chosen data of every live model. */
    public static <T> void send(Function<b, Data<T>> data, T value) {
        for (b model : MODELS) {
            data.apply(model).send(value);
        }
    }

    public Data<Triple<State, String, String>> r() {
        return state;
    }

    public Data<Pair<Long, TrafficStats>> q() {
        return traffic;
    }

    public Data<Object> p() {
        return response;
    }

    public Data<Bound> n() {
        return bound;
    }

    public Data<Object> o() {
        return unbound;
    }

    public Data<Object> m() {
        return rebind;
    }
}
