package com.valmetor.partner.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Folder size and clearing for the cache screen.
 */
public class FileUtil {

    /** Deletes what is inside path, and path itself when deleteSelf is true. */
    public static void deleteRecursively(String path, boolean deleteSelf) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getPath(), true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Size of the folder as text: B, KB, MB or GB with up to two decimals. */
    public static String getFormattedFolderSize(File file) {
        double size = getFolderSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(size) + units[unit];
    }
}
