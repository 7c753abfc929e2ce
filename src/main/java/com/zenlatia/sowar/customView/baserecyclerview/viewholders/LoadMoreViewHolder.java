/*
 * Footer row for paged lists. It shows a progress bar while more items load, or a message the user
 * can tap to retry. The base gets no row-click callback, so only the message tap does anything,
 * and it goes to loadMoreRetryCallbacks. bindItem resets the state from a LoadMoreItem each time
 * the row is shown.
 */
package com.zenlatia.sowar.customView.baserecyclerview.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.adapters.BaseRecyclerAdapter;
import com.zenlatia.sowar.customView.baserecyclerview.models.LoadMoreItem;

public class LoadMoreViewHolder extends BaseRecyclerViewHolder<LoadMoreItem> {

  @BindView(R.id.pb_load_more)
  public ProgressBar mProgressBar;
  @BindView(R.id.tv_load_more_msg)
  public TextView mMessage;

  public RecyclerView.LayoutManager layoutManager;
  public BaseRecyclerAdapter.LoadMoreRetryCallbacks loadMoreRetryCallbacks;
  public Context context;

  public LoadMoreViewHolder(Context context, View itemView,
                            BaseRecyclerAdapter.LoadMoreRetryCallbacks loadMoreRetryCallbacks,
                            RecyclerView.LayoutManager layoutManager) {
    // A null callback makes the base itemClick and itemLongClick do nothing for this row.
    super(itemView, null);
    ButterKnife.bind(this, itemView);
    this.context = context;

    this.loadMoreRetryCallbacks = loadMoreRetryCallbacks;
    this.layoutManager = layoutManager;
  }

  @OnClick(R.id.tv_load_more_msg)
  public void tapToRetryClick() {
    if (loadMoreRetryCallbacks != null) {
      loadMoreRetryCallbacks.onLoadMoreRetryClick();
    }
  }

  @Override
  public void bindItem(LoadMoreItem object, int position) {
    if (object.isLoading()) {
      mProgressBar.setVisibility(View.VISIBLE);
      // INVISIBLE rather than GONE keeps each view's space, so the row keeps its size when it
      // switches between states.
      mMessage.setVisibility(View.INVISIBLE);
    } else {
      mProgressBar.setVisibility(View.INVISIBLE);
      mMessage.setVisibility(View.VISIBLE);
    }
    // A null or empty message falls back to the retry text; the text is set even while loading,
    // when it is hidden.
    if (TextUtils.isEmpty(object.getMessage())) {
      mMessage.setText(context.getString(R.string.str_tap_retry));
    } else {
      mMessage.setText(object.getMessage());
    }

    // In a staggered grid the footer is stretched across all spans instead of sitting in one
    // column.
    if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
      layoutParams.setFullSpan(true);
    }
  }
}
