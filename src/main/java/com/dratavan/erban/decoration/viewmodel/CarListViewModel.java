/*
 * Supplies the shared decoration list with cars: getSingle asks CarModel for the user's cars and
 * passes the stream through RxHelper.handleCommon before the base class consumes it.
 */
package com.dratavan.erban.decoration.viewmodel;

import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;

import java.util.List;

/** The cars the login user owns. */
public class CarListViewModel extends DecorationListViewModel<CarInfo> {

    @Override
    protected Single<List<CarInfo>> getSingle() {
        return CarModel.get().getUserCars().compose(RxHelper.<List<CarInfo>>handleCommon());
    }
}
