/*
 * Lets the user type a message and hands it to IntentUtils.launchEmailIntent with a null first
 * argument. The send button reaches onSendButtonClicked through its click binding.
 */
package com.zenlatia.sowar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.util.IntentUtils;
import com.zenlatia.sowar.util.Utils;

public class MailActivity extends BaseActivity {

    @BindView(R.id.et_message)
    EditText editTextMessage;

    public static void start(@NonNull final Context context) {
        context.startActivity(new Intent(context, MailActivity.class));
    }

    @OnClick(R.id.buttonSend)
    void onSendButtonClicked() {
        // Empty text is not sent. An error is set on the field instead.
        if (!editTextMessage.getText().toString().isEmpty()) {
            IntentUtils.launchEmailIntent(this, null, editTextMessage.getText().toString());
        } else editTextMessage.setError(Utils.getString(R.string.empty_mail_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        // Binding must come before the toolbar setup and before any click can reach
        // onSendButtonClicked.
        ButterKnife.bind(this);
        setUpToolBar();
        setToolbarTitle(getString(R.string.title_activity_mail));
        setToolBarBack();
    }

}
