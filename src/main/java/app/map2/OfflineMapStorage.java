/*
 * Builds the directory path for offline map data under external storage, creating two nested
 * folders when they are missing.
 */
package app.map2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OfflineMapStorage {

    public static String getOfflineMapDir(Context content) {
        // Stays empty unless external storage is mounted, so callers must handle an empty result.
        String rootPath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File data = Environment.getExternalStorageDirectory();
            String filepath = data+"/amapmogubanlv";
            File file = new File(filepath);
            if (!file.exists()) {
                file.mkdir();
            }
            // The second folder sits inside the first; mkdir creates only one level, so the parent
            // is made first.
            String mapPath = filepath+"/offlineMap";
            file = new File(mapPath);
            if (!file.exists()) {
                file.mkdir();
            }
            // The trailing slash lets callers append a file name directly.
            rootPath = file.toString()+"/";
        }
        return rootPath;
    }
}
