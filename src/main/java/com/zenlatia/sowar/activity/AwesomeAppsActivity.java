/*
 * Shows a list of apps fetched from a remote service. It falls back to an empty-state layout when
 * the device is offline, when the service reports failure or error, or when the returned list is
 * null or empty. onCreate binds the views, sets up the toolbar and then calls loadAwesomeApps. The
 * service callbacks switch between the progress, empty and list views. showError ends in
 * showEmptyState, so both failure callbacks leave the screen in the same visible state as the
 * offline case.
 */
package com.zenlatia.sowar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.AwesomeAppsAdapter;
import com.zenlatia.sowar.api.services.AwesomeAppsService;
import com.zenlatia.sowar.model.awesome.apps.AwesomeApp;
import com.zenlatia.sowar.model.callback.AwesomeAppsCallback;
import com.zenlatia.sowar.util.NetworkUtils;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;

import java.util.List;

public class AwesomeAppsActivity extends BaseActivity {

    @BindView(R.id.list_activity_awesome_apps)
    public ListView listView;
    @BindView(R.id.layout_progress_wait)
    public LinearLayout layoutProgressWait;
    @BindView(R.id.layout_empty_awesome_apps)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.activity_awesome_apps_container)
    public RelativeLayout activityAwesomeAppsContainer;

    /**
     * Static helper for opening this screen from any Context; no extras are passed.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, AwesomeAppsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The network call is skipped entirely when offline. Otherwise the progress layout stays
     * visible until a callback arrives. A non-empty result installs a new list adapter, while a
     * null or empty result shows the empty layout instead.
     */
    public final void loadAwesomeApps() {
        if (!NetworkUtils.isOnline(context)) {
            // not connected to the internet so no awesome apps
            showEmptyState();
            return;
        }

        layoutProgressWait.setVisibility(View.VISIBLE);
        AwesomeAppsService appsService = new AwesomeAppsService();
        appsService.start(new AwesomeAppsCallback() {
            @Override
            public void onSuccess(List<AwesomeApp> awesomeApps) {
                layoutProgressWait.setVisibility(View.GONE);
                if (!Utils.isNullOrEmpty(awesomeApps)) {
                    layoutEmpty.setVisibility(View.GONE);
                    listView.setAdapter(new AwesomeAppsAdapter(context, awesomeApps));
                } else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail() {
                showError();
            }

            @Override
            public void onError() {
                showError();
            }

        });
    }

    /**
     * Called from both onFail and onError, so the user sees the same snackbar for either kind of
     * failure before the empty state is shown.
     */
    public final void showError() {
        ToastUtil.showSnackBar(activityAwesomeAppsContainer, R.string.json_response_msg_unknown_error);
        showEmptyState();
    }

    public final void showEmptyState() {
        listView.setVisibility(View.GONE);
        layoutProgressWait.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awesome_apps);
        // Binding has to happen before any view field is touched, because loadAwesomeApps below
        // dereferences them.
        ButterKnife.bind(this);

        // setUpToolBar assigns the toolbar field that the back-arrow and title helpers use, so it
        // has to run first.
        setUpToolBar();
        setToolBarBack();
        setToolbarTitle(R.string.title_activity_awesome_apps);

        listView.setDrawSelectorOnTop(false);

        loadAwesomeApps();
    }
}
