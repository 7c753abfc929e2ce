/*
 * Splits comma-separated text into a list.
 */
package com.zenlatia.sowar.util;

import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StringUtils {
    @NonNull
    public static List<String> splitString(@NotNull String string) {
        // Spaces next to commas are dropped but not at either end: " a , b" gives [" a", "b"]. The
        // list is fixed-size.
        return Arrays.asList(string.split("\\s*,\\s*"));
    }
}
