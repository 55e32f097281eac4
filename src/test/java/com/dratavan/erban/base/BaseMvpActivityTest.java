/*
 * Checks that BaseMvpActivity creates the presenter type named in the CreatePresenter annotation,
 * calls its onCreatePresenter, and attaches the activity as its view. After destroy, the view is
 * detached and a stream bound to the presenter's lifecycle completes. The activity has no code of
 * its own; the annotation alone picks the presenter.
 */
package com.dratavan.erban.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dratavan.xchat_android_library.base.BaseView;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    public interface TopicView extends BaseView {
    }

    public static class TopicPresenter extends BaseMvpPresenter<TopicView> {
        /**
         * Set in onCreatePresenter so the test can see the hook ran.
         */
        boolean created;

        @Override
        public void onCreatePresenter(Bundle savedInstanceState) {
            // super runs first so the base behaviour is kept alongside the flag.
            super.onCreatePresenter(savedInstanceState);
            created = true;
        }
    }

    @CreatePresenter(TopicPresenter.class)
    public static class TopicActivity extends BaseMvpActivity<TopicView, TopicPresenter> implements TopicView {
    }

    @Test
    public void thePresenterNamedByCreatePresenterLivesAsLongAsTheScreen() {
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class).setup();
        TopicActivity activity = controller.get();
        TopicPresenter presenter = activity.getMvpPresenter();
        assertTrue(presenter.created);
        assertSame(activity, presenter.getMvpView());
        // A subject that never completes on its own, so completion can only come through the
        // lifecycle binding.
        TestObserver<Object> stream = PublishSubject.create().compose(presenter.bindToLifecycle()).test();

        // Destroying the screen must end the presenter's lifecycle: the bound stream completes and
        // the view reference is cleared.
        controller.pause().stop().destroy();
        stream.assertComplete();
        assertNull(presenter.getMvpView());
    }
}
