package com.zenlatia.sowar.customView.baserecyclerview.interfaces;

/**
 * Only executePageRequest is required. Both placeholder action callbacks are optional and do
 * nothing by default.
 */
public abstract class PagePlaceholderCallbacks
{
    /**
     * Callback executed when the placeholder's main action is clicked
     */
    public void onPlaceHolderMainActionClicked() {}

    /**
     * Callback executed when the placeholder's custom action is clicked
     */
    public void onCustomActionClicked() {}

    /**
     * Callback executed to request a page of items
     */
    public abstract void executePageRequest();
}
