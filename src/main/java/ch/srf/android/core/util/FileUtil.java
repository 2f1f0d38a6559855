/*
 * Copies, lists and deletes file trees by recursing into directories. copyFromTo mirrors a file or
 * directory onto a destination, getFiles flattens every regular file under a root into a list of
 * Uris through a pluggable conversion, and delete removes children before their parent. The
 * methods share no state.
 */
package ch.srf.android.core.util;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * A plain file is streamed through a 1 KB buffer into dest, overwriting it; a directory is
     * recreated at dest and each child is copied recursively under the same name.
     */
    public static void copyFromTo(File src, File dest) throws IOException {
        if (!src.isDirectory()) {
            InputStream is = new FileInputStream(src);
            try {
                OutputStream os = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // The loop ends when read returns -1 at end of file.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        } else {
            if (!dest.exists())
                dest.mkdirs();

            for (File file : src.listFiles())
                copyFromTo(new File(src, file.getName()), new File(dest, file.getName()));
        }
    }

    public static List<Uri> getFiles(File root) {
        return getFiles(root, f -> Uri.fromFile(f));
    }

    public interface ToUri {
        Uri toUri(File file);
    }

    /**
     * Directories are descended depth-first and their files added in listing order; entries that
     * are neither file nor directory are skipped.
     */
    public static List<Uri> getFiles(File root, ToUri toUri) {
        List<Uri> fileUris = new ArrayList<>();

        for (File file : root.listFiles()) {
            if (file.isDirectory())
                fileUris.addAll(getFiles(file, toUri));
            else if (file.isFile())
                fileUris.add(toUri.toUri(file));
        }

        return fileUris;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; its boolean result is
     * not checked.
     */
    public static void delete(File file) {

        if (file.isDirectory())
            for (File f : file.listFiles())
                delete(f);

        file.delete();
    }

}
