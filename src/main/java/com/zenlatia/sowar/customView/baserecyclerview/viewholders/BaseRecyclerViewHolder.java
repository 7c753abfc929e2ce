/*
 * Base RecyclerView row holder: it binds annotated views, keeps a click callback, and forwards
 * clicks and long clicks with the row's adapter position; subclasses fill the row in bindItem.
 */
package com.zenlatia.sowar.customView.baserecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zenlatia.sowar.customView.baserecyclerview.interfaces.ItemClicksCallback;

public abstract class BaseRecyclerViewHolder<Type> extends RecyclerView.ViewHolder {

    public final String simpleName = BaseRecyclerViewHolder.class.getSimpleName();

    public ItemClicksCallback itemClicksCallback;

    public BaseRecyclerViewHolder(View itemView, ItemClicksCallback itemClicksCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemClicksCallback = itemClicksCallback;
    }

    @OnClick()
    public void itemClick() {
        // NO_POSITION means the holder has no current adapter item, so the click is dropped
        // instead of being sent with an invalid index; a null callback also drops it.
        if (itemClicksCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClicksCallback.onItemClick(itemView, getAdapterPosition());
        }
    }

    @OnLongClick()
    public boolean itemLongClick() {
        if (itemClicksCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClicksCallback.onItemLongClick(itemView, getAdapterPosition());
        }
        // Reports the long press as consumed even when no callback ran.
        return true;
    }

    public abstract void bindItem(Type object, int position);
}
