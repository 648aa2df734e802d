/*
 * Deletes a directory tree depth first. clearCache applies this to the app's cache directory, so
 * the cache directory itself is deleted along with its contents.
 */
package app.equalizer.dialogs;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache directory.
 */
public final class CacheCleaner {
    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
    }

    /**
     * Deletes file, and first everything below it when it is a directory.
     */
    public static boolean deleteRecursive(File file) {
        // listFiles gives null for a plain file, which ends the recursion at the leaves.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // A directory can only be deleted once it is empty, so its children go first. The
        // children's results are ignored; only this file's result is returned.
        return file.delete();
    }
}
