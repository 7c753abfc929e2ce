/*
 * Receives the index of the selected navigation drawer item.
 */
package com.zenlatia.sowar.model.callback;

public interface NavigationDrawerListener {
    void onNavigationDrawerItemSelected(int position);
}
