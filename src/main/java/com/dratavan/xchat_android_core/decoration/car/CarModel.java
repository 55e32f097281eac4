package com.dratavan.xchat_android_core.decoration.car;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The login user's cars: the owned list and driving one (carId 0 parks the driven car). Replies
 * arrive on the main thread.
 */
public class CarModel extends BaseModel {

    private static final CarModel INSTANCE = new CarModel();

    public static CarModel get() {
        return INSTANCE;
    }

    private CarModel() {
    }

    /** The cars the login user owns. */
    public Single<ServiceResult<List<CarInfo>>> getUserCars() {
        return RxNet.create(Api.class).getUserCars().compose(RxHelper.handleSchedulers());
    }

    /** Drives the car, or parks the driven one for 0; the result tells whether it was done. */
    public Single<ServiceResult<String>> driveThisCar(int carId) {
        return RxNet.create(Api.class).driveThisCar(carId).compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("/giftCar/user/list")
        Single<ServiceResult<List<CarInfo>>> getUserCars();

        @FormUrlEncoded
        @POST("/giftCar/use")
        Single<ServiceResult<String>> driveThisCar(@Field("carId") int carId);
    }
}
