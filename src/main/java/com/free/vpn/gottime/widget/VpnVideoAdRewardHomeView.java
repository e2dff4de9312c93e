/*
 * Drives a home-screen reward-video button that swaps between three layouts (ready, retry,
 * loading) through AdButtonState.apply. A tap on the ready layout either shows the reward ad at
 * once or starts a load and goes through clickToUpdateVipBtnStatus. That method then races two
 * paths, a RewardAdManager load listener and a one-second polling loop, and either one can show
 * the ad. When the ad finishes, the result callback opens a TimeLimitDialog or an AdResultManager
 * result. A LiveData observer set up by initVM opens the time dialogs. Every handler casts
 * getContext() to Activity or AppCompatActivity, so the view must be inflated with an activity
 * context.
 */
package com.free.vpn.gottime.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.free.vpn.HomeActivity;
import com.free.vpn.ad.config.AdButtonState;
import com.free.vpn.ad.config.RewardCallback;
import com.free.vpn.ad.config.reward.AdReporter;
import com.free.vpn.ad.config.reward.RewardAdManager;
import com.free.vpn.ad.data.Resource;
import com.free.vpn.ad.helper.AdHelper;
import com.free.vpn.ad.helper.video.VideoClickTracker;
import com.free.vpn.ad.helper.video.VideoStateHolder;
import com.free.vpn.ad.result.AdResultManager;
import com.free.vpn.ad.result.bean.AdCheckResult;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.dialog.time.TimeLimitDialog;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.timer.TimeCounter;
import com.free.vpn.ui.DialogHelper;
import com.free.vpn.ui.vm.VipViewModel;
import com.yoadx.yoadx.listener.AdLoadListener;

import ads.sdk.core.ad.base.BaseAd;

public class VpnVideoAdRewardHomeView extends FrameLayout {

    /**
     * The click handlers and setClickListenerFromSource read these layouts' visibility to decide
     * what the button currently means, so AdButtonState.apply is what switches the button's state.
     */
    private LinearLayout mLlGetVipReadyStatus;
    private LinearLayout mLlGetVipRetryStatus;
    private LinearLayout mLlGetVipLoadingStatus;
    private TextView mTvRewardVideoTime;

    /**
     * Optional views supplied by initLoadingView; both stay null until it is called.
     */
    private View mTimeView;
    private View mLoadingView;


    /**
     * Tick counter for startDelayCheckCache; reset to 0 before each polling run and raised once
     * per tick.
     */
    private int mDelayCheckCount = 0;

    public VpnVideoAdRewardHomeView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Stores the flag in the static VideoStateHolder field, then clicks the first visible layout
     * in the order ready, loading, retry. This class sets no click listener on the loading layout,
     * so clicking it runs none of this class's handlers.
     */
    public void setClickListenerFromSource(boolean source) {
        VideoStateHolder.isFromSource = source;


        if (mLlGetVipReadyStatus.getVisibility() == View.VISIBLE) {
            mLlGetVipReadyStatus.performClick();
        } else if (mLlGetVipLoadingStatus.getVisibility() == View.VISIBLE) {
            mLlGetVipLoadingStatus.performClick();
        } else if (mLlGetVipRetryStatus.getVisibility() == View.VISIBLE) {
            mLlGetVipRetryStatus.performClick();
        }


    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        // initUI must run before initEvent, because the listeners are attached to the views that
        // initUI looks up.
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
        initEvent();
        initData();
    }

    private void initData() {

    }

    private void initUI() {
        // Inflating with this view as root attaches the layout as a child, so the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_home_btn, this);
        mLlGetVipReadyStatus = findViewById(R.id.ll_get_vip_video);
        mLlGetVipRetryStatus = findViewById(R.id.ll_get_vip_video_retry);
        mLlGetVipLoadingStatus = findViewById(R.id.ll_get_vip_video_loading);
        mTvRewardVideoTime = findViewById(R.id.tv_get_vip_video_reward);
    }

    private void initEvent() {

        mLlGetVipReadyStatus.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Only HomeActivity offers clearGuide, so other host activities skip this step.
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity) getContext()).clearGuide();
                }

                // A tap while the loading layout is visible only shows a toast and starts no
                // second load.
                if (mLlGetVipLoadingStatus.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(v.getContext(), "Video is loading...");
                    return;
                }

                // When no ad is cached, this requests a load, and clickToUpdateVipBtnStatus then
                // re-checks readiness and may request a load and start polling itself.
                if (!RewardAdManager
                        .isRewardAdReady((Activity) getContext())) {
                    RewardAdManager
                            .loadRewardAd((Activity) getContext());
                    clickToUpdateVipBtnStatus((Activity) getContext());
                    return;
                }

                // Tracking runs after showRewardAd returns and only on this path, not when the ad
                // is shown later by the listener or the polling loop.
                showRewardAd();
                VideoClickTracker.track(getContext());
            }
        });
        // The retry layout skips straight to the readiness check and starts a fresh load-and-poll
        // cycle if nothing is cached.
        mLlGetVipRetryStatus.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity) getContext()).clearGuide();
                }
                clickToUpdateVipBtnStatus((Activity) getContext());
            }
        });
    }

    /**
     * When an ad is already cached, this only switches to state 2 and shows nothing; the user must
     * tap again to show it.
     */
    private void clickToUpdateVipBtnStatus(Activity activity) {
        if (RewardAdManager.isRewardAdReady(activity)) {
            AdButtonState.apply(mLlGetVipReadyStatus,
                    mLlGetVipRetryStatus, mLlGetVipLoadingStatus,
                    2);
            setClickable(false);
        } else {
            AdButtonState.apply(mLlGetVipReadyStatus,
                    mLlGetVipRetryStatus, mLlGetVipLoadingStatus,
                    1);
            setClickable(true);
            // The listener is added before the load call, so a load that finishes quickly still
            // reaches it.
            RewardAdManager
                    .addLoadListener(iAdVideoLoadListener);
            RewardAdManager
                    .loadRewardAd(activity);

            // Resetting the counter gives each retry its own polling window instead of reusing the
            // previous run's count.
            mDelayCheckCount = 0;
            startDelayCheckCache(activity);
        }
    }

    /**
     * Registered per load attempt and removed only on success, so one success triggers it once.
     */
    private AdLoadListener iAdVideoLoadListener = new AdLoadListener() {
        public void onLoadStart() {
        }

        public void onLoadSuccess(Context context, BaseAd ad,
                String unitName, int platformId) {
            RewardAdManager
                    .removeLoadListener(iAdVideoLoadListener);
            // If polling has already timed out and shown the retry layout, a late success updates
            // the button state but does not pop the ad up on its own.
            if (mLlGetVipRetryStatus.getVisibility() != VISIBLE) {
                showRewardAd();
            }
            AdButtonState.apply(mLlGetVipReadyStatus,
                    mLlGetVipRetryStatus, mLlGetVipLoadingStatus,
                    2);
        }

        // A failure leaves the listener registered and the button unchanged; only the polling
        // timeout moves it to state 3.
        public void onLoadFailed(Context context, String unitName, String platformId,
                int code, String message, String unitId) {
        }
    };

    private void showRewardAd() {
        // onRewardStart runs before the show call, and onRewardEnd runs in the callback before the
        // result dialog, so VideoStateHolder brackets the whole ad.
        VideoStateHolder.onRewardStart(getContext());
        RewardAdManager.showRewardAd((AppCompatActivity) getContext(), "",
                new RewardCallback() {
                    @Override
                    public void onResult(boolean result, long time, long duration, AppCompatActivity activity) {
                        VideoStateHolder.onRewardEnd(getContext());
                        showResultDialog(result, time, duration, activity);
                    }
                });
    }

    // Polls the reward ad cache once per second and gives up after five seconds
    private void startDelayCheckCache(Activity activity) {
        // The no-argument Handler binds to the calling thread's Looper, here the UI thread of the
        // click, so each tick runs on that thread and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDelayCheckCount++;
                // The count rises before the test: ticks 1 to 5 (about 1000 to 5000 ms) give at
                // most 5000, not above 5000, so they check the cache; tick 6, about 6000 ms after
                // the start, gives 6000 and applies state 3 without checking again.
                if ((mDelayCheckCount * 1000) > 5 * 1000) {
                    AdButtonState.apply(mLlGetVipReadyStatus,
                            mLlGetVipRetryStatus, mLlGetVipLoadingStatus,
                            3);
                } else {
                    boolean isRewardAdCacheReady = RewardAdManager
                            .isRewardAdReady(activity);
                    if (isRewardAdCacheReady) {
                        AdButtonState.apply(mLlGetVipReadyStatus,
                                mLlGetVipRetryStatus, mLlGetVipLoadingStatus,
                                2);
                        showRewardAd();
                        setClickable(true);
                    } else {
                        // Each miss schedules the next tick one second later and keeps the view
                        // unclickable while polling continues.
                        startDelayCheckCache(activity);
                        setClickable(false);
                    }
                }
            }
        }, 1000);
    }

    private void showResultDialog(boolean result, long time, long duration, AppCompatActivity activity) {
        // Initialised with the application context so that AdHelper keeps no reference to the
        // activity.
        AdHelper.init(getContext().getApplicationContext());
        // A false result opens the type-2 TimeLimitDialog.
        if (!result) {
            TimeLimitDialog dialog = new TimeLimitDialog();
            dialog.setType(2);
            DialogHelper.showDialog(activity, dialog);
        } else {
            // A successful reward goes to AdResultManager with 2000 when another ad is already
            // cached and AdReporter allows it. Otherwise it goes there with 5000, a reload starts
            // and the result is reported as "video_result".
            if (RewardAdManager.isRewardAdReady(
                    activity) && AdReporter.isAdAvailable(activity)) {
                AdResultManager.getInstance().showResult(activity, result, 2000);
            } else {
                AdResultManager.getInstance().showResult(activity, result, 5000);
                RewardAdManager.loadRewardAd(activity);
                AdReporter.reportResult(activity, "video_result");
            }
        }
    }

    public void initLoadingView(View timeView, View loadingView) {
        mTimeView = timeView;
        mLoadingView = loadingView;
    }

    private void showLoading() {
        // Both views must be set through initLoadingView, otherwise showLoading and hideLoading do
        // nothing.
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(INVISIBLE);
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(INVISIBLE);
        }
    }

    public void setVideoText(String time) {
        mTvRewardVideoTime.setText(time);
    }

    public void initVM(VipViewModel videoVM, @NonNull LifecycleOwner videoOwner) {
        // The observer is bound to the owner's lifecycle. Null resources and unsuccessful ones are
        // ignored, so only successful checks open a dialog.
        videoVM.getVideoTimeLiveData().observe(videoOwner, new Observer<Resource<AdCheckResult>>() {
            @Override
            public void onChanged(Resource<AdCheckResult> resource) {
                if (resource == null) {
                    return;
                }

                if (resource.isSuccessful()) {
                    AdCheckResult data = resource.getData();
                    AppCompatActivity activity = (AppCompatActivity) getContext();

                    TimeLimitDialog dialog = new TimeLimitDialog();
                    if (data.isSuccess()) {
                        // A successful check sets TimeCounter to 2 * 60 * 60 = 7200 and shows a
                        // non-cancelable dialog with duration 120 through the activity's fragment
                        // manager.
                        TimeCounter.getInstance().setDuration(2 * 60 * 60);
                        dialog.setDuration(120);
                        dialog.setCancelable(false);
                        DialogHelper.showFragment(dialog, activity.getSupportFragmentManager());
                    } else {
                        // A failed check shows the type-2 dialog using the wait time that
                        // AdCheckResult reports.
                        dialog.setType(2);
                        dialog.setDuration(data.getWaitTime());
                        DialogHelper.showDialog(activity, dialog);
                    }
                }
            }
        });
    }
}
