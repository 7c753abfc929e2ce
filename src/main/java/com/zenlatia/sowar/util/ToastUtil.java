/*
 * Shows short toasts and snackbars from string resources or text. It turns an image loader
 * FailReason into a localized toast by picking one string resource per failure type and passing
 * the text to the String overload of showShortToast.
 */
package com.zenlatia.sowar.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenlatia.sowar.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class ToastUtil {

    public static void showFailReasonToast(Context context, @NonNull FailReason reason) {
        String message = null;
        // Each listed failure type maps to its own string, while a type outside these five leaves
        // message null and that null is still passed on to the toast.
        switch (reason.getType()) {
            case IO_ERROR:
                message = context.getString(R.string.activity_pager_image_loader_IO_ERROR);
                break;
            case DECODING_ERROR:
                message = context.getString(R.string.activity_pager_image_loader_DECODING_ERROR);
                break;
            case NETWORK_DENIED:
                message = context.getString(R.string.activity_pager_image_loader_NETWORK_DENIED);
                break;
            case OUT_OF_MEMORY:
                message = context.getString(R.string.activity_pager_image_loader_OUT_OF_MEMORY);
                break;
            case UNKNOWN:
                message = context.getString(R.string.activity_pager_image_loader_UNKNOWN);
                break;
        }
        // Because message is declared as a String, this calls the text overload, not the one
        // taking a resource id.
        showShortToast(context, message);
    }

    public static void showNoInternetToast(Context context) {
        Toast.makeText(context, context.getString(R.string.activity_pager_internet_check), Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Here text is a string resource id, shown for Snackbar.LENGTH_SHORT from the given view
     * group.
     */
    public static void showSnackBar(ViewGroup viewGroup, int text) {
        Snackbar.make(viewGroup, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
