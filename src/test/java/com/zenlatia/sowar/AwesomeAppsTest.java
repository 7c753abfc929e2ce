/*
 * Drives AwesomeAppsActivity against the local StubServer that Device.setUp starts. It covers a
 * normal list, being offline, an empty reply and a server that is not running. Replies arrive on
 * other threads, so tests poll with Device.waitUntil before asserting. The offline test asserts
 * straight after setup, because the empty view is already shown by then.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenlatia.sowar.activity.AwesomeAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AwesomeAppsTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void listsTheServersAppsWhoseRowsOpenTheStoreAndShare() throws Exception {
        AwesomeAppsActivity activity = Robolectric.buildActivity(AwesomeAppsActivity.class).setup().get();
        ListView list = activity.listView;
        // The stub's reply gives three rows. The child count is checked as well as the adapter,
        // because getChildAt only works once the list has laid the rows out.
        Device.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        View notes = list.getChildAt(1);
        assertEquals("Notes", ((TextView) notes.findViewById(R.id.card_awesome_apps_title)).getText().toString());

        // The row container and the download button both start ACTION_VIEW with the market link
        // for the row's package.
        Device.click(notes.findViewById(R.id.fl_awesome_app_container));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        Device.click(notes.findViewById(R.id.card_awesome_apps_action_download));
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());

        Device.click(notes.findViewById(R.id.card_awesome_apps_action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text joins the app's title with its Play Store web link.
        assertEquals("Try Notes on Google Play: https://play.google.com/store/apps/details?id=com.example.notes",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities(true), Robolectric fails startActivity for intents that no activity
        // resolves, so the same tap now ends in the app's not-found dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        Device.click(notes.findViewById(R.id.fl_awesome_app_container));
        assertNotNull(Device.findText(activity, activity.getString(R.string.dialog_happy_play_store_not_found)));
    }

    @Test
    public void offlineShowsTheEmptyView() throws Exception {
        Device.setOnline(false);
        AwesomeAppsActivity activity = Robolectric.buildActivity(AwesomeAppsActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        Device.stopServer();
        // The shared server is stopped first so that this one can bind the same port; it answers
        // every path with an empty info array.
        HttpServer noApps = HttpServer.create(new InetSocketAddress("localhost", StubServer.PORT), 0);
        noApps.createContext("/", exchange -> {
            byte[] body = "{\"info\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noApps.start();
        try {
            AwesomeAppsActivity activity = Robolectric.buildActivity(AwesomeAppsActivity.class).setup().get();
            Device.waitUntil(() -> activity.layoutProgressWait.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
            // An empty array leaves the list without an adapter, and the empty view shows instead.
            assertNull(activity.listView.getAdapter());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails;
            // Device.stopServer cleared its field, so the next setUp starts a new shared server.
            noApps.stop(0);
        }
    }

    @Test
    public void serverErrorShowsSnackbarAndTheEmptyView() throws Exception {
        // With nothing listening, the request fails, and the activity hides its progress view and
        // shows the unknown-error message and the empty view.
        Device.stopServer();
        AwesomeAppsActivity activity = Robolectric.buildActivity(AwesomeAppsActivity.class).setup().get();

        Device.waitUntil(() -> activity.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.layoutProgressWait.getVisibility());
        assertNotNull(Device.findText(activity, activity.getString(R.string.json_response_msg_unknown_error)));
    }
}
