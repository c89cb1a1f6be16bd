/*
 * Moves and copies files by path, creating the target's parent folders first and reporting success
 * as a boolean instead of throwing.
 */
package pl.wm.mobilneapi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelpers {

    // Renames the file, or copies and deletes it across storages.
    public static boolean moveFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        // The source is deleted only after a full copy. If both the rename and the copy fail,
        // false is returned and the source stays in place.
        return new File(from).renameTo(target) || (copyFile(from, to) && new File(from).delete());
    }

    public static boolean copyFile(String from, String to) {
        new File(to).getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no bytes.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            // A failed copy can leave a partial target file behind.
            return false;
        }
    }
}
