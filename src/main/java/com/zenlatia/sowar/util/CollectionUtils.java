/*
 * Turns a Bundle into a plain map with the same keys.
 */
package com.zenlatia.sowar.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class CollectionUtils {

    /**
     * Copies every entry of the bundle into a new map under the same key.
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        // An empty bundle gives an empty map; a null one throws on keySet.
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
