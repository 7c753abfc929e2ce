/*
 * Feeds the navigation drawer's RecyclerView one row per NavigationDrawerFragment.NavigationItem
 * constant, in declaration order. onCreateViewHolder inflates a row and attaches the tap listener
 * that moves the selection. onBindViewHolder fills the row or turns it into a separator. Selection
 * is shared state: selectedPosition and selectedView are updated by taps, by selectPosition and
 * during binding. A tap is also passed to the NavigationDrawerListener when one is set.
 */
package com.zenlatia.sowar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.fragment.NavigationDrawerFragment;
import com.zenlatia.sowar.model.callback.NavigationDrawerListener;

/**
 * Adapter class to hold logic of the Navigation Drawer items
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {


    /**
     * Taken from values() once in the constructor, so the item count never changes.
     */
    private final NavigationDrawerFragment.NavigationItem[] navigationItems;
    private final Context context;
    /**
     * The position to highlight starts at 0, so the first row is highlighted when bound, unless it
     * is a separator.
     */
    private int selectedPosition;
    /**
     * The row view currently marked selected, kept so its highlight can be cleared when the
     * selection moves; it is null until some row has been selected.
     */
    private View selectedView;

    private NavigationDrawerListener navigationDrawerListener;

    public NavigationDrawerAdapter(Context context) {

        this.navigationItems = NavigationDrawerFragment.NavigationItem.values();
        this.context = context;
    }


    @Override
    public int getItemCount() {

        return navigationItems.length;
    }

    public NavigationDrawerListener getNavigationDrawerListener() {

        return navigationDrawerListener;
    }


    /**
     * Only the new index is rebound; the old row loses its highlight when that bind clears
     * selectedView. The listener is not notified here.
     */
    public void selectPosition(int index) {

        this.selectedPosition = index;
        notifyItemChanged(index);

    }

    public void setNavigationDrawerListener(NavigationDrawerListener callback) {

        this.navigationDrawerListener = callback;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        final NavigationDrawerFragment.NavigationItem item = navigationItems[position];

        // Separator rows hide the name, count and item layout and are stretched to full width.
        // They still occupy a position and never take selection state, as taps do not reach them.
        // A holder bound to an item after a separator shows its row again.
        holder.itemView.setClickable(!item.isSeparator());
        if (item.isSeparator()) {

            // Replaces drawerLayout's layout params with full width and content height; the
            // non-separator branch does not set them back.
            this.setFullWidthLayoutParams(holder.drawerLayout);
            holder.tvName.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.separator.setVisibility(View.VISIBLE);

        } else {

            // tvCount is left as it is, so it stays hidden after onCreateViewHolder or after a
            // separator bind.
            holder.tvName.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.GONE);
            holder.tvName.setText(item.getResName());
            // getDrawable(int) is deprecated, which is why the method suppresses deprecation
            // warnings.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(item.getResIcon()), null, null, null);


            // Keep selected Material Navigation Drawer Item
            if (selectedPosition == position) {

                // Holders are recycled, so selectedView may belong to another row; clearing it
                // first leaves only the newly bound row highlighted.
                if (selectedView != null) {

                    selectedView.setSelected(false);
                }

                selectedPosition = position;
                selectedView = holder.itemView;
                selectedView.setSelected(true);

            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_drawer_row, parent, false);

        // The ViewHolder constructor binds all five views, so tvCount is ready to use on the next
        // line.
        final ViewHolder itemHolder = new ViewHolder(v);

        //ToDisable the Count Layout By default
        itemHolder.tvCount.setVisibility(View.GONE);
        // The listener covers the whole row and is attached to every holder; onBindViewHolder makes
        // separator rows unclickable.
        itemHolder.itemView.setClickable(true);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                if (selectedView != null) {

                    selectedView.setSelected(false);
                }

                // getAdapterPosition is read at tap time, so it gives the holder's current
                // position rather than the one it had when created; the listener receives the same
                // value.
                selectedPosition = itemHolder.getAdapterPosition();
                v1.setSelected(true);
                selectedView = v1;

                // The listener is optional, and the selection still moves when none is set.
                if (navigationDrawerListener != null) {

                    navigationDrawerListener.onNavigationDrawerItemSelected(itemHolder.getAdapterPosition());
                }
            }
        });

        v.setBackgroundResource(R.drawable.row_selector);

        return itemHolder;

    }


    /**
     * The fields are package-private so the binding class can assign them; ButterKnife.bind in the
     * constructor fills them from the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView tvName;
        @BindView(R.id.item_count)
        TextView tvCount;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.drawer_layout)
        LinearLayout drawerLayout;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        ViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * New params replace the view's current ones: width matches the parent and height wraps the
     * content.
     */
    private void setFullWidthLayoutParams(@NonNull LinearLayout view) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
    }
}
