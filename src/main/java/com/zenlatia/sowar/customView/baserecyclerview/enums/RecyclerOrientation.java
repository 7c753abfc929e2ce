/*
 * Lists two directions, vertical and horizontal, as plain constants.
 */
package com.zenlatia.sowar.customView.baserecyclerview.enums;

public enum RecyclerOrientation
{
    VERTICAL,
    HORIZONTAL
}
