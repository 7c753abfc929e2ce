/*
 * Downloads one image on a background thread, saves it as a JPEG under an album folder on external
 * storage, then opens a share chooser for the saved file. onPreExecute shows a blocking progress
 * dialog, and doInBackground fills the bitmap and imageUrl fields. onPostExecute reads those same
 * fields to close the dialog and share the file, so the steps rely on AsyncTask calling them in
 * that order. Only args[0] is used as the URL.
 */
package com.zenlatia.sowar.api.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends AsyncTask<String, String, String> {

    public Bitmap bitmap = null;
    public MaterialDialog progressDialog;
    public Context context;
    public URL imageUrl;
    public String albumName;

    public DownloadService(Context context, String albumName) {
        this.context = context;
        this.albumName = albumName;
    }

    /**
     * Builds an indeterminate spinner that the user cannot cancel and that its buttons do not
     * close. The dismiss in onPostExecute is the only code in this class that closes it.
     */
    public final void showDialog(int messageId) {
        progressDialog = new MaterialDialog.Builder(context)
                .content(Utils.getString(messageId))
                .theme(Theme.LIGHT)
                .widgetColorRes(R.color.colorAccent)
                .progress(true, 0)
                .cancelable(false)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        showDialog(R.string.dialog_share_preparing_image);
    }

    @Override
    public String doInBackground(String... args) {

        try {
            // A malformed URL throws MalformedURLException, which is an IOException. It is caught
            // below, leaving bitmap null.
            imageUrl = new URL(args[0]);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image. onPostExecute
            // then treats this as a failed download.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // With no album name, the folder falls back to the recently-added name from resources.
            // onPostExecute applies the same default, so both methods build the same path.
            if (albumName == null) albumName = Utils.getString(R.string.activity_pager_recently_added);

            String filePath = imageUrl.getPath();
            // Takes the last path segment, e.g. /a/b/pic.jpg gives pic.jpg. getPath excludes any
            // query string.
            String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
            File filePathDir = new File(Environment.getExternalStorageDirectory() + File.separator + AppConst.SDCARD_DIR_NAME + File.separator + albumName + File.separator);

            // The image is written only if it was downloaded and the folder already exists or can
            // be created.
            if (bitmap != null && (filePathDir.exists() || filePathDir.mkdirs())) {
                File file = new File(filePathDir, fileName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Quality 100 is the JPEG maximum. The image is always re-encoded as JPEG,
                    // while the file name keeps whatever extension the URL had.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(String s) {

        // Dismiss the progress dialog before sharing
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.dismiss();
        }

        // A failed download leaves nothing to share.
        if (bitmap == null) {
            ToastUtil.showShortToast(context, R.string.activity_pager_image_save_failed_toast);
            return;
        }

        if (albumName == null) albumName = Utils.getString(R.string.activity_pager_recently_added);

        String filePath = imageUrl.getPath();
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        // This must match the path written in doInBackground, or the shared Uri points to a file
        // that does not exist.
        String theImagePath = Environment.getExternalStorageDirectory() + File.separator + AppConst.SDCARD_DIR_NAME + File.separator + albumName + File.separator + fileName;
        // The authority is the package name plus .provider. It must match a FileProvider declared
        // by the app whose configured paths cover this folder, or getUriForFile throws.
        Uri theUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(theImagePath));

        // The file goes as the stream extra; the flag lets the receiving app read the content Uri.
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, theUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, Utils.getString(R.string.activity_pager_share_image_using)));
    }
}
