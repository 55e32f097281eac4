/*
 * Fetches the client configuration from the init endpoint, spreads its fields into local storage,
 * other managers and its own fields, and serves them through getters. It also loads the bottom tab
 * list into LiveData and keeps a local splash image. A single instance comes from get(). Its
 * constructor seeds the tab list and registers a connectivity receiver that forces init(true)
 * whenever the network returns and no request is running. The requesting flag and initResultSingle
 * let concurrent callers share one in-flight request. The first success sets success, unregisters
 * the receiver and runs cacheInitData, after which the getters return real values instead of
 * zeros.
 */
package com.dratavan.xchat_android_core.initial;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.certification.CertificationModel;
import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleDataManager;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_library.net.rx.RxNet;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.NumberParser;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class InitialModel extends BaseModel implements IInitialModel {

    public static final String KEY_UPDATE_URL = "key_update_url";//更新地址
    /**
     * Expiry window for the saved init info and splash: 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private static final long TIME_EXPIRED = 24 * 60 * 60 * 1000L;//一天
    private static final String TAG = "InitialModel";
    /**
     * Volatile so the double-checked locking in get() never publishes a half-built instance.
     */
    private static volatile IInitialModel model;
    private final MutableLiveData<List<MainTabInfo>> mainTabInfosLiveData = new MutableLiveData<>();
    private final Api api = RxNet.create(Api.class);
    @Nullable
    private InitInfo cacheInitInfo;
    /**
     * True from the start of an init() request until its doFinally; while true, the receiver skips
     * retries and init() hands back initResultSingle.
     */
    private boolean requesting;
    private BroadcastReceiver receiver;
    private Single<InitInfo> initResultSingle;
    private String publicChatHallUid;
    private int teenagerMode;
    private int roomRefresh;
    private int dynamicRefresh;
    private int defaultHomeTab;
    private int findNewbieCharmLevel;
    private BoxInfo boxInfo;
    /**
     * Set on the first successful init(); afterwards init(false) fails at once instead of fetching
     * again.
     */
    private boolean success;
    private boolean reportSwitch;
    private boolean captchaSwitch;
    private long timeDiff;

    /**
     * The network tab request runs asynchronously, while the cached or default list is set
     * synchronously, so the LiveData has a value right away. LiveData.setValue must run on the
     * main thread, so the first get() must happen there.
     */
    private InitialModel() {
        loadMainTabInfoList();
        List<MainTabInfo> cacheMainTabList = DemoCache.readMainTabInfoList();
        if (CollectionUtils.isEmpty(cacheMainTabList)) {
            cacheMainTabList = getDefaultMainTab();
            DemoCache.saveMainTabInfoList(cacheMainTabList);
        }
        mainTabInfosLiveData.setValue(cacheMainTabList);
        // If registration throws, the exception is swallowed and there is no automatic retry on
        // reconnect.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connectivity = NetworkUtils.isNetworkConnected(context);
                if (!requesting && connectivity) {
                    init(true).subscribe();
                }
            }
        };
        try {
            BasicConfig.INSTANCE.getAppContext().registerReceiver(receiver, filter);
        } catch (Exception ignore) {
        }
    }

    /**
     * Applies a successful init result to memory, disk and other managers; null is ignored. Fields
     * guarded by a zero or empty check keep their previous setting when absent, while the
     * switches, refresh values and play-together flag are overwritten every time.
     */
    private void cacheInitData(InitInfo initInfo) {
        if (initInfo == null) {
            return;
        }
        cacheInitInfo = initInfo;
        DemoCache.saveInitInfo(initInfo);
        // This timestamp drives the one-day expiry in getCacheInitInfoOnly and getLocalSplashVo.
        DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());
        if (initInfo.getFaceJson() != null) {
            DynamicFaceModel.get().onReceiveOnlineFaceJson(initInfo.getFaceJson().getJson());
        }
        if (initInfo.getSplashVo() != null) {
            // The download runs before saveSplashInfo because downloadSplashPicture compares
            // against the previously saved splash; saving first would make a new picture look
            // unchanged and skip the download.
            downloadSplashPicture(initInfo.getSplashVo().getPict());
            DemoCache.saveSplashInfo(initInfo.getSplashVo());
        }
        if (!CollectionUtils.isEmpty(initInfo.getRights())) {
            NobleDataManager.get().setOnlineRights(initInfo.getRights());
        }
        if (initInfo.getNobleResource() != null) {
            NobleDataManager.get().setOnlineConfigs(initInfo.getNobleResource());
        }
        if (initInfo.getTax() != null) {
            WithdrawModel.get().setTaxInfo(initInfo.getTax());
        }
        // A rate of zero counts as absent, so the previously stored rate stays.
        if (initInfo.getExchangeGoldRate() != 0) {
            SharedPreferenceUtils.setExchangeGoldRate(initInfo.getExchangeGoldRate());
        }
        if (initInfo.getPublicChatRoomId() != 0) {
            PublicChatHallDataManager.get().setPublicChatHallId(initInfo.getPublicChatRoomId());
        }
        if (!TextUtils.isEmpty(initInfo.getPublicChatRoomUid())) {
            publicChatHallUid = initInfo.getPublicChatRoomUid();
            PublicChatHallDataManager.get().setPublicChatHallUid(initInfo.getPublicChatRoomUid());
        }
        AvRoomDataManager.get().setAllowedToPlayTogether(initInfo.isPlayTogether());
        boxInfo = initBoxInfo(initInfo);
        if (initInfo.getCertificationType() > 0) {
            CertificationModel.get().setCertificationType(initInfo.getCertificationType());
        }
        captchaSwitch = initInfo.isCaptchaSwitch();
        reportSwitch = initInfo.isReportSwitch();
        //time
        timeDiff=System.currentTimeMillis()-NumberParser.parseLong(initInfo.getCurrentTime());
        teenagerMode=initInfo.getTeenagerMode();
        roomRefresh=initInfo.getRoomRefresh();
        dynamicRefresh=initInfo.getDynamicRefresh();
        defaultHomeTab=initInfo.getDefaultHomeTab();
        findNewbieCharmLevel=initInfo.getFindNewbieCharmLevel();
        // 下载更新地址
        if(initInfo.getUpdateUrl()!=null&&!TextUtils.isEmpty(initInfo.getUpdateUrl().getAndroidUrl())){
            SharedPreferenceUtils.put(KEY_UPDATE_URL,initInfo.getUpdateUrl().getAndroidUrl());
        }
    }

    /**
     * Skips the download when the saved splash has the same picture and its file still exists.
     * Otherwise Glide fetches the file on an io thread, blocking on the future. Any failure stores
     * an empty path, so getLocalSplashVo returns null until a later download succeeds.
     */
    private void downloadSplashPicture(String pict) {
        if (TextUtils.isEmpty(pict)) {
            return;
        }
        String spPath = DemoCache.readSplashPicture();
        SplashComponent savedSplash = DemoCache.readSplashInfo();
        if (savedSplash == null || !pict.equals(savedSplash.getPict())
                || TextUtils.isEmpty(spPath) || !new File(spPath).exists()) {
            Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                Future<File> future = GlideApp.with(BasicConfig.INSTANCE.getAppContext())
                        .asFile()
                        .load(pict)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    File file = future.get();
                    if (file != null) {
                        DemoCache.saveSplashPicture(file.getAbsolutePath());
                    }
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    DemoCache.saveSplashPicture("");
                    emitter.onError(e);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second null check stops two threads from both constructing one.
     */
    public static IInitialModel get() {
        if (model == null) {
            synchronized (InitialModel.class) {
                if (model == null) {
                    model = new InitialModel();
                }
            }
        }
        return model;
    }

    /**
     * Five fallback tabs with ids 1 to 5, used when nothing is cached; the count matches the size
     * check in loadMainTabInfoList.
     */
    private List<MainTabInfo> getDefaultMainTab() {
        return new ArrayList<>(Arrays.asList(
                new MainTabInfo("", "", "派对", 1, null),
                new MainTabInfo("", "", "广场", 2, null),
                new MainTabInfo("", "", "赛事", 3, null),
                new MainTabInfo("", "", "消息", 4, null),
                new MainTabInfo("", "", "我的", 5, null)
        ));
    }

    /**
     * The returned BoxInfo carries only the open-box switch level.
     */
    private BoxInfo initBoxInfo(InitInfo initInfo) {
        BoxInfo boxInfo = new BoxInfo();
        boxInfo.setOpenBoxSwitchLevelNo(initInfo.getOpenBoxSwitchLevelNo());
        return boxInfo;
    }

    @Override
    public Single<BoxInfo> getBoxInfo() {
        // Reuses the value set by cacheInitData or by an earlier call. Otherwise it fetches
        // through loadInitInfo, which does not run cacheInitData, so only boxInfo gets stored.
        if (boxInfo != null) {
            return Single.just(boxInfo);
        }
        return loadInitInfo()
                .flatMap(initInfo -> Single.just(boxInfo = initBoxInfo(initInfo)));
    }

    @Nullable
    @Override
    public InitInfo getCacheInitInfo() {
        // Prefers the in-memory copy and falls back to the disk copy whatever its age; the result
        // may be null.
        return cacheInitInfo == null ? DemoCache.readInitInfo() : cacheInitInfo;
    }

    @Override
    public InitInfo getCacheInitInfoOnly() {
        // Unlike getCacheInitInfo, this applies the one-day expiry: info saved 25 hours ago gives
        // null even though it is still on disk.
        long duration = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        if (duration > TIME_EXPIRED) {
            return null;
        }
        InitInfo localCache = DemoCache.readInitInfo();
        if (localCache == null) {
            return null;
        }
        return localCache;

    }

    @Override
    public int getDefaultHomeTab() {
        return defaultHomeTab;
    }

    @Override
    public int getDynamicRefresh() {
        return dynamicRefresh;
    }

    @Override
    public int getFindNewbieCharmLevel() {
        return findNewbieCharmLevel;
    }

    @Override
    public SplashComponent getLocalSplashVo() {
        // Returns the splash only if init info was saved within a day, splash info and a picture
        // path are stored, and the file exists. A missing file starts a new download and returns
        // null this time.
        long duration = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        if (duration > TIME_EXPIRED) {
            return null;
        }
        SplashComponent splashInfo = DemoCache.readSplashInfo();
        if (splashInfo == null) {
            return null;
        }
        String splashPicture = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(splashPicture)) {
            return null;
        }
        if (!new File(splashPicture).exists()) {
            downloadSplashPicture(splashInfo.getPict());
            return null;
        }
        return splashInfo;
    }

    @NonNull
    @Override
    public LiveData<List<MainTabInfo>> getMainTabInfosLiveData() {
        return mainTabInfosLiveData;
    }

    @Override
    public String getPublicChatHallUid() {
        return publicChatHallUid;
    }

    @Override
    public int getRoomRefresh() {
        return roomRefresh;
    }

    @Override
    public int getTeenagerMode() {
        return teenagerMode;
    }

    @Override
    public long getTimeDiff() {
        return timeDiff;
    }

    @Override
    public Single<InitInfo> init(boolean force) {
        // Callers arriving during a request get the same Single instead of starting another fetch.
        if (requesting && initResultSingle != null) {
            return initResultSingle;
        }
        // The connectivity receiver always passes true, so this early error only affects explicit
        // non-forced calls.
        if (!force && success) {
            return Single.error(new Exception("已经请求成功了!"));
        }
        requesting = true;
        // doFinally clears requesting and the shared Single on success, failure or disposal, so a
        // later call can start a fresh request.
        return initResultSingle = api.init()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        requesting = false;
                        initResultSingle = null;
                    }
                })
                .flatMap(new Function<ServiceResult<InitInfo>, SingleSource<InitInfo>>() {
                    @Override
                    public SingleSource<InitInfo> apply(ServiceResult<InitInfo> jsonBean) throws Exception {
                        // The call succeeds only when the flag is set and data is non-null; the
                        // server timestamp is passed to CurrentTimeUtils before the data is
                        // emitted.
                        if (jsonBean.isSuccess() && jsonBean.getData() != null) {
                            CurrentTimeUtils.initTime(jsonBean.getTimestamp());
                            return Single.just(jsonBean.getData());
                        }
                        return Single.error(new Throwable("获取不到初始化信息"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<InitInfo>() {
                    @Override
                    public void accept(InitInfo mInitInfo) throws Exception {
                        // The receiver is unregistered on the first success and nulled, so
                        // connectivity changes stop retrying and later successes never unregister
                        // it twice.
                        success = true;
                        if (receiver != null) {
                            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(receiver);
                            receiver = null;
                        }
                        if (mInitInfo != null) {
                            cacheInitData(mInitInfo);
                        }
                    }
                });
    }

    @Override
    public boolean isCaptchaSwitch() {
        return captchaSwitch;
    }

    @Override
    public boolean isReportSwitch() {
        return reportSwitch;
    }

    @Override
    public Single<InitInfo> loadInitInfo() {
        // Plain fetch with no requesting or success bookkeeping and no caching. A failed response
        // becomes an error carrying the server message. Single.just rejects null, so a successful
        // response without data also ends in an error.
        return api.init()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ServiceResult<InitInfo>, SingleSource<InitInfo>>() {
                    @Override
                    public SingleSource<InitInfo> apply(ServiceResult<InitInfo> jsonBean) throws Exception {
                        if (jsonBean.isSuccess()) {
                            return Single.just(jsonBean.getData());
                        }
                        return Single.error(new Throwable(jsonBean.getMessage()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadMainTabInfoList() {
        // The fetched list is applied only when it has exactly five entries, matching the five
        // defaults. Any other size leaves the cache and the LiveData as they are.
        api.getMainTabList()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData())
                .subscribe(mainTabInfos -> {
                    if (mainTabInfos.size() == 5) {
                        DemoCache.saveMainTabInfoList(mainTabInfos);
                        mainTabInfosLiveData.setValue(mainTabInfos);
                    }
                });
    }

    @Override
    public Single<ServiceResult> reportAdv(String imei, String oaid) {
        return api.reportAdv(imei, oaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit endpoints: reportAdv posts imei and oaid as form fields, and the other two are
     * parameterless GETs.
     */
    private interface Api {
        @POST("/observe/callback")
        @FormUrlEncoded
        Single<ServiceResult> reportAdv(
                @Field("imei") String imei,
                @Field("oaid") String oaid);

        @GET("/client/init")
        Single<ServiceResult<InitInfo>> init();

        @GET("/app/bottomBar/getCurrentAppBottomBar")
        Single<ServiceResult<List<MainTabInfo>>> getMainTabList();
    }
}
