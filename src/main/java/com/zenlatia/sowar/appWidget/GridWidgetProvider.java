/*
 * Builds a home-screen widget that shows a grid of items supplied by GridWidgetService. On each
 * widget update, onUpdate binds the grid to that service through a remote adapter and shows the
 * grid in place of the progress and empty views. It also sets a click template that opens
 * PagerActivity, then hands the finished views to the widget manager. onReceive intercepts
 * broadcasts whose action is EXTRA_ITEM and builds a PagerActivity launch intent carrying an image
 * position; every other action goes to the standard AppWidgetProvider dispatch.
 */
package com.zenlatia.sowar.appWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.RemoteViews;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.activity.PagerActivity;

public class GridWidgetProvider extends AppWidgetProvider {

    /**
     * Used both as the action of the grid's click template and as the action that onReceive
     * matches.
     */
    public static final String EXTRA_ITEM = "com.zenlatia.sowar.appWidget.EXTRA_ITEM";

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {

        final String action = intent.getAction();
        // Intents with no action stop here without reaching super, so they never trigger onUpdate
        // or other provider callbacks.
        if (action == null) return;

        switch (action) {
            case EXTRA_ITEM:
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget_gridview);
                // The position falls back to 0 when the broadcast carries no image-position extra.
                int imagePosition = intent.getIntExtra(AppConst.EXTRA_IMAGE_POSITION, 0);
                // FLAG_UPDATE_CURRENT keeps any existing matching PendingIntent but replaces its
                // extras with these, so the latest position wins.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, PagerActivity.class)
                                .putExtra(PagerActivity.EXTRA_SOURCE_SCREEN, AppConst.EXTRA_IS_FROM_FAVORITE)
                                .putExtra(AppConst.EXTRA_IMAGE_POSITION, imagePosition),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setPendingIntentTemplate(R.id.widget_item, pendingIntent);
                break;
            default:
                // Lets AppWidgetProvider route standard widget broadcasts, such as update
                // requests, to onUpdate and the other callbacks.
                super.onReceive(context, intent);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Set up the intent that starts the GridWidgetService, which will
            // provide the views for this collection.
            Intent serviceIntent = new Intent(context, GridWidgetService.class);

            // Add the app widget ID to the intent extras.
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so putting the intent's own URI form in its data
            // makes the service intent for each widget ID distinct and keeps the system from
            // reusing one adapter for every widget.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget_gridview);
            rv.setRemoteAdapter(appWidgetId, R.id.appwidget_grid_view, serviceIntent);

            // The collection shows the empty view by itself whenever the adapter reports no items.
            rv.setEmptyView(R.id.appwidget_grid_view, R.id.appwidget_empty_view);
            // Hides the progress indicator and the empty view and shows the grid, so the widget
            // leaves its loading state once the adapter is attached.
            rv.setViewVisibility(R.id.progressLayout, android.view.View.GONE);
            rv.setViewVisibility(R.id.appwidget_empty_view, android.view.View.GONE);
            rv.setViewVisibility(R.id.appwidget_grid_view, android.view.View.VISIBLE);

            // A collection cannot hold a PendingIntent per item, so items supply fill-in intents
            // that are merged into this shared template when tapped.
            Intent clickIntentTemplate = new Intent(context, PagerActivity.class)
                    .setAction(EXTRA_ITEM)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            PendingIntent clickPendingIntentTemplate = PendingIntent.getActivity(context, 0,
                    clickIntentTemplate,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.appwidget_grid_view, clickPendingIntentTemplate);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
