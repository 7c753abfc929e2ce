/*
 * Builds the follow-us list: each row shows the string at its position, and rows 0 and 1 also get
 * an icon and a click that opens a link read from string resources. openLink hands the link to
 * whatever app handles ACTION_VIEW. When no app is found, it shows a snackbar over the list
 * instead of letting the exception escape.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.util.ToastUtil;

public class FollowUsAdapter extends ArrayAdapter<String> {

  private final Context context;
  private final String[] values;

  public FollowUsAdapter(final Context context, final int resource, final int textViewResourceId,
      final String[] strings) {
    super(context, resource, textViewResourceId, strings);
    this.context = context;
    values = strings;
  }

  /**
   * The row is inflated only when the list offers no view to reuse.
   */
  @NonNull @Override public View getView(final int position, View row, @NonNull final ViewGroup parent) {
    final View v = row == null ? LayoutInflater.from(context).inflate(R.layout.adapter_follow_us_row, parent, false)
        : row;

    TextView mText = (TextView) v.findViewById(R.id.follow_text);
    ImageView mImg = (ImageView) v.findViewById(R.id.follow_image);

    mText.setText(values[position]);

    LinearLayout mContainer = (LinearLayout) v.findViewById(R.id.container_follow_us_row);

    // Only positions 0 and 1 are handled. Any other position keeps its text and gets no image or
    // listener here.
    switch (position) {
      case 0:
        mImg.setImageResource(R.drawable.google);
        mContainer.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
            openLink(context.getString(R.string.GPU), parent);
          }
        });
        break;

      // case 1 is the last branch, so it needs no break.
      case 1:
        mImg.setImageResource(R.drawable.facebook);
        mContainer.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(final View v) {
            openLink(context.getString(R.string.FU), parent);
          }
        });
    }

    return v;
  }

  private void openLink(final String url, final ViewGroup parent) {
    try {
      // ACTION_VIEW on the parsed link lets the system choose the handling app. The snackbar is
      // attached to parent so it appears over the list.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException anfe) {
      anfe.printStackTrace();
      ToastUtil.showSnackBar(parent, R.string.no_app_found_toast);
    }
  }
}
