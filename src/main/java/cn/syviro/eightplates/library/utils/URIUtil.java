/*
 * Resolves a uri to a file path. A file uri gives its path directly, a content uri is queried for
 * the media DATA column, and any other scheme yields null.
 */
package cn.syviro.eightplates.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class URIUtil {

    /**
     * The file path behind a file:// or content:// uri, or null.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Try-with-resources closes the cursor. A null or empty cursor falls through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // A provider without the DATA column makes getColumnIndexOrThrow throw, and
                    // that ends as null.
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
