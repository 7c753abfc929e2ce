/*
 * Holds the settings for a page placeholder, with one group of fields for the empty state and one
 * for the error state. A config can come from the full constructor, from the no-argument
 * constructor plus setters, or from Builder. Builder records which of the three defaulted values
 * were set, so build can substitute -1, -1 and true for the rest. The no-argument constructor and
 * build take those values from the same default methods, so changing one default changes both
 * paths.
 */
package com.zenlatia.sowar.customView.pageplaceholder;

import android.support.annotation.DrawableRes;

public class PagePlaceHolderConfig {

    //common
    public boolean showWinfoozPlaceHolderIcon;
    //empty state placeholder
    @DrawableRes
    public int placeHolderImg;
    /**
     * CharSequence rather than String, so the main message can carry styled text; the other
     * messages and actions are plain strings.
     */
    public CharSequence placeHolderMainMsg;
    public String placeholderSubMsg;
    public String placeholderMainAction;
    //error state placeholder
    @DrawableRes
    public int errorPlaceholderImg;
    public String errorPlaceholderMsg;
    public String errorPlaceholderCustomAction;
    /**
     * Defaults to true in both the no-argument constructor and Builder.build, unlike the other
     * booleans, which default to false.
     */
    public boolean showTapToRetryAction;

    public boolean showFloatingButtonArrow;

    /**
     * Stores every argument as given, with no checks; Builder.build calls this after resolving
     * defaults.
     */
    public PagePlaceHolderConfig(boolean showWinfoozPlaceHolderIcon, @DrawableRes int placeHolderImg,
                                 CharSequence placeHolderMainMsg, String placeholderSubMsg,
                                 String placeholderMainAction, int errorPlaceholderImg, String errorPlaceholderMsg,
                                 String errorPlaceholderCustomAction, boolean showTapToRetryAction,
                                 boolean showFloatingButtonArrow) {
        this.showWinfoozPlaceHolderIcon = showWinfoozPlaceHolderIcon;
        this.placeHolderImg = placeHolderImg;
        this.placeHolderMainMsg = placeHolderMainMsg;
        this.placeholderSubMsg = placeholderSubMsg;
        this.placeholderMainAction = placeholderMainAction;
        this.errorPlaceholderImg = errorPlaceholderImg;
        this.errorPlaceholderMsg = errorPlaceholderMsg;
        this.errorPlaceholderCustomAction = errorPlaceholderCustomAction;
        this.showTapToRetryAction = showTapToRetryAction;
        this.showFloatingButtonArrow = showFloatingButtonArrow;
    }

    /**
     * Sets only the three defaulted values; every other field keeps Java's default, so the
     * booleans are false and the messages and actions are null.
     */
    public PagePlaceHolderConfig() {
        this.placeHolderImg = defaultPlaceHolderImg();
        this.errorPlaceholderImg = defaultErrorPlaceholderImg();
        this.showTapToRetryAction = defaultShowTapToRetryAction();
    }

    public static Builder builder() {
        return new Builder();
    }

    // Defaults used by the builder when a value was never set
    public static int builderDefaultPlaceHolderImg() {
        return defaultPlaceHolderImg();
    }

    public static int builderDefaultErrorPlaceholderImg() {
        return defaultErrorPlaceholderImg();
    }

    public static boolean builderDefaultShowTapToRetryAction() {
        return defaultShowTapToRetryAction();
    }

    /**
     * Plain accessors and setters follow, none of which validates its argument.
     */
    public String getErrorPlaceholderCustomAction() {
        return errorPlaceholderCustomAction;
    }

    public int getErrorPlaceholderImg() {
        return errorPlaceholderImg;
    }

    public String getErrorPlaceholderMsg() {
        return errorPlaceholderMsg;
    }

    public int getPlaceHolderImg() {
        return placeHolderImg;
    }

    public CharSequence getPlaceHolderMainMsg() {
        return placeHolderMainMsg;
    }

    public String getPlaceholderMainAction() {
        return placeholderMainAction;
    }

    public String getPlaceholderSubMsg() {
        return placeholderSubMsg;
    }

    public boolean isShowFloatingButtonArrow() {
        return showFloatingButtonArrow;
    }

    public boolean isShowTapToRetryAction() {
        return showTapToRetryAction;
    }

    public boolean isShowWinfoozPlaceHolderIcon() {
        return showWinfoozPlaceHolderIcon;
    }

    public void setErrorPlaceholderCustomAction(String errorPlaceholderCustomAction) {
        this.errorPlaceholderCustomAction = errorPlaceholderCustomAction;
    }

    public void setErrorPlaceholderImg(int errorPlaceholderImg) {
        this.errorPlaceholderImg = errorPlaceholderImg;
    }

    public void setErrorPlaceholderMsg(String errorPlaceholderMsg) {
        this.errorPlaceholderMsg = errorPlaceholderMsg;
    }

    public void setPlaceHolderImg(int placeHolderImg) {
        this.placeHolderImg = placeHolderImg;
    }

    public void setPlaceHolderMainMsg(CharSequence placeHolderMainMsg) {
        this.placeHolderMainMsg = placeHolderMainMsg;
    }

    public void setPlaceholderMainAction(String placeholderMainAction) {
        this.placeholderMainAction = placeholderMainAction;
    }

    public void setPlaceholderSubMsg(String placeholderSubMsg) {
        this.placeholderSubMsg = placeholderSubMsg;
    }

    public void setShowFloatingButtonArrow(boolean showFloatingButtonArrow) {
        this.showFloatingButtonArrow = showFloatingButtonArrow;
    }

    public void setShowTapToRetryAction(boolean showTapToRetryAction) {
        this.showTapToRetryAction = showTapToRetryAction;
    }

    public void setShowWinfoozPlaceHolderIcon(boolean showWinfoozPlaceHolderIcon) {
        this.showWinfoozPlaceHolderIcon = showWinfoozPlaceHolderIcon;
    }

    /**
     * -1 is the value an unset empty-state image gets, whether from the no-argument constructor or
     * from a Builder whose image was never set.
     */
    public static int defaultPlaceHolderImg() {
        return -1;
    }

    public static int defaultErrorPlaceholderImg() {
        return -1;
    }

    /**
     * true, so a placeholder offers retry unless the setter, the Builder or the full constructor
     * turns it off.
     */
    public static boolean defaultShowTapToRetryAction() {
        return true;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls chain; build does
     * not reset any field, so a builder can be built again.
     */
    public static class Builder {
        //common
        public boolean showWinfoozPlaceHolderIcon;
        //empty state placeholder
        @DrawableRes
        public int placeHolderImg;
        /**
         * Set flags record an explicit call, so a value equal to the Java default, such as image 0
         * or retry false, is kept instead of being replaced by the config default.
         */
        public boolean placeHolderImgSet;
        public CharSequence placeHolderMainMsg;
        public String placeholderSubMsg;
        public String placeholderMainAction;
        //error state placeholder
        @DrawableRes
        public int errorPlaceholderImg;
        public boolean errorPlaceholderImgSet;
        public String errorPlaceholderMsg;
        public String errorPlaceholderCustomAction;
        public boolean showTapToRetryAction;
        public boolean showTapToRetryActionSet;

        public boolean showFloatingButtonArrow;

        /**
         * For each of the three flagged values, build uses the stored value if its flag is set and
         * the config default otherwise; all other fields pass straight through. Example:
         * builder().placeHolderImg(0).build() keeps image 0, while builder().build() gives images
         * -1 and -1 and retry true, with the other booleans false and the strings null.
         */
        public PagePlaceHolderConfig build() {
            int $placeHolderImg = placeHolderImg;
            int placeHolderImg$value = !placeHolderImgSet ? PagePlaceHolderConfig.builderDefaultPlaceHolderImg() : $placeHolderImg;
            int $errorPlaceholderImg = errorPlaceholderImg;
            int errorPlaceholderImg$value = !errorPlaceholderImgSet ? PagePlaceHolderConfig.builderDefaultErrorPlaceholderImg() : $errorPlaceholderImg;
            boolean $showTapToRetryAction = showTapToRetryAction;
            boolean showTapToRetryAction$value = !showTapToRetryActionSet ? PagePlaceHolderConfig.builderDefaultShowTapToRetryAction() : $showTapToRetryAction;
            // Arguments are positional and must follow the constructor's parameter order; the two
            // image ints and the several String parameters would still compile if swapped.
            return new PagePlaceHolderConfig(showWinfoozPlaceHolderIcon, placeHolderImg$value, placeHolderMainMsg, placeholderSubMsg, placeholderMainAction, errorPlaceholderImg$value, errorPlaceholderMsg, errorPlaceholderCustomAction, showTapToRetryAction$value, showFloatingButtonArrow);
        }

        /**
         * No set flag here: an explicit false and a setter never called give the same result,
         * because build passes the field through unchanged.
         */
        public PagePlaceHolderConfig.Builder showWinfoozPlaceHolderIcon(boolean showWinfoozPlaceHolderIcon) {
            this.showWinfoozPlaceHolderIcon = showWinfoozPlaceHolderIcon;
            return this;
        }

        public PagePlaceHolderConfig.Builder placeHolderImg(int placeHolderImg) {
            this.placeHolderImg = placeHolderImg;
            placeHolderImgSet = true;
            return this;
        }

        public PagePlaceHolderConfig.Builder placeHolderMainMsg(CharSequence placeHolderMainMsg) {
            this.placeHolderMainMsg = placeHolderMainMsg;
            return this;
        }

        public PagePlaceHolderConfig.Builder placeholderSubMsg(String placeholderSubMsg) {
            this.placeholderSubMsg = placeholderSubMsg;
            return this;
        }

        public PagePlaceHolderConfig.Builder placeholderMainAction(String placeholderMainAction) {
            this.placeholderMainAction = placeholderMainAction;
            return this;
        }

        public PagePlaceHolderConfig.Builder errorPlaceholderImg(int errorPlaceholderImg) {
            this.errorPlaceholderImg = errorPlaceholderImg;
            errorPlaceholderImgSet = true;
            return this;
        }

        public PagePlaceHolderConfig.Builder errorPlaceholderMsg(String errorPlaceholderMsg) {
            this.errorPlaceholderMsg = errorPlaceholderMsg;
            return this;
        }

        public PagePlaceHolderConfig.Builder errorPlaceholderCustomAction(String errorPlaceholderCustomAction) {
            this.errorPlaceholderCustomAction = errorPlaceholderCustomAction;
            return this;
        }

        /**
         * showTapToRetryAction(false) sets the flag, so build yields false instead of the true
         * default.
         */
        public PagePlaceHolderConfig.Builder showTapToRetryAction(boolean showTapToRetryAction) {
            this.showTapToRetryAction = showTapToRetryAction;
            showTapToRetryActionSet = true;
            return this;
        }

        public PagePlaceHolderConfig.Builder showFloatingButtonArrow(boolean showFloatingButtonArrow) {
            this.showFloatingButtonArrow = showFloatingButtonArrow;
            return this;
        }

        /**
         * Prints the builder's raw fields, so an unset image shows 0 and an unset retry shows
         * false, not the values build would use.
         */
        @Override
        public String toString() {
            return "PagePlaceHolderConfig.Builder(showBrandPlaceHolderIcon=" + this.showWinfoozPlaceHolderIcon + ", placeHolderImg=" + this.placeHolderImg + ", placeHolderMainMsg=" + this.placeHolderMainMsg + ", placeholderSubMsg=" + this.placeholderSubMsg + ", placeholderMainAction=" + this.placeholderMainAction + ", errorPlaceholderImg=" + this.errorPlaceholderImg + ", errorPlaceholderMsg=" + this.errorPlaceholderMsg + ", errorPlaceholderCustomAction=" + this.errorPlaceholderCustomAction + ", showTapToRetryAction=" + this.showTapToRetryAction + ", showFloatingButtonArrow=" + this.showFloatingButtonArrow + ")";
        }
    }
}
