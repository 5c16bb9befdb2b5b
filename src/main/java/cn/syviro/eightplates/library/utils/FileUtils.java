/*
 * Supplies photo directories under external storage. The directories are created on demand when
 * first asked for. The path constants are computed once when the class loads, from the external
 * storage directory at that moment. getFolderTemp needs an instance, obtained through the lazily
 * created getInstance singleton. getPhotoFolder is static.
 */
package cn.syviro.eightplates.library.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static final String TAG = "FileUtil";
    public static FileUtils instances;

    public static FileUtils getInstance() {
        if (instances == null) {
            instances = new FileUtils();
        }
        return instances;
    }

    /**
     * Both values are captured at class load, so a later change in storage state is not seen.
     */
    private static final String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    private static final String SDStateString = android.os.Environment.getExternalStorageState();
    public static final String SAVE_SD_PHOTO_TEMP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EightPlates/image/_temp/";
    public static final String SAVE_SD_PHOTO_SAVE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EightPlates/image/";

    public String getFolderTemp()  {
        // The trailing separator is cut off before building the File. mkdirs also creates any
        // missing parent folders.
        File fileTemp = new File(SAVE_SD_PHOTO_TEMP.substring(0, SAVE_SD_PHOTO_TEMP.length()-1));
        if (!fileTemp.exists()) {
            fileTemp.mkdirs();
        }
        // The returned path keeps its trailing slash, so callers can append a file name directly.
        return SAVE_SD_PHOTO_TEMP;
    }

    public static File getPhotoFolder() {
        File file = new File(SAVE_SD_PHOTO_SAVE.substring(0, SAVE_SD_PHOTO_SAVE.length() - 1));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Unlike getFolderTemp, this returns the File, without a trailing separator.
        return file;
    }
}
