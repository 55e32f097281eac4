/*
 * Declares the contract for the app's startup configuration: fetching it, reading cached copies,
 * the bottom tab list as LiveData, splash data, device reporting, and typed getters for individual
 * settings.
 */
package com.dratavan.xchat_android_core.initial;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;

import io.reactivex.Single;

import java.util.List;

public interface IInitialModel extends IModel {

    /**
     * 加载配置数据
     */
    Single<InitInfo> loadInitInfo();

    /**
     * 被拆包的配置信息,将盒子权限单独分离出来
     */
    Single<BoxInfo> getBoxInfo();

    @Nullable
    InitInfo getCacheInitInfo();

    /**
     * In InitialModel this returns the disk copy only while it was saved less than a day ago, and
     * null otherwise.
     */
    InitInfo getCacheInitInfoOnly();

    /**
     * 请求初始化信息,force为false且已请求成功时返回错误
     */
    Single<InitInfo> init(boolean force);

    /**
     * 获取本地闪屏,缓存过期或图片不存在时返回null
     */
    SplashComponent getLocalSplashVo();

    @SuppressLint("CheckResult")
    void loadMainTabInfoList();

    /**
     * 获取主界面Tab列表,以live data的形式返回
     */
    @NonNull
    LiveData<List<MainTabInfo>> getMainTabInfosLiveData();

    /**
     * 上传手机设备信息接口
     */
    Single<ServiceResult> reportAdv(String imei, String oaid);

    String getPublicChatHallUid();

    /**
     * In InitialModel these getters return values copied from the last successful init, and zero
     * or false before one.
     */
    int getTeenagerMode();

    int getRoomRefresh();

    int getDynamicRefresh();

    int getFindNewbieCharmLevel();

    boolean isReportSwitch();

    int getDefaultHomeTab();

    /**
     * 是否需要验证码
     */
    boolean isCaptchaSwitch();

    /**
     * In InitialModel this is the local clock minus the server's current time, in milliseconds.
     */
    long getTimeDiff();
}
