/*
 * A server group that crosses Parcel boundaries as one JSON string instead of field by field.
 */
package com.free.vpn.common.regions.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Type 0: a server picked from a named group; 1: a fixed location; 2: smart.
 */
public class ServerGroup implements Parcelable {

    public int type;
    public String name;
    public boolean vip;
    public List<Server> servers;

    public boolean isVip() {
        return vip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, servers included, as a single Gson JSON string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel source) {
            // Reads back the one string written by writeToParcel, so the two methods must stay in
            // step.
            return new Gson().fromJson(source.readString(), ServerGroup.class);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };
}
