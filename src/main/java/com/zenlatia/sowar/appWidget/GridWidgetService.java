/*
 * Binds the widget's remote adapter to a new GridRemoteViewsFactory, built from the application
 * context and the binding intent.
 */
package com.zenlatia.sowar.appWidget;

import android.content.Intent;
import android.widget.RemoteViewsService;


public class GridWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
