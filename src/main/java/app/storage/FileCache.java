/*
 * Writes strings to files in the app's external cache directory and finds a cached file's path by
 * name. findFilePath rescans the directory on every call, recording subdirectory names and
 * top-level files by name, and returns the first match.
 */
package app.storage;

import android.util.Log;

import com.valmetor.partner.MoGuApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.IOUtil;

public class FileCache {
    private static final String TAG = FileCache.class.getName();

    List<HashMap<String, File>> fileMaps;
    List<String> dirNames;
    public static FileCache instance;

    /**
     * Returns instance when it has been set; otherwise it builds a new FileCache with empty lists.
     */
    public static FileCache getInstance() {
        if (instance!=null)
            return instance;
        else
            return new FileCache();
    }

    public FileCache() {
        fileMaps = new ArrayList<HashMap<String, File>>();
        dirNames = new ArrayList<String>();
    }

    public void writeFile(String data, String fileName) {
        File cacheFile = new File(MoGuApplication.getInstance().getExternalCacheDir() + "/" + fileName);
        try {
            // FileOutputStream replaces any existing file of that name. An IOException is logged
            // and swallowed, so callers are not told that the write failed.
            FileOutputStream out = new FileOutputStream(cacheFile);
            IOUtil.writeStr(out, data);
            out.close();
        } catch (IOException e) {
            Log.d(TAG, "write " + cacheFile.getAbsolutePath() + " data failed!");
            e.printStackTrace();
        }
    }

    public void scanCacheDir() {

        File cacheDir = MoGuApplication.getInstance().getExternalCacheDir();
        File[] files = cacheDir.listFiles();
        HashMap<String, File> fileMap = new HashMap<String, File>();
        // Only entries directly in the cache directory are looked at, so files inside
        // subdirectories are not found.
        for (File file : files) {
            if (file.isDirectory()) {
                dirNames.add(file.getName());
            } else {
                fileMap.put(file.getName(), file);
                fileMaps.add(fileMap);
            }
        }
    }

    public String findFilePath(String fileName) {
        scanCacheDir();
        for (HashMap<String,File> map: fileMaps) {
            File file = map.get(fileName);
            if (file!=null){
                return file.getPath();
            }
        }
        return null;
    }
}
