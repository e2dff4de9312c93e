/*
 * Runs the main VPN screen. It binds to the VPN service through a ShadowsocksConnection and
 * observes a view model whose LiveData streams deliver service states and traffic rates. Every
 * state goes through updateState, which changes the Lottie frame range, the button text and which
 * panels are visible. Taps, launch intent codes and results from the region picker all lead into
 * connect or startConnection, which either opens a VIP confirmation dialog or hands the chosen
 * ServerGroup to VpnController. The fields state and connectRequested are shared by these paths.
 * state decides what a tap does, and connectRequested decides whether a Connected state brings
 * ads, reports and the guide.
 */
package com.free.vpn;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.free.vpn.base.util.ActivityUtils;
import com.free.vpn.base.util.Logger;
import com.free.vpn.base.util.MainHandler;
import com.free.vpn.base.util.NetworkUtils;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.common.cloud.ServerConfigStore;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.common.regions.server.bean.ServerResponse;
import com.free.vpn.common.tool.RegionViewBinder;
import com.free.vpn.common.tool.window.StatusBarUtils;
import com.free.vpn.common.ui.CommonActivity;
import com.free.vpn.countdown.CountdownManager;
import com.free.vpn.countdown.CountdownViewHelper;
import com.free.vpn.dialog.PreConnectVipServerDialogFragment;
import com.free.vpn.drawer.DrawerItems;
import com.free.vpn.drawer.OnDrawerItemClickListener;
import com.free.vpn.drawer.adapter.DrawerAdapter;
import com.free.vpn.feature.ads.placement.InterstitialAdManager;
import com.free.vpn.feature.ads.placement.NativeAdManager;
import com.free.vpn.feature.launch.LaunchState;
import com.free.vpn.feature.report.ReportManager;
import com.free.vpn.feature.report.event.ConnectActionEventReporter;
import com.free.vpn.feature.report.event.ConnectionEventReporter;
import com.free.vpn.feature.report.event.FixNetworkEventReporter;
import com.free.vpn.feature.report.event.NotificationEventReporter;
import com.free.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.regions.RegionsActivity;
import com.free.vpn.regions.RegionsStore;
import com.free.vpn.regions.select.DefaultGroupSelector;
import com.free.vpn.regions.select.GroupSelector;
import com.free.vpn.vpn.SummaryActivity;
import com.free.vpn.vpn.VpnTimer;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.c_2;
import com.kochava.base.Tracker;

import java.util.List;
import java.util.Random;

public class HomeActivity extends CommonActivity implements View.OnClickListener {

    private static String TAG = HomeActivity.class.getSimpleName();

    private DrawerLayout drawerLayout;
    private TextView uidText;

    private ImageView regionIcon;
    private TextView regionNameText;
    private ImageView regionVipIcon;

    private View fixNetworkButton;

    private TextView uploadText;
    private TextView downloadText;

    private DrawerAdapter drawerAdapter;

    /**
     * Holds the last state passed to updateState. It starts as Idle, so a tap before the first
     * service callback takes the start path in startConnection.
     */
    private BaseService.State state = BaseService.State.Idle;

    private TextView timeNormalButton;
    private CountdownViewHelper connectButtonHelper;
    private TimeRewardManager timeRewardManager;
    private VpnVideoAdRewardHomeView videoAdRewardView;

    private View connectActionView;

    private LottieAnimationView connectLottieView;

    /**
     * Callbacks posted to this handler are dropped in onDestroy. The same handler is given to the
     * connection below, which is bound in onCreate and unbound in onDestroy.
     */
    private Handler handler = new Handler();
    private ShadowsocksConnection connection = new ShadowsocksConnection(handler, true);

    private PreConnectVipServerDialogFragment preConnectDialog;
    private TextView connectText;

    private ViewGroup nativeAdContainer; // Native Ad广告容器

    /**
     * Stores the new state and drives the UI for it. msg is used only for Stopped, where a
     * non-empty message is reported. For Connected, a connection started from this screen waits
     * one second if an interstitial is already loaded. If none is loaded, the simulated ad
     * progress runs and calls onConnected itself. Any other Connected update calls onConnected at
     * once.
     */
    private void updateState(BaseService.State state, String msg) {
        this.state = state;
        switch (state) {
            case Idle:
                showIdleState();
                break;

            case Connected:
                // Requested on every Connected update, before the connectRequested check, so it
                // also runs for connections this screen did not start.
                HomeHelper.showSceneAd(HomeActivity.this, "ad_scenes_connect");

                if (connectRequested) {
                    // 发起连接后，等广告加载好再展示连接结果
                    boolean hasAd = InterstitialAdManager.isLoaded(getApplicationContext());
                    if (hasAd) {
                        MainHandler.get().postDelayed(this::onConnected, 1000);
                    } else {
                        restartAdFlow();
                    }
                } else {
                    onConnected();
                }


                break;

            case Stopping:
                showDisconnectingState();
                break;

            case Connecting:

                showConnectingState();
                resetSpeedText();
                resetTimer();
                // Connecting and Stopped both clear the speed labels and VpnTimer, so onConnected
                // starts a fresh clock for the next session.
                VpnTimer.reset();

                break;

            case Stopped:

                if (!TextUtils.isEmpty(msg)) {
                    ConnectionEventReporter.reportStopped(getApplicationContext(), msg);
                }

                showIdleState();
                resetSpeedText();
                resetTimer();
                VpnTimer.reset();

                break;
        }
    }


    /**
     * Step counter for runAdProgress, where each step adds 10 to the shown percentage. Only
     * restartAdFlow sets it back to 0.
     */
    private int adProgress = 0;

    /**
     * Each step waits a random 0 to 1900 ms (nextInt(20) gives 0..19, times 100). It then shows
     * adProgress*10 plus a random 0 to 9 and either finishes through onConnected or schedules the
     * next step. It finishes early as soon as an interstitial is loaded. Otherwise it stops after
     * at most 11 steps, roughly 20.9 s in the worst case.
     */
    private void runAdProgress() {

        long delay = new Random().nextInt(20) * 100;

        MainHandler.get().postDelayed(() -> {

            int randomOffset = new Random().nextInt(10);
            showAdProgress(adProgress * 10 + randomOffset);
            adProgress++;
            // The check uses the count after the increment, so it first exceeds 100 when
            // adProgress reaches 11. For example, the step that starts at 10 shows 100 to 109,
            // raises the count to 11 and then shows 100 and finishes.
            if (adProgress * 10 > 100) {
                showAdProgress(100);

                onConnected();

            } else {

                boolean hasAd = InterstitialAdManager.isLoaded(getApplicationContext());
                if (hasAd) {
                    onConnected();
                } else {
                    runAdProgress();
                }

            }
        }, delay);
    }

    /**
     * Both labels get the formatted zero size with "/s" appended, matching the format the speed
     * observer uses for live rates.
     */
    private void resetSpeedText() {
        uploadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
        downloadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
    }

    /**
     * Reached directly from updateState, after the one-second delay, or at the end of the ad
     * progress.
     */
    private void onConnected() {

        // 更新当前连接的服务器信息
        VpnController.updateConnectionInfo(c_2.b.c(), c_2.b.e(), c_2.b.d());

        showConnectedState();

        // 已有开始时间则沿用，否则从现在开始计时
        long elapsed = VpnTimer.getStartTime();
        // A non-positive start time counts as unset. Because Connecting resets VpnTimer, a new
        // connection starts timing now, while a repeated Connected update keeps the original
        // start.
        if (elapsed <= 0) {
            elapsed = SystemClock.elapsedRealtime();
        }

        VpnTimer.setStartTime(elapsed);

        afterConnected();

        // 由本页面发起的连接
        if (connectRequested) {
            if (InterstitialAdManager.shouldShow(this)) {
                InterstitialAdManager.show(getApplicationContext(), "ad_scenes_connect", null);
            } else {
                NativeAdManager.show(getApplicationContext(), nativeAdContainer, "connect_ad", null);
            }

            ConnectionEventReporter.reportConnected(getApplicationContext());
            NotificationEventReporter.reportConnected(getApplicationContext());

            HomeHelper.showConnectedGuide(this, findViewById(R.id.fl_guide_container));

            ReportManager.onConnected(getApplicationContext());
        }
    }

    private void afterConnected() {
    }


    /**
     * Set to true in startConnection and not cleared in this class. updateState and onConnected
     * read it to decide on the ad wait, ads, reports and the guide.
     */
    private boolean connectRequested = false;

    /**
     * With autoConnect set, a type 0 group is re-picked from the latest ServerConfigStore
     * response. It finds the group with the same name and lets GroupSelector choose within it,
     * passing whether the first saved server is VIP. byNotifyLaunch skips the VIP dialog. The
     * fix-network button calls connect(true, false), and launch code 6002 calls connect(true,
     * true).
     */
    private void connect(boolean autoConnect, boolean byNotifyLaunch) {

        ServerGroup currentGroup = RegionsStore.getCurrentGroup();

        // A type 0 group must have at least one server, because servers.get(0) is read here.
        if (autoConnect && currentGroup.type == 0) {
            List<ServerGroup> groups = ServerConfigStore.getServerResponse().serverGroups;
            for (ServerGroup serverGroup : groups) {

                if (TextUtils.equals(serverGroup.name, currentGroup.name)) {
                    // Each group with a matching name replaces currentGroup and updates the region
                    // view, so with duplicate names the last match wins.
                    currentGroup = GroupSelector.select(serverGroup, currentGroup.servers.get(0).isVip());
                    RegionsStore.setCurrentGroup(currentGroup);
                    showRegion(currentGroup);
                }

            }
        }

        // 1. 不是从通知启动 2. 当前未连接 3. 选中的线路是vip 时先弹出提示
        if (!byNotifyLaunch && state != BaseService.State.Connected && currentGroup.isVip()) {
            // Cleared before the dialog opens, so onResume connects only after a reward video that
            // completed during this dialog.
            HomeHelper.rewardVideoCompleted = false;
            preConnectDialog = PreConnectVipServerDialogFragment.showDialog(getSupportFragmentManager());
        } else {
            startConnection(currentGroup, autoConnect);
        }
    }

    /**
     * Runs from onCreate and, after setIntent, from onNewIntent, so both a fresh launch and a
     * reused instance act on the same extra. A missing extra gives -1, which matches no case.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int launchFrom = intent.getIntExtra("home_activity_launch_src", -1);

        switch (launchFrom) {
            case 1001:
                openRegions(this);
                break;
            case 1002:
                videoAdRewardView.setClickListenerFromSource(true);
                break;
            case 3001:
                SummaryActivity.start(this, intent);
                break;
            case 6002:
                // 选择当前的服务线路直接连接
                connect(true, true);
                break;
            case 3002:
                // 代理设置变更
                if (state == BaseService.State.Connected) {

                    ToastUtils.show(HomeActivity.this,
                            R.string.app_proxy_setting_changed_and_restart_vpn_txt);

                    startConnection(RegionsStore.getCurrentGroup(), true);
                } else {
                    ToastUtils.show(getApplicationContext(),
                            R.string.app_proxy_setting_changed_txt);
                }

                break;
            case 3011: {

                // The index defaults to -1 when the extra is absent and is stored before
                // reportContentClick runs.
                NotificationEventReporter.contentIndex = intent.getIntExtra(
                        "extra_key_notify_content_txt_index",
                        -1);

                NotificationEventReporter.reportContentClick(getApplicationContext());

                break;
            }
            case 1003:

                timeRewardManager.onLaunchFromReward(getApplicationContext(), true);

                break;
        }
    }

    /**
     * Resets VpnTimer when Core.k.n() equals Stopped, so onConnected does not reuse a start time
     * from an earlier session.
     */
    private void checkServiceState() {

        if (Core.k.n() == BaseService.State.Stopped) {

            VpnTimer.reset();
        }
    }

    private void initDrawer() {
        drawerLayout = findViewById(R.id.dl_drawer_main);

        // 消费点击事件，不做处理
        findViewById(R.id.tv_drawer_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The adapter and RecyclerView are set up only once; the UID label below is refreshed on
        // every call.
        if (drawerAdapter == null) {
            drawerAdapter = new DrawerAdapter();
            List<Integer> items = DrawerItems.getItems();
            drawerAdapter.setItems(items);
            drawerAdapter.setOnItemClickListener(new OnDrawerItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    HomeHelper.onDrawerItemClick(item, HomeActivity.this);

                    // Item 3 leaves the drawer open. Every other item closes it after HomeHelper
                    // has handled the click.
                    if (item != 3) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
            });

            // A missing or mismatched list view is caught and printed, leaving the drawer without
            // items instead of failing onCreate.
            try {
                RecyclerView recyclerView = findViewById(R.id.rl_drawer_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(drawerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HomeHelper.showUid(uidText);

    }

    private void bindClickListeners() {
        findViewById(R.id.tv_main_select_source).setOnClickListener(this);
        connectLottieView.setOnClickListener(this);
        connectText.setOnClickListener(this);
        fixNetworkButton.setOnClickListener(this);
    }

    /**
     * Keeps the saved group while it still fits the fetched config. Type 0 needs a group
     * containing its first server, and type 1 needs a group with the same name. Type 2 is kept
     * whenever the response has at least one group. Otherwise DefaultGroupSelector picks a group,
     * which is saved and shown. For example, a saved type 1 group whose name is no longer listed
     * falls through to the default.
     */
    private void selectDefaultRegion() {
        ServerGroup currentGroup = RegionsStore.getCurrentGroup();
        ServerResponse response = ServerConfigStore.getServerResponse();
        List<ServerGroup> groups = response.serverGroups;
        for (ServerGroup serverGroup : groups) {

            if (currentGroup.type == 0) {
                if (serverGroup.servers.contains(currentGroup.servers.get(0))) {
                    showRegion(currentGroup);
                    return;
                }
            } else if (currentGroup.type == 1) {
                if (TextUtils.equals(currentGroup.name, serverGroup.name)) {
                    showRegion(currentGroup);
                    return;
                }
            } else if (currentGroup.type == 2) {
                showRegion(currentGroup);
                return;
            }
        }

        // 如果没有找到之前保存的服务器解析出来对应的服务器信息，重新选择默认的服务器
        currentGroup = DefaultGroupSelector.select(response.serverGroups);
        RegionsStore.setCurrentGroup(currentGroup);

        showRegion(currentGroup);

    }

    /**
     * Hides the container that HomeHelper.initGuide and showConnectedGuide fill.
     */
    public void clearGuide() {
        findViewById(R.id.fl_guide_container).setVisibility(View.GONE);

    }

    private void showRegion(ServerGroup serverGroup) {
        RegionViewBinder.bind(regionNameText, regionIcon, regionVipIcon, getApplicationContext(), serverGroup);
    }


    private void bindToolbarListener() {

        findViewById(R.id.iv_toolbar_drawer).setOnClickListener(this);

    }

    /**
     * Needs timeRewardManager, which onCreate creates before calling super.onCreate. It ends with
     * an Idle update so the screen is consistent before the service reports anything.
     */
    private void initViews() {
        uidText = findViewById(R.id.tv_drawer_uid);

        uploadText = findViewById(R.id.tv_main_upload);

        downloadText = findViewById(R.id.tv_main_download);

        regionNameText = findViewById(R.id.tv_main_current_regions_name);

        regionIcon = findViewById(R.id.regions_current_regions_icon);

        regionVipIcon = findViewById(R.id.iv_main_current_regions_vip);

        fixNetworkButton = findViewById(R.id.home_content_fix_network_btn);

        connectText = findViewById(R.id.tv_main_connect);

        timeNormalButton = findViewById(R.id.tv_home_time_normal_btn);

        videoAdRewardView = findViewById(R.id.tv_home_time_video_btn);

        connectActionView = findViewById(R.id.ll_connect_action);

        connectLottieView = findViewById(R.id.main_connect_lottie_view);
        connectLottieView.setImageAssetsFolder("cot_lottie/images");

        nativeAdContainer = findViewById(R.id.fl_native_ad_container);

        LinearLayout timeLayout = findViewById(R.id.ll_home_time_normal);
        timeRewardManager.bind(
                HomeActivity.this,
                timeLayout,
                timeNormalButton,
                videoAdRewardView).start();

        resetSpeedText();

        connectButtonHelper = new CountdownViewHelper();
        connectButtonHelper.bind(HomeActivity.this, connectText);

        // Uses an empty msg, so nothing is reported for this initial state.
        updateState(BaseService.State.Idle, "");

    }


    /**
     * Every observer is tied to this activity's lifecycle, so updates arrive only while it is
     * started, and the observers are removed when it is destroyed.
     */
    private void observeViewModel() {
        com.github.shadowsocks.h.b viewModel = new ViewModelProvider(this).get(com.github.shadowsocks.h.b.class);

        // state change listener
        viewModel.r().observe(this, result -> {

            BaseService.State currentState = result.getFirst();
            String msg = result.getThird();
            updateState(currentState, msg);

        });

        // speed change listener
        viewModel.q().observe(this, resultPair -> {

            TrafficStats stats = resultPair.getSecond();
            try {
                uploadText.setText(Formatter.formatFileSize(getApplicationContext(), stats.getTxRate()) + "/s");
                downloadText.setText(Formatter.formatFileSize(getApplicationContext(), stats.getRxRate()) + "/s");
            } catch (Throwable t) {
                t.printStackTrace();
            }

        });

        viewModel.p().observe(this, response -> {


        });

        viewModel.n().observe(this, stateInfo -> {

            BaseService.State currentState = BaseService.State.Idle;
            try {
                // The observed int is used as an index into BaseService.State.values(). An
                // out-of-range value throws, is caught, and leaves the state as Idle.
                currentState = BaseService.State.values()[stateInfo.getState()];

            } catch (Throwable t) {
                t.printStackTrace();
            }

            updateState(currentState, "");
        });

        viewModel.o().observe(this, stateInfo -> {

            updateState(BaseService.State.Idle, "");

        });

        // 重新绑定服务
        viewModel.m().observe(this, stateInfo -> {

            // Disconnecting first means the binding is rebuilt rather than added a second time.
            connection.disconnect(this);
            connection.connect(this, null);

        });

    }

    private void initAds() {
    }


    /**
     * Order matters here. The views must exist before handleLaunchIntent, observeViewModel and
     * selectDefaultRegion touch them. handleLaunchIntent runs before the observers and the service
     * binding, so it sees the Idle state set by initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        KeepAliveManager.INSTANCE.startKeepAliveService(this);

        timeRewardManager = new TimeRewardManager();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        HomeHelper.initGuide(HomeActivity.this, findViewById(R.id.fl_guide_container));

        initViews();

        bindClickListeners();

        initAds();

        handleLaunchIntent();

        StatusBarUtils.setLightMode(getWindow(), true);

        bindToolbarListener();

        initDrawer();

        observeViewModel();

        checkServiceState();

        // 选择默认的线路
        selectDefaultRegion();

        // 绑定VPN服务
        connection.connect(this, null);

        HomeHelper.updateVersionCode(10712);

        HomeHelper.showStartupDialogs(getApplicationContext(),getSupportFragmentManager());

        ActivityUtils.init(this);

        Tracker.sendEvent(new Tracker.Event(11).setName("home").setAction("show"));
        // The welcome event is sent only on the first launch, in addition to the home event sent
        // every time.
        if (LaunchState.isFirstLaunch()) {
            Tracker.sendEvent(new Tracker.Event(8).setName("welcome").setAction("show"));
        }
    }

    /**
     * Unbinds the service and notifies BackupManager that data changed. Only callbacks posted to
     * this activity's own handler are removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        connection.disconnect(this);
        new BackupManager(this).dataChanged();

        handler.removeCallbacksAndMessages(null);

        // Cleared here because a destroyed screen is no longer paused.
        HomeHelper.homePaused = false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);

        handleLaunchIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // HomeHelper.homePaused is true between onPause and the next onResume or onDestroy.
        HomeHelper.homePaused = true;
    }

    /**
     * While connected, shows the resume ads. It also refreshes the server config and the countdown
     * and reward views on every return. After a reward video, a completed one closes the VIP
     * dialog and connects the current group with reload true; an incomplete one shows a toast.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HttpsTester.d.e(getApplicationContext(), null);
        HomeHelper.homePaused = false;

        if (state == BaseService.State.Connected) {
            HomeHelper.showSceneAd(HomeActivity.this, "ad_scenes_resume_connect");
            NativeAdManager.show(getApplicationContext(), nativeAdContainer, "resume_home", null);
        }

        ServerConfigStore.refresh(getApplicationContext(), false, null);

        connectButtonHelper.update();

        timeRewardManager.refresh();

        // 看完激励视频回到首页
        if (HomeHelper.rewardVideoShown) {
            // Cleared first so each reward video is handled only once.
            HomeHelper.rewardVideoShown = false;

            if (HomeHelper.rewardVideoCompleted) {

                if (preConnectDialog != null) {
                    preConnectDialog.dismiss();
                }
                startConnection(RegionsStore.getCurrentGroup(), true);
            } else {
                ToastUtils.showGlobal(R.string.toast_video_ads_watch_whole);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        HomeHelper.onHomeStart(HomeActivity.this);

        // Paired with onStop, which sets it back to 0, so the bandwidth timeout is non-zero only
        // while the screen is started.
        connection.setBandwidthTimeout(1000L);
    }

    @Override
    protected void onStop() {

        connection.setBandwidthTimeout(0L);
        super.onStop();
        connectButtonHelper.stop();
    }

    @Override
    public void onBackPressed() {
        HomeHelper.onBackPressed(this);
    }

    /**
     * Ignores a null activity, and refuses to open the picker during Connecting, showing a toast
     * instead.
     */
    public void openRegions(Activity activity) {

        if (activity == null) {
            return;
        }

        if (state == BaseService.State.Connecting) {
            ToastUtils.show(activity.getApplicationContext(),
                    R.string.vpn_is_connecting_warning_str);
            return;
        }
        RegionsActivity.start(activity);
    }

    /**
     * The network check applies only to Idle and Stopped, so a stop or switch still works offline.
     * Connecting is always refused. When the state can stop, reload true switches to serverGroup,
     * as after a region pick. Without reload it calls Core.k.A(true), either at once when an
     * interstitial is loaded or after showing the disconnecting UI for 5 s. A state that cannot
     * stop starts a connection.
     */
    public void startConnection(ServerGroup serverGroup, boolean reload) {

        if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
            boolean isNetworkUnable = !NetworkUtils.isConnected(getApplicationContext());
            if (isNetworkUnable) {
                ToastUtils.show(
                        getApplicationContext(),
                        R.string.network_unavailable_warning_str);
                return;
            }
        }

        if (state == BaseService.State.Connecting) {
            ToastUtils.show(
                    getApplicationContext(),
                    R.string.vpn_is_connecting_warning_str);
            return;
        }

        connectRequested = true;

        boolean canStop = state.getCanStop();

        if (canStop) {

            // Any running countdown is cancelled before the session is switched or ended.
            CountdownManager.getInstance().cancel();

            if (reload) {
                // 切换线路，重新连接到选中的线路
                VpnController.connect(this, serverGroup, true);
            } else {

                boolean hasAd = InterstitialAdManager.isLoaded(getApplicationContext());
                if (hasAd) {
                    Core.k.A(true);
                } else {
                    showDisconnectingState();
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Core.k.A(true);
                        }
                    }, 5000);
                }

            }

        } else {
            // start connection
            VpnController.connect(this, serverGroup, false);
        }
    }

    /**
     * Only result code 10 is handled, and only when data carries the "current_server" bundle with
     * a "current_server_bundle" parcel. In that case the chosen group is shown and connected with
     * reload true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 10) {

            if (data == null) {
                return;
            }

            Bundle bundle = data.getBundleExtra("current_server");
            if (bundle == null) {
                return;
            }

            ServerGroup currentServer = bundle.getParcelable("current_server_bundle");

            showRegion(currentServer);

            startConnection(currentServer, true);
        }
    }

    @Override
    public void onClick(View v) {

        // The Lottie view and the connect text share one path.
        switch (v.getId()) {
            case R.id.home_content_fix_network_btn:
                connect(true, false);

                FixNetworkEventReporter.reportClick(getApplicationContext());
                break;
            case R.id.iv_toolbar_drawer:

                drawerLayout.openDrawer(Gravity.START);

                break;
            case R.id.tv_main_select_source:
                openRegions(this);

                break;
            case R.id.main_connect_lottie_view:
            case R.id.tv_main_connect:
                connect(false, false);

                Tracker.sendEvent(new Tracker.Event(11).setName("home").setAction("click_cot"));
                // 防止连续点击
                v.setClickable(false);
                // The button is re-enabled after 1000 ms. This Handler is created on the main
                // thread and is separate from the field handler, so onDestroy does not remove it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 1000);
                break;
        }
    }


    /**
     * The percentage is inserted into the format string resource
     * vpn_state_msg_force_check_special_ad_available.
     */
    private void showAdProgress(int progress) {

        String connectTxt = getResources()
                .getString(
                        R.string.vpn_state_msg_force_check_special_ad_available,
                        progress);
        connectText.setText(connectTxt);
    }

    private void restartAdFlow() {
        adProgress = 0;
        runAdProgress();
    }


    private void showConnectedState() {

        connectLottieView.setMinAndMaxFrame(677, 691);
        connectText.setText(R.string.vpn_state_msg_connected);
        CountdownManager.getInstance().onConnected(connectRequested);
        Logger.log(TAG, "vpn do connected");
        fixNetworkButton.setVisibility(View.VISIBLE);

        // The reward refresh and the shown report run only when the action panel changes from
        // hidden to visible. Repeated Connected updates therefore report once, until the idle or
        // disconnecting state hides the panel again.
        if (connectActionView.getVisibility() != View.VISIBLE) {
            connectActionView.setVisibility(View.VISIBLE);

            timeRewardManager.refresh();

            ConnectActionEventReporter.reportShown(HomeActivity.this);

        }
    }

    private void showConnectingState() {

        connectLottieView.setMinAndMaxFrame(4, 676);
        Logger.log(TAG, "vpn do connecting");
        connectText.setText(R.string.vpn_state_msg_connecting);
    }

    private void showDisconnectingState() {

        // Hiding the action panel here means the next Connected state counts as a new showing.
        connectLottieView.setMinAndMaxFrame(692, 1387);

        connectActionView.setVisibility(View.INVISIBLE);
        Logger.log(TAG, "vpn do disconnecting");
        connectText.setText(R.string.vpn_state_msg_disconnecting);
    }

    private void showIdleState() {

        connectText.setText(R.string.vpn_state_msg_idle);

        connectLottieView.setMinAndMaxFrame(0, 3);
        // Only idle sets a repeat count; INFINITE loops without end, and the other states keep the
        // last count set.
        connectLottieView.setRepeatCount(LottieDrawable.INFINITE);

        Logger.log(TAG, "vpn do idle");
        fixNetworkButton.setVisibility(View.INVISIBLE);
        connectActionView.setVisibility(View.INVISIBLE);

        // Refreshes the countdown button each time the idle state is shown.
        connectButtonHelper.update();
    }


    private void resetTimer() {

    }


}
