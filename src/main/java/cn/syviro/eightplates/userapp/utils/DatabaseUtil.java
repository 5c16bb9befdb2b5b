package cn.syviro.eightplates.userapp.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseUtil {
    public static String DB_PATH = "/data/data/cn.syviro.eightplates.userapp/databases/";

    /**
     * Copies the bundled eight_plates.db from assets into the databases directory only when no
     * copy exists yet, so an existing file is never overwritten.
     */
    public static void packDataBase(Context context) {
        File data = new File(DB_PATH + "eight_plates.db");
        if (!data.exists()) {

            File f = new File(DB_PATH);
            if (!f.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                f.mkdir();
            }
            try {
                //get the input stream and the source file asset (src file in assets dir)
                InputStream myInput = context.getAssets().open("eight_plates.db");
                String outFileName = DB_PATH + "eight_plates.db";
                //open the output stream and the destination file (in the target dir)
                OutputStream myOutput = new FileOutputStream(outFileName);
                //transfer bytes from the input stream into the output stream
                byte buffer[] = new byte[1024];
                int length;
                // read returns -1 at end of stream; data is copied in chunks of up to 1024 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close and clear the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (Exception e) {
                // Failures are only logged, and the method returns normally.
                e.printStackTrace();
            }
        }
    }
}
