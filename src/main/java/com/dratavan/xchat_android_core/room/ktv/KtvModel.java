/*
 * Wraps the KTV endpoints as RxJava Singles. Each public method gets a Retrofit proxy from api(),
 * calls one endpoint, and composes an RxHelper transformer that sets the shape of the result. The
 * list and queue readers keep the whole ServiceResult so the paged screens can read it themselves.
 * The queue edits turn a ServiceResult<Object> into a String through handleIgnoreData, and
 * switchMusic unwraps its Boolean with handleCommon. The class keeps no state between calls, so
 * calls need no order and the queue lives on the server.
 */
package com.dratavan.xchat_android_core.room.ktv;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * KTV: the song library (hot songs, search), a room's song queue (the song being sung first) and
 * the rooms singing now. The lists come as server results for the paged list screens; the queue
 * changes give the server's message.
 */
public class KtvModel extends BaseModel {
    /**
     * Created at class load. The class has no instance fields, so callers share only its methods.
     */
    private static final KtvModel INSTANCE = new KtvModel();

    public static KtvModel get() {
        return INSTANCE;
    }

    /**
     * page and pageSize are passed unchanged as query parameters.
     */
    public Single<ServiceResult<List<MusicInfo>>> hotMusic(int page, int pageSize) {
        return api().hotMusic(page, pageSize).compose(RxHelper.handleSchAndExce());
    }

    /**
     * Retrofit URL-encodes keyword, and a null keyword leaves the parameter out of the query.
     */
    public Single<ServiceResult<List<MusicInfo>>> searchMusic(String keyword, int page, int pageSize) {
        return api().searchMusic(keyword, page, pageSize).compose(RxHelper.handleSchAndExce());
    }

    /**
     * The queue of the room with this owner uid, still wrapped in its ServiceResult.
     */
    public Single<ServiceResult<RoomMusicInfo>> getRoomMusic(long roomUid) {
        return api().getRoomMusic(roomUid).compose(RxHelper.handleSchAndExce());
    }

    /** type 1 the newest rooms, 2 the hottest. */
    public Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(int type, int page, int pageSize) {
        // type is not checked here, so a value other than 1 or 2 is sent as it is.
        return api().getKtvRooms(type, page, pageSize).compose(RxHelper.handleSchAndExce());
    }

    /** uid chooses the song into the room's queue. */
    public Single<String> chooseMusic(long musicId, long uid, long roomUid) {
        // uid comes from the caller, not from the signed-in session, so the caller decides whose
        // choice this is.
        return api().chooseMusic(musicId, uid, roomUid).compose(RxHelper.handleIgnoreData());
    }

    /** Moves uid's choice of the song next after the song being sung. */
    public Single<String> popMusic(long musicId, long uid, long roomUid) {
        return api().popMusic(musicId, uid, roomUid).compose(RxHelper.handleIgnoreData());
    }

    /**
     * Removes uid's choice of musicId. That pair is the same one MusicInfo's equals uses to tell
     * queue entries apart.
     */
    public Single<String> deleteUserChooseMusic(long musicId, long uid, long roomUid) {
        return api().deleteUserChooseMusic(musicId, uid, roomUid).compose(RxHelper.handleIgnoreData());
    }

    /** Deletes every song uid chose in the room. */
    public Single<String> deleteUserAllChooseMusic(long uid, long roomUid) {
        return api().deleteUserAllChooseMusic(uid, roomUid).compose(RxHelper.handleIgnoreData());
    }

    public Single<String> deleteRoomAllChooseMusic(long roomUid) {
        // Only roomUid is sent, so the whole queue goes, whoever chose each song.
        return api().deleteRoomAllChooseMusic(roomUid).compose(RxHelper.handleIgnoreData());
    }

    /** Ends the song being sung; the next one in the queue is sung. */
    public Single<Boolean> switchMusic(long roomUid) {
        // Unlike the other queue edits, this one unwraps typed data, a Boolean, through
        // handleCommon.
        return api().switchMusic(roomUid).compose(RxHelper.handleCommon());
    }

    /** Reports a fault of a song (type the kind of fault, mark the song). */
    public Single<String> musicError(int type, long uid, String mark) {
        // Retrofit leaves a null mark out of the form.
        return api().musicError(type, uid, mark).compose(RxHelper.handleIgnoreData());
    }

    /**
     * Called once per request; this class stores no proxy.
     */
    private static Api api() {
        return RxNet.create(Api.class);
    }

    private interface Api {
        @GET("/ktv/music/hot")
        Single<ServiceResult<List<MusicInfo>>> hotMusic(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("/ktv/music/search")
        Single<ServiceResult<List<MusicInfo>>> searchMusic(@Query("keyword") String keyword, @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

        @GET("/ktv/room/music")
        Single<ServiceResult<RoomMusicInfo>> getRoomMusic(@Query("roomUid") long roomUid);

        @GET("/ktv/room/list")
        Single<ServiceResult<List<KtvRoomInfo>>> getKtvRooms(@Query("type") int type, @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("/ktv/room/music/choose")
        Single<ServiceResult<Object>> chooseMusic(@Field("musicId") long musicId, @Field("uid") long uid,
                                                  @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/ktv/room/music/top")
        Single<ServiceResult<Object>> popMusic(@Field("musicId") long musicId, @Field("uid") long uid,
                                               @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/ktv/room/music/delete")
        Single<ServiceResult<Object>> deleteUserChooseMusic(@Field("musicId") long musicId, @Field("uid") long uid,
                                                            @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/ktv/room/music/deleteUser")
        Single<ServiceResult<Object>> deleteUserAllChooseMusic(@Field("uid") long uid, @Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/ktv/room/music/deleteAll")
        Single<ServiceResult<Object>> deleteRoomAllChooseMusic(@Field("roomUid") long roomUid);

        /**
         * The only POST here whose reply carries typed data rather than Object.
         */
        @FormUrlEncoded
        @POST("/ktv/room/music/switch")
        Single<ServiceResult<Boolean>> switchMusic(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/ktv/music/error")
        Single<ServiceResult<Object>> musicError(@Field("type") int type, @Field("uid") long uid,
                                                 @Field("mark") String mark);
    }
}
