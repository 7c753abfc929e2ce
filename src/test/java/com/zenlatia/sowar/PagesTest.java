/*
 * Covers the drawer pages after the albums, under Robolectric. Each test starts main and clears
 * the start queue, then picks a drawer item by position. Most tests wait until the container shows
 * that item's fragment before working its rows, faces and buttons. The checks cover started
 * intents, dialogs and saved preferences. The positions are fixed by these tests: 2 favorites, 4
 * awesome apps, 5 follow us with its faces, 6 about and 7 settings.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlatia.sowar.activity.AwesomeAppsActivity;
import com.zenlatia.sowar.activity.FavoritesActivity;
import com.zenlatia.sowar.activity.MailActivity;
import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.util.PrefManager;
import com.zenlatia.sowar.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The drawer's items past the albums (Favorites, Awesome apps, Follow us, About, Settings) and mail. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Kept so tests can pause and resume main, which returns it to its root item after another
     * screen was opened.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        mainController = Device.startMainController();
        main = mainController.get();
        // Discards the start queued by main's startup, so each test reads only its own starts.
        shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void followUsRowsOpenTheirLinks() throws Exception {
        ListView rows = openPage(5).findViewById(R.id.list_follow_us);
        // The follow-us list has two rows; the wait covers their layout.
        Device.waitUntil(() -> rows.getChildCount() == 2);

        Device.click(rows.getChildAt(0).findViewById(R.id.container_follow_us_row));
        // Each row opens the link held in its string resource.
        assertEquals(main.getString(R.string.GPU), shadowOf(main).getNextStartedActivity().getDataString());
        Device.click(rows.getChildAt(1).findViewById(R.id.container_follow_us_row));
        assertEquals(main.getString(R.string.FU), shadowOf(main).getNextStartedActivity().getDataString());

        // With checkActivities on, the link no longer resolves, and the row shows the no-app toast
        // instead of starting anything.
        shadowOf(main.getApplication()).checkActivities(true);
        Device.click(rows.getChildAt(1).findViewById(R.id.container_follow_us_row));
        assertNotNull(Device.findText(main, main.getString(R.string.no_app_found_toast)));
    }

    @Test
    public void facesOpenRateShareOrFeedbackDialogs() throws Exception {
        View page = openPage(5);

        // The happy face opens a dialog whose custom rows rate through the market link and
        // recommend through a send intent.
        Device.click(page.findViewById(R.id.img_happy));
        MaterialDialog happy = (MaterialDialog) ShadowDialog.getLatestDialog();
        Device.click(happy.getCustomView().findViewById(R.id.llItemRate));
        assertEquals("market://details?id=com.zenlatia.sowar", shadowOf(main).getNextStartedActivity().getDataString());
        Device.click(happy.getCustomView().findViewById(R.id.llItemRecommend));
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());

        // The confused face's positive button composes an email with the confused subject.
        Device.click(page.findViewById(R.id.img_confused));
        Device.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(main.getString(R.string.dialog_confused_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));

        Device.click(page.findViewById(R.id.img_unhappy));
        // NEGATIVE on the unhappy dialog starts nothing; POSITIVE composes an email with the
        // unhappy subject.
        Device.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Device.click(page.findViewById(R.id.img_unhappy));
        Device.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(main.getString(R.string.dialog_unhappy_email_subject),
                shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutShowsVersionAndOpensMailWhichSendsOnlyAMessage() throws Exception {
        ListView rows = openPage(6).findViewById(R.id.list_about);
        // The about list has three rows: version first, then mail, then the search for other apps.
        Device.waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("1.0", ((TextView) rows.getChildAt(0).findViewById(R.id.inner_info)).getText().toString());

        Device.click(rows.getChildAt(2).findViewById(R.id.header_info));
        assertEquals("market://search?q=pub:Zenlatia", shadowOf(main).getNextStartedActivity().getDataString());
        Device.click(rows.getChildAt(1).findViewById(R.id.header_info));
        Intent mailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MailActivity.class.getName(), mailIntent.getComponent().getClassName());

        MailActivity mail = Robolectric.buildActivity(MailActivity.class, mailIntent).setup().get();
        EditText message = mail.findViewById(R.id.et_message);
        // Sending an empty message puts an error on the field and starts nothing.
        Device.click(mail.findViewById(R.id.buttonSend));
        assertEquals(mail.getString(R.string.empty_mail_message), String.valueOf(message.getError()));
        assertEquals(null, shadowOf(mail).getNextStartedActivity());

        message.setText("Nice photos");
        Device.click(mail.findViewById(R.id.buttonSend));
        Intent email = shadowOf(mail).getNextStartedActivity();
        // A typed message goes out as a mailto: intent whose text begins with it; more text may
        // follow it.
        assertEquals("mailto:", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Nice photos"));
    }

    @Test
    public void settingsChangeTheGalleryFolderThatDownloadsGoTo() throws Exception {
        View page = openPage(7);
        EditText galleryName = page.findViewById(R.id.et_gallery_name);
        // The default gallery folder, relative to external storage.
        assertEquals("Zenlatia/Sowar", galleryName.getText().toString());

        galleryName.setText("My wallpapers");
        Device.click(page.findViewById(R.id.btn_save_gallery_name));
        assertEquals("My wallpapers", PrefManager.getInstance(main).getGalleryName());

        // Saves a 4 by 4 bitmap straight through Utils to show the new folder is used: album Sea
        // becomes the subfolder and 01.png comes from the URL.
        Utils.saveImageToSDCard(main, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Sea", "http://host/a/01.png");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My wallpapers/Sea/01.png").exists());

        // A name of only spaces is not saved, and the previous name stays.
        galleryName.setText("  ");
        Device.click(page.findViewById(R.id.btn_save_gallery_name));
        assertEquals("My wallpapers", PrefManager.getInstance(main).getGalleryName());
    }

    @Test
    public void favoritesAndAwesomeAppsOpenTheirScreensAndMainGoesHomeOnReturn() throws Exception {
        RecyclerView drawer = main.findViewById(R.id.fragment_drawer);
        // Drawer item 2 starts favorites as a separate activity; the wait covers a start that
        // happens after the click returns.
        Device.click(drawer.findViewHolderForAdapterPosition(2).itemView);
        Device.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FavoritesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming main, as on returning from the started screen, must leave it on its
        // root item.
        mainController.pause().resume();
        assertTrue(main.isOnRootItem());

        Device.click(drawer.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(AwesomeAppsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mainController.pause().resume();
        assertTrue(main.isOnRootItem());
    }

    /** Picks the drawer item at the position and returns the page it shows. */
    private View openPage(int position) throws Exception {
        RecyclerView drawer = main.findViewById(R.id.fragment_drawer);
        Device.click(drawer.findViewHolderForAdapterPosition(position).itemView);
        // Waits until the container holds a fragment with a view and main records this position as
        // selected, so the view returned is the new page and not the previous one.
        Device.waitUntil(() -> main.findViewById(R.id.container) != null
                && main.fragmentManager.findFragmentById(R.id.container).getView() != null
                && main.selectedItemPosition == position);
        return main.fragmentManager.findFragmentById(R.id.container).getView();
    }
}
