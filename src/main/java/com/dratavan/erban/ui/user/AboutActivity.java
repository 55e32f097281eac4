/*
 * Shows the about screen: after inflating the layout and a white title bar, it finds the version
 * TextView and fills it with the locally installed version name, formatted through a string
 * resource. It also makes the status bar transparent with dark icons.
 */
package com.dratavan.erban.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.setting.PermissionGuideActivity;
import com.dratavan.erban.ui.setting.ScheduleManageActivity;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * <p> 关于我们</p>
 */
public class AboutActivity extends BaseActivity {
    private TextView versionView;

    private void initData() {
        // initViews must run first, because versionView stays null until findViewById assigns it.
        versionView.setText(getString(R.string.setting_version, BasicConfig.getLocalVersionName(getApplicationContext())));
    }

    private void initViews() {
        versionView = (TextView) findViewById(R.id.versions);
        findViewById(R.id.tv_permission_guide).setOnClickListener(v -> PermissionGuideActivity.Starter.start(this));
        findViewById(R.id.tv_schedule_manage).setOnClickListener(v -> ScheduleManageActivity.NAME.start(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initWhiteTitleBar(getString(R.string.about_app));
        initViews();
        initData();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
