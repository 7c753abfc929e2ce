/*
 * Fills an about-screen list in which each row shows a header from the headers array above its
 * matching entry in details. The row count comes from the headers array handed to ArrayAdapter,
 * and getView reads details at the same position, so details needs an entry for each header. Rows
 * 1 and 2 become link-style headers that open the mail screen and the apps intent. Other rows are
 * left plain.
 */
package com.zenlatia.sowar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.activity.MailActivity;
import com.zenlatia.sowar.util.IntentUtils;

import java.util.ArrayList;

public class AboutAdapter extends ArrayAdapter<String> {

  private final Context context;
  private final String[] headers;
  private final ArrayList<String> details;

  public AboutAdapter(final Context context, final int resource, final int textViewResourceId,
      final String[] headers, final ArrayList<String> details) {
    super(context, resource, textViewResourceId, headers);
    this.context = context;
    this.headers = headers;
    this.details = details;
  }

  /**
   * Reuses convertView when the list passes one back, and inflates a row only when none is
   * available.
   */
  @NonNull @Override public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
    final View v =
        convertView == null ? LayoutInflater.from(context).inflate(R.layout.adapter_about_row, parent, false)
            : convertView;

    TextView mInnerInfo = (TextView) v.findViewById(R.id.inner_info);
    final TextView mHeaderInfo = (TextView) v.findViewById(R.id.header_info);

    mHeaderInfo.setText(headers[position]);
    mInnerInfo.setText(details.get(position));

    // Only positions 1 and 2 get the underline, color and click handler. Every other position
    // falls through the switch untouched.
    switch (position) {
      case 1:
        mHeaderInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mHeaderInfo.setTextColor(Color.rgb(0, 119, 213));
        mHeaderInfo.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
            MailActivity.start(context);
          }
        });
        break;
      case 2:
        mHeaderInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mHeaderInfo.setTextColor(Color.rgb(0, 119, 213));
        mHeaderInfo.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
            IntentUtils.launchZenlatiaAppsIntent(context);
          }
        });
        break;
    }

    return v;
  }
}
