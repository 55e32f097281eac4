/*
 * Checks the paging of the list view model with a subclass whose getSingle serves five rows, two a
 * page, records each page asked for, and fails with code 500 for pages in failingPages.
 * loadData(true) appends the next page to data, and loadData(false) refreshes from page 1; the
 * tests follow the page counter through askedPages and the loadEnd and loading flags. blockingGet
 * waits for each Single, so every assertion sees a finished load.
 */
package com.dratavan.erban.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseMsListViewModelTest {

    /** Pages of two rows: page 1 a b, page 2 c d, page 3 e; a page listed in failingPages fails. */
    static class Rows extends BaseMsListViewModel<ViewDataBinding, String> {
        /**
         * Each page number, in call order, read from the model's page counter whenever getSingle
         * runs.
         */
        final List<Integer> askedPages = new ArrayList<>();
        final List<Integer> failingPages = new ArrayList<>();

        Rows() {
            // A binding that does nothing, over a bare View, just enough for the constructor; no
            // layout is inflated.
            super(new ViewDataBinding(null, new View(RuntimeEnvironment.getApplication()), 0) {
                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                    return false;
                }

                @Override
                public boolean setVariable(int variableId, Object value) {
                    return false;
                }

                @Override
                protected void executeBindings() {
                }

                @Override
                public void invalidateAll() {
                }

                @Override
                public boolean hasPendingBindings() {
                    return false;
                }
            });
            // Two rows a page, so any page returning fewer than two rows is short.
            pageSize = 2;
        }

        @Override
        public Single<ServiceResult<List<String>>> getSingle() {
            askedPages.add(page);
            // Page p covers indices (p-1)*2 up to p*2, capped at 5: page 1 gives a b, page 3 gives
            // index 4 only, e, and page 4 an empty list.
            String json = failingPages.contains(page) ? "{\"code\":500,\"message\":\"busy\"}"
                    : "{\"code\":200,\"data\":" + new Gson().toJson(Arrays.asList("a", "b", "c", "d", "e")
                    .subList(Math.min(5, (page - 1) * 2), Math.min(5, page * 2))) + "}";
            // Parsed through Gson into the generic ServiceResult type, as a server reply would be.
            return Single.just(new Gson().fromJson(json, new TypeToken<ServiceResult<List<String>>>() {
            }.getType()));
        }
    }

    @Test
    public void loadMoreAppendsNextPagesUntilAShortOneAndRefreshStartsOver() {
        Rows rows = new Rows();
        rows.loadData(false).blockingGet();
        rows.loadData(true).blockingGet();
        // The refresh loaded page 1 and the next call page 2; both were full, so loadEnd stays
        // off.
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows.data);
        assertFalse(rows.loadEnd.get());

        // loadData returns only the newly loaded rows: page 3 holds just e, one short of pageSize,
        // so loadEnd turns on.
        assertEquals(Arrays.asList("e"), rows.loadData(true).blockingGet());
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), rows.data);
        assertTrue(rows.loadEnd.get());

        // A refresh replaces all five rows with page 1 and turns loadEnd off again.
        rows.loadData(false).blockingGet();
        assertEquals(Arrays.asList("a", "b"), rows.data);
        assertFalse(rows.loadEnd.get());
        assertFalse(rows.loading.get());
        assertEquals(Arrays.asList(1, 2, 3, 1), rows.askedPages);
    }

    @Test
    public void failedLoadMoreKeepsTheRowsAndAsksForTheSamePageAgain() {
        Rows rows = new Rows();
        rows.failingPages.add(2);
        rows.loadData(false).blockingGet();

        // The failed page yields an empty result, toasts the server message and leaves data
        // unchanged.
        assertTrue(rows.loadData(true).blockingGet().isEmpty());
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("a", "b"), rows.data);

        rows.failingPages.clear();
        rows.loadData(true).blockingGet();
        // The page counter did not advance on the failure, so the retry asks for page 2 again.
        assertEquals(Arrays.asList(1, 2, 2), rows.askedPages);
        assertEquals(Arrays.asList("a", "b", "c", "d"), rows.data);
    }
}
