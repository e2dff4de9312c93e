// Stand-in for the ad network's load listener.
package com.yoadx.yoadx.listener;

import android.content.Context;

import ads.sdk.core.ad.base.BaseAd;

public interface AdLoadListener {
    void onLoadStart();

    void onLoadSuccess(Context context, BaseAd ad, String unitName, int platformId);

    void onLoadFailed(Context context, String unitName, String platformId, int code, String message, String unitId);
}
