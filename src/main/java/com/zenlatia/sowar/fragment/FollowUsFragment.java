/*
 * Shows the follow-us screen: a list of two social links, plus three face images that open
 * feedback dialogs. The happy face opens a dialog with rate and recommend rows. The confused and
 * unhappy faces share showFeedbackDialog with different string resources, and its positive button
 * starts an email with the chosen subject. ButterKnife binds the click handlers in onCreateView,
 * and each handler first plays a ripple on the tapped view using the context saved by
 * BaseFragment.
 */
package com.zenlatia.sowar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.FollowUsAdapter;
import com.zenlatia.sowar.util.IntentUtils;
import com.zenlatia.sowar.util.UIUtils;
import com.zenlatia.sowar.util.Utils;

public class FollowUsFragment extends BaseFragment {
    @BindView(R.id.list_follow_us)
    public ListView listFollowUs;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two rows in this order; FollowUsAdapter receives only these titles.
        String[] followUs = new String[]{
                getResources().getString(R.string.fragment_follow_us_item_google),
                getResources().getString(R.string.fragment_follow_us_item_facebook)};

        FollowUsAdapter followUsAdapter = new FollowUsAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                R.id.header_info,
                followUs);
        listFollowUs.setAdapter(followUsAdapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_us, container, false);
        // Binds listFollowUs and the click handlers of the three face images.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.img_happy)
    public void onHappyFaceClicked(View view) {
        // context is set in BaseFragment.onAttach, so this handler needs the fragment to be
        // attached.
        UIUtils.applyRippleEffect(view, context);
        showRateShareDialog();
    }

    @OnClick(R.id.img_confused)
    public void onConfusedFaceClicked(View view) {
        UIUtils.applyRippleEffect(view, context);
        // The confused and unhappy cases differ only in the strings passed; both share the common
        // no button.
        showFeedbackDialog(R.string.dialog_confused_title,
                R.string.dialog_confused_content,
                R.string.dialog_btn_yes,
                R.string.dialog_confused_email_subject);
    }

    @OnClick(R.id.img_unhappy)
    public void onUnhappyFaceClicked(View view) {
        UIUtils.applyRippleEffect(view, context);
        // Unlike the confused case, the positive label here is its own string rather than the
        // common yes.
        showFeedbackDialog(R.string.dialog_unhappy_title,
                R.string.dialog_unhappy_content,
                R.string.dialog_unhappy_positive_button,
                R.string.dialog_unhappy_email_subject);
    }

    /**
     * Show rate and share dialog
     */
    public final void showRateShareDialog() {
        // Returns without a dialog when the fragment has no activity, for example after it is
        // detached.
        if (Utils.isNullOrEmpty(getActivity())) return;
        MaterialDialog rateShareDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_happy_title)
                .customView(R.layout.dialog_happy, true)
                .build();
        rateShareDialog.onSaveInstanceState();
        View itemView = rateShareDialog.getCustomView();
        // The custom view or either row may be missing. Each missing piece only leaves its
        // listener unset, and the dialog is still shown.
        if (!Utils.isNullOrEmpty(itemView)) {
            LinearLayout llItemRate = (LinearLayout) itemView
                    .findViewById(R.id.llItemRate);
            if (!Utils.isNullOrEmpty(llItemRate)) {
                llItemRate
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // getActivity() is read when the row is clicked, not when the
                                // dialog was built.
                                IntentUtils.launchRateAppIntent(getActivity());
                            }
                        });
            }

            LinearLayout llItemRecommend = (LinearLayout) itemView
                    .findViewById(R.id.llItemRecommend);
            if (!Utils.isNullOrEmpty(llItemRecommend)) {
                llItemRecommend
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                IntentUtils.launchShareAppIntent(getActivity());
                            }
                        });
            }
        }
        rateShareDialog.show();
    }

    /**
     * Show feedback dialog
     */
    public final void showFeedbackDialog(@StringRes int title,
                                         @StringRes int content,
                                         @StringRes int positiveButton,
                                         @StringRes final int emailSubject) {
        // Same guard as the rate dialog: with no activity, no dialog is shown.
        if (Utils.isNullOrEmpty(getActivity())) return;
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText(positiveButton)
                .negativeText(R.string.dialog_btn_no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The email gets the resolved subject and an empty body, and the dialog
                        // closes after the intent is launched.
                        IntentUtils.launchEmailIntent(getActivity(), getString(emailSubject), "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
