/*
 * File-system helpers: recursive deletion of a path, a one-level size sum of a folder's entries,
 * and a human-readable size string with two decimals.
 */
package com.ixnevio.driverlicense300.util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

public class CustomFile {
    /**
     * Returns true when the path is absent; a directory is removed only if every child was deleted
     * first, and requireNonNull throws when listFiles returns null.
     */
    public static Boolean deleteDir(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                int allItems = Objects.requireNonNull(dir.listFiles()).length;

                int deleted = 0;
                for (File f : Objects.requireNonNull(dir.listFiles())) {
                    deleted += deleteDir(f.getAbsolutePath()) ? 1 : 0;
                }

                return allItems == deleted && dir.delete();
            } else {
                return dir.delete();
            }
        }
        return true;
    }

    public static long getFolderSize(String path) {
        long size = 0;
        File dir = new File(path);

        if (dir.exists() && dir.isDirectory()) {
            for (File f : Objects.requireNonNull(dir.listFiles())) {
                // Only direct entries are summed; a subdirectory adds its own File.length(), not
                // the size of its contents.
                size += f.length();
            }
        }

        return size;
    }

    public static String formatFileSize(long sizeBytes) {
        double kb = sizeBytes / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;

        DecimalFormat df = new DecimalFormat("0.00");

        // Each test is strictly greater than 1.0, so 1024 bytes gives "1024.00 Bytes" while 1536
        // bytes gives "1.50 KB".
        if (tb > 1.0) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1.0) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1.0) {
            return df.format(mb).concat(" MB");
        } else if (kb > 1.0) {
            return df.format(kb).concat(" KB");
        } else {
            return df.format(sizeBytes).concat(" Bytes");
        }
    }
}
