/*
 * Lists three layout kinds: linear, grid and staggered.
 */
package com.zenlatia.sowar.customView.baserecyclerview.enums;

public enum RecyclerManagerType
{
    TYPE_LINEAR,
    TYPE_GRID,
    TYPE_STAGGERED
}
