/*
 * Two main categories; SharedAlbums likewise keeps a sowar list and a tahne2at list.
 */
package com.zenlatia.sowar.model.enums;

public enum MainCategoryType {
    SOWAR,
    TAHNE2AT
}
