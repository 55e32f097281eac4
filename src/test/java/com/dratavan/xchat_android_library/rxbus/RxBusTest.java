package com.dratavan.xchat_android_library.rxbus;

import org.junit.Test;

import io.reactivex.subscribers.TestSubscriber;

/**
 * The one bus behind the app's several bus names: a post reaches the subscribers to its class
 * and no others.
 */
public class RxBusTest {

    private static class KtvEvent {
    }

    private static class MusicCountEvent {
    }

    @Test
    public void postReachesSubscribersOfItsClassOnly() {
        TestSubscriber<KtvEvent> ktv = RxBus.get().toObservable(KtvEvent.class).test();
        TestSubscriber<MusicCountEvent> count = RxBus.get().toObservable(MusicCountEvent.class).test();
        KtvEvent event = new KtvEvent();

        RxBus.get().post(event);

        ktv.assertValue(event);
        count.assertNoValues();
    }
}
