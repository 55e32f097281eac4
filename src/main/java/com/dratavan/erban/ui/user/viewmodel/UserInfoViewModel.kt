/*
 * Loads the profile detail, skill list, and hall/clan info for a user and exposes each through a
 * read-only LiveData. Each load turns an Rx stream into a subscription. Every subscription goes
 * into one shared CompositeDisposable, which is disposed in onCleared. A successful detail load
 * also records roomUid.
 */
package com.dratavan.erban.ui.user.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dratavan.erban.skill.api.SkillModel2
import com.dratavan.xchat_android_core.module_hall.hall.HallModel
import com.dratavan.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo
import com.dratavan.xchat_android_core.user.UserInfoUiMgr
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_core.utils.net.BeanObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 用户信息
 */
class UserInfoViewModel : ViewModel() {

    /**
     * Read from UserInfoUiMgr once, on first access, so a later change to that uid is not picked
     * up by this view model.
     */
    val userId by lazy { UserInfoUiMgr.get().uid }
    /**
     * Stays 0 until loadUserDetail succeeds.
     */
    var roomUid: Long = 0L

    /**
     * Mutable backing field. Only this class writes it, and the UI observes the read-only
     * userDetail below.
     */
    private val userDetailLiveData = MutableLiveData<UserDetailInfo.DataBean>()
    val userDetail: LiveData<UserDetailInfo.DataBean> = userDetailLiveData

    private val skillListLiveData = MutableLiveData<MutableList<UserInfoSkillEntity>>()
    val skillList: LiveData<MutableList<UserInfoSkillEntity>> = skillListLiveData

    private val clanAndHallLiveData = MutableLiveData<ClanAndHallInfo>()
    val clanAndHall: LiveData<ClanAndHallInfo> = clanAndHallLiveData

    /**
     * Holds all three loads' subscriptions, so a single dispose cancels any request still in
     * flight.
     */
    private val disposable by lazy { CompositeDisposable() }

    @SuppressLint("CheckResult")
    fun loadHallAndClan() {
        HallModel.get().getUserHallAndClan(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ClanAndHallInfo> {
                // A null result is skipped, so observers keep the previous value.
                it?.let { clanAndHallLiveData.value = it }
            }, HallErrorConsumer.instance)
            .let { disposable.add(it) }
    }

    fun loadUserDetail() {
        UserModel.get().getUserInfoDetail(userId)
            .subscribe(object : BeanObserver<UserDetailInfo>() {

                override fun onSuccess(t: UserDetailInfo) {
                    // Set before the LiveData update, so observers reacting to userDetail already
                    // see the new roomUid.
                    roomUid = t.data.roomUid
                    userDetailLiveData.value = t.data
                }

                override fun onErrorMsg(msg: String) {
                    toast(msg)
                }

                // Registers the subscription so it is disposed with the others in onCleared.
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadUserSkills(uid: Long) {
        SkillModel2.getInstance().getUserSkillList(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<UserInfoSkillEntity>> {
                skillListLiveData.value = it.toMutableList()
            }, SkillErrorConsumer.instance)
            .let { disposable.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // After this, no callback from a pending request reaches the LiveData. A subscription
        // added later is disposed at once.
        disposable.dispose()
    }

    /**
     * Shared stateless error handler. It logs the stack trace and toasts the message, but only
     * when there is one.
     */
    private class HallErrorConsumer private constructor() : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
            e.message?.let { toast(it) }
        }

        companion object {
            val instance = HallErrorConsumer()
        }
    }

    private class SkillErrorConsumer private constructor() : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
            e.message?.let { toast(it) }
        }

        companion object {
            val instance = SkillErrorConsumer()
        }
    }

}
