package com.dratavan.xchat_android_core.file;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.io.File;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uploads files to the app's server, which keeps them and answers their URL.
 */
public class FileModel extends BaseModel {

    private static final FileModel INSTANCE = new FileModel();

    private final Api api = RxNet.create(Api.class);

    public static FileModel get() {
        return INSTANCE;
    }

    /**
     * Uploads the file at path; gives its URL, on the main thread.
     */
    public Single<String> uploadFile(String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return api.upload(file.getName(), body).compose(RxHelper.handleCommon());
    }

    private interface Api {
        @POST("/file/upload")
        Single<ServiceResult<String>> upload(@Query("fileName") String fileName, @Body RequestBody body);
    }
}
