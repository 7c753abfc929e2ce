/*
 * Stores a single object with Java serialization in a fixed GCM/cache folder inside the app's
 * internal files directory, and reads it back as a map. REMOTE_CONFIG_FILE_NAME is a file name
 * constant that callers pass as fileName.
 */
package com.zenlatia.sowar.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FileUtil {
    public static final String REMOTE_CONFIG_FILE_NAME = "cache_r.m";

    public static Map<String, Object> read(@NotNull Context context, String fileName) {
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "GCM/cache");
        Map<String, Object> result = null;

        // Any failure, such as a missing file or unreadable content, is printed and the method
        // returns null, so callers must handle a null map.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file + File.separator + fileName))) {
            // If the stored object is not a Map, the cast throws ClassCastException, which the
            // catch below turns into a null result.
            result = (Map<String, Object>) in.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static boolean write(@NotNull Context context, Object object, String fileName) {
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "GCM/cache");
        // The folder is created on the first write; read never creates it.
        if (!file.exists())
            file.mkdirs();

        // Overwrites any existing file of that name. Returns false if opening the file or
        // serializing fails, for example when the object is not Serializable.
        try (ObjectOutput out = new ObjectOutputStream(new FileOutputStream(file + File.separator + fileName))) {
            out.writeObject(object);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
