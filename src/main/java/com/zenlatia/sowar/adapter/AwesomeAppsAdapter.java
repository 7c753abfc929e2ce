/*
 * Lists promoted apps, each row showing an image, a name and a short description, with download
 * and share actions. getView binds a ViewHolder to the row and wires the listeners: the container
 * and the download label both go through AppClickListener to openInPlayStore, while share sends a
 * plain-text intent. openInPlayStore turns the app's stored URL into a market details link and
 * reports a missing store app with a snackbar.
 */
package com.zenlatia.sowar.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.customView.FontableTextView;
import com.zenlatia.sowar.model.awesome.apps.AwesomeApp;
import com.zenlatia.sowar.util.AnimationUtils;
import com.zenlatia.sowar.util.ImageLoaderUtil;
import com.zenlatia.sowar.util.ToastUtil;

import java.util.List;

public class AwesomeAppsAdapter extends ArrayAdapter<AwesomeApp> {
  private final List<AwesomeApp> apps;
  private final Context context;

  public AwesomeAppsAdapter(final Context context, final List<AwesomeApp> apps) {
    super(context, 0, apps);
    this.apps = apps;
    this.context = context;
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  @Override
  public AwesomeApp getItem(final int position) {
    // With an empty list this returns a fresh, empty AwesomeApp rather than indexing. getCount is
    // then 0, so the list does not ask for rows.
    return apps.size() != 0 ? apps.get(position) : new AwesomeApp();
  }

  @Override
  public int getCount() {
    return apps != null ? apps.size() : 0;
  }

  @NonNull @Override
  public View getView(final int position, View view, @NonNull final ViewGroup parent) {

    if (view == null) {
      LayoutInflater layoutInflator = LayoutInflater.from(context);
      view = layoutInflator.inflate(R.layout.adapter_awesome_apps_row, parent, false);
    }

    // A new ViewHolder is bound on every call, for new and recycled rows alike. The view lookups
    // therefore run each time, and the listeners set below replace those from the row's previous
    // position.
    final ViewHolder viewHolder = new ViewHolder(view);
    ImageLoaderUtil.setImage(viewHolder.imgApp, apps.get(position).getAppImageUrl());
    viewHolder.tvAppTitle.setText(getItem(position).getAppName());
    viewHolder.tvAppShortDescription.setText(apps.get(position).getAppShortDescription());
    viewHolder.flContainer.setOnClickListener(new AppClickListener(parent, position));
    viewHolder.tvAppDownload.setOnClickListener(new AppClickListener(parent, position));
    viewHolder.tvAppShare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        AnimationUtils.applyClickAnimation(v);
        // The shared text is the first resource string, a space, the app name, a space, the second
        // resource string, and then the app's Android URL with no separator before it.
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT,
            context.getResources().getString(R.string.share_app_text_custom_1)
                + " "
                + getItem(position).getAppName()
                + " "
                + context.getResources().getString(R.string.share_app_text_custom_2)
                + apps.get(position).getAppAndroidUrl()).setType("text/plain");
        context.startActivity(share);
      }
    });

    return view;
  }

  static class ViewHolder {

    @BindView(R.id.fl_awesome_app_container) FrameLayout flContainer;
    @BindView(R.id.card_awesome_apps_title) FontableTextView tvAppTitle;
    @BindView(R.id.card_awesome_apps_desc) FontableTextView tvAppShortDescription;
    @BindView(R.id.card_awesome_apps_action_download) FontableTextView tvAppDownload;
    @BindView(R.id.card_awesome_apps_action_share) FontableTextView tvAppShare;
    @BindView(R.id.card_awesome_apps_image) ImageView imgApp;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private void openInPlayStore(final ViewGroup parent, final View v, final int position) {
    AnimationUtils.applyClickAnimation(v);
    try {
      String appPackageName = apps.get(position).getAppAndroidUrl();
      // Removing the AppConst.APP_MARKET_URL prefix leaves the rest of the stored URL, which is
      // appended to the market details query as the package id.
      appPackageName = appPackageName.replace(AppConst.APP_MARKET_URL, "");
      context.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      anfe.printStackTrace();
      ToastUtil.showSnackBar(parent, R.string.dialog_happy_play_store_not_found);
    }
  }

  /**
   * Holds the parent and position so a click can pass them to openInPlayStore. getView creates one
   * instance per listener.
   */
  class AppClickListener implements View.OnClickListener {

    ViewGroup parent;
    int position;

    AppClickListener(final ViewGroup parent, final int position) {
      this.parent = parent;
      this.position = position;
    }

    @Override
    public void onClick(final View v) {
      openInPlayStore(parent, v, position);
    }
  }
}
