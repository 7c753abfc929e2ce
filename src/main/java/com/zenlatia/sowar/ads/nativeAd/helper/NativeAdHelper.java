package com.zenlatia.sowar.ads.nativeAd.helper;

import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class NativeAdHelper {

    private static boolean containsDigit(@NotNull String s) {
        return s.matches(".*\\d+.*");
    }

    /**
     * Null or empty gives "", text with no digit is returned unchanged, and a plain number is
     * shown as US dollars. A price that already holds other text, such as "€1.99", is returned
     * unchanged.
     */
    public static String formatAdPrice(String price) {
        String retVal = "";

        if (price != null && !price.isEmpty()) {
            if (containsDigit(price)) {
                try {
                    return formatCurrency(Float.valueOf(price));
                } catch (NumberFormatException e) {
                    return price;
                }
            }
            else {
                return price;
            }
        }

        return retVal;
    }

    private static String formatCurrency(float price) {
        String currency = NumberFormat.getCurrencyInstance(Locale.US).format(price);

        // Whole amounts lose their cents: 2.0f formats as "$2.00" and returns "$2", while 2.5f
        // stays "$2.50".
        if (currency.endsWith(".00")) {
            int centsIndex = currency.lastIndexOf(".00");

            if (centsIndex != -1) {
                currency = currency.substring(0, centsIndex);
            }
        }
        return currency;
    }
}
