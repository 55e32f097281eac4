/*
 * Shows a family's home page: start puts the family id into the Intent, and onCreate reads it back
 * into the title bar's formatted string.
 */
package com.dratavan.erban.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/** A family's home page, titled with the family's id. */
public class FamilyHomeActivity extends BaseActivity {

    private static final String EXTRA_FAMILY_ID = "familyId";

    public static void start(Context context, long familyId) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, FamilyHomeActivity.class).putExtra(EXTRA_FAMILY_ID, familyId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_home);
        // A missing extra reads as 0, so the title then shows family 0.
        initTitleBar(getString(R.string.me_family_title, getIntent().getLongExtra(EXTRA_FAMILY_ID, 0)));
    }
}
