/*
 * Runs the startup screen: it fetches remote config, then loads albums, and on success stores them
 * in SharedAlbums, opens MainActivity and finishes. On any album failure it hides the progress bar
 * and shows a retry button.
 */
package com.zenlatia.sowar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.api.services.AlbumsService;
import com.zenlatia.sowar.firebase.remote.config.RemoteConfigManager;
import com.zenlatia.sowar.model.callback.ConfigValuesWaitForSaveCallback;
import com.zenlatia.sowar.model.callback.ResponseCallback;
import com.zenlatia.sowar.model.singleton.SharedAlbums;
import com.zenlatia.sowar.util.NetworkUtils;
import com.zenlatia.sowar.util.ToastUtil;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.buttonRetry)
    public Button btnRetry;
    @BindView(R.id.progressBar1)
    public ProgressBar progressBar;

    public final void loadAlbums() {

        new AlbumsService()
                .start(this, new ResponseCallback() {

                    @Override
                    public void onError(String errorMsg) {

                        // Shows a generic message and ignores errorMsg, while onFail shows the
                        // message it receives.
                        ToastUtil.showShortToast(context, R.string.json_response_msg_unknown_error);

                        btnRetry.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String message) {

                        ToastUtil.showShortToast(context, message);

                        btnRetry.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object model) {

                        // Passes the model as a raw List, so splitAlbums gets whatever list the
                        // service returns.
                        SharedAlbums.getInstance().splitAlbums((List) model);

                        progressBar.setVisibility(View.GONE);

                        MainActivity.startActivity(SplashActivity.this);

                        // Finishing removes the splash from the back stack, so back on the main
                        // screen leaves the app.
                        finish();
                    }
                });
    }

    public final void fetchRemoteConfig() {

        progressBar.setVisibility(View.VISIBLE);

        // Only the success callback starts loadAlbums; nothing here shows the retry button.
        RemoteConfigManager.getInstance().fetchAndActivate(new ConfigValuesWaitForSaveCallback() {
            @Override
            public void onSuccess() {
                //fetch works, now load albums
                loadAlbums();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        fetchRemoteConfig();
    }

    @OnClick(R.id.buttonRetry)
    public void onRetryButtonClicked() {

        // Retry calls loadAlbums directly, without fetching remote config again or showing the
        // progress bar again.
        if (!NetworkUtils.isOnline(context)) {

            ToastUtil.showShortToast(context, R.string.json_response_msg_wallpaper_fetch_error);

            return;
        }

        loadAlbums();
    }


}
