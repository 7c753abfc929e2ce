/*
 * Click listener base where only the two-argument onItemClick must be implemented; the other two
 * methods default to doing nothing.
 */
package com.zenlatia.sowar.customView.baserecyclerview.interfaces;

import android.view.View;

public abstract class ItemClicksCallback
{
    public abstract void onItemClick(View view, int position);
    public void onItemClick(View view, int position, int holderPosition) {}
    public void onItemLongClick(View view, int position) {}
}
