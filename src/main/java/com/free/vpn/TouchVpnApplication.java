/*
 * Sets up the VPN core, and in non-debuggable builds also analytics, when the process starts.
 * onCreate calls initApp, which runs initCore first: it turns Logger off, passes HomeActivity's
 * Kotlin class to Core.k.init, and then calls configureCore with the current user's uid and token.
 * Only after that does initApp decide whether initAnalytics runs. initAnalytics starts Firebase
 * and AnalyticsSdk, then registers a lifecycle listener that reports foreground and background
 * changes.
 */
package com.free.vpn;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.Logger;
import com.free.vpn.common.auth.User;
import com.free.vpn.common.auth.UserManager;
import com.free.vpn.feature.config.AppConfig;
import com.free.vpn.feature.lifecycle.ActiveReporter;
import com.free.vpn.feature.lifecycle.AppLifecycleMonitor;
import com.free.vpn.feature.report.event.CustomEventReporter;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.thirdparty.analytics.AnalyticsSdk;
import com.free.vpn.tool.SplashActivity;
import com.github.shadowsocks.Core;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.JvmClassMappingKt;

public class TouchVpnApplication extends BaseApplication {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Core.k.D() runs after every configuration change, once super has handled it.
        Core.k.D();
    }

    private void initCore() {
        Logger.setEnabled(false);

        // getKotlinClass converts the Java class, because Core.k.init takes a Kotlin class
        // reference.
        Core.k.init(this, JvmClassMappingKt.getKotlinClass(HomeActivity.class));

        configureCore();
    }

    private void initDebug() {

    }

    /**
     * 初始化核心配置，再按条件初始化三方包
     */
    private void initApp() {
        initCore();

        // Analytics, Firebase and lifecycle reports start only when the app is not debuggable;
        // initDebug does nothing.
        if (!AppUtils.isAppDebug()) {
            initAnalytics();
        } else {
            initDebug();
        }
    }

    /**
     * With no signed-in user, empty strings are passed for both uid and token.
     */
    private void configureCore() {
        User currentUser = UserManager.getInstance().getCurrentUser();
        String user;
        String token;
        if (currentUser != null) {
            user = currentUser.getUid();
            token = currentUser.getToken();
        } else {
            user = "";
            token = "";
        }
        Core.k.p(
                R.color.color_27D3D2,
                R.mipmap.ic_notify,
                R.mipmap.ic_regions_smart,
                R.mipmap.ic_launcher,
                R.string.app_name_str,
                false,
                "1.0.712",
                "com.free.turbo.unlimited.touch.vpn",
                user,
                token,
                AppConfig.coreConfig,
                "YOUR_SECRET_KEY",
                R.raw.zz,
                "touch.vpn.intent.launch.home.action",
                "home_activity_launch_src",
                true);

        Core.k.q(35985, 33713);

    }

    private void initAnalytics() {

        // A Firebase failure is printed and ignored, so AnalyticsSdk and the lifecycle reports
        // still start.
        try {
            //firebase
            FirebaseApp.initializeApp(getApplicationContext());
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Throwable r) {
            r.printStackTrace();
        }
        AnalyticsSdk.init(getApplicationContext());

        commonReport();
    }

    /**
     * 通用上报
     */
    private void commonReport(){
        //启动页不上报
        AppLifecycleMonitor.register(this, new AppLifecycleMonitor.Listener() {
            @Override
            public void onForeground(Activity pActivity) {
                    // Only the activity report skips SplashActivity; the HomeHelper and
                    // custom-event calls below run for every activity that comes to the
                    // foreground.
                    if(!SplashActivity.class.isInstance(pActivity)) {
                        ActiveReporter.reportActivity(pActivity);
                    }
                    HomeHelper.onAppForeground(TouchVpnApplication.this.getApplicationContext());
                    CustomEventReporter.report(TouchVpnApplication.this.getApplicationContext());
            }

            @Override
            public void onBackground() {
                ActiveReporter.reportBackground();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }

}
