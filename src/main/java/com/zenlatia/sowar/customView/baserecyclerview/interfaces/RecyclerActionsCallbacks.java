package com.zenlatia.sowar.customView.baserecyclerview.interfaces;

/**
 * Every callback here is an empty default, so a subclass overrides only the events it handles,
 * such as loading pages.
 */
public abstract class RecyclerActionsCallbacks
{
    /**
     * callback executed to request the items of the list
     */
    public void onExecuteRequest() {}

    /**
     * callback executed when the placeholder's main action is clicked
     */
    public void onPlaceholderMainActionsClicked() {}


    /**
     * callback executed when the placeholder's custom action is clicked
     */
    public void onPlaceholderCustomActionClick() {}

    /**
     * callback executed when more items are to be loaded
     * @param page number of the page to be loaded
     */
    public void onLoadMore(Integer page) {}
}
