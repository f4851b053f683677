package fileutil;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: existence, folders (make, clear, delete), copying a stream, unpacking a zip,
 * and file names (title without extension, a renamed copy).
 */
public class FileUtils2 {

    private static final int BUFFER_SIZE = 8 * 1024;

    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean makeDirs(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirs(String path) {
        return makeDirs(path);
    }

    public static boolean createDir(String path) {
        return makeDirs(path);
    }

    /** Deletes what the folder holds; the folder stays. */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDir(file);
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    /** Copies the input into the output and closes both; false when it failed. */
    public static boolean copyStream(OutputStream out, InputStream in) {
        if (out == null || in == null) {
            return false;
        }
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Unpacks the zip into the folder (made when missing); entries leaving the folder are skipped. */
    public static boolean unzip(String zipPath, String targetDir) {
        if (zipPath == null || targetDir == null) {
            return false;
        }
        File target = new File(targetDir);
        makeDirs(targetDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = target.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file name without its extension. */
    public static String getFileTitle(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** The file name without folder and without characters a file name can't hold. */
    public static String formatFileName(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = new File(fileName).getName();
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * A copy of the file named newName (its extension kept) in the app's cache folder; the file
     * itself when newName is empty or the copy failed.
     */
    public static File getRenamedFile(Context context, String path, String newName) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        if (newName == null || newName.trim().isEmpty() || context == null) {
            return source;
        }
        String name = formatFileName(newName.trim());
        int dot = source.getName().lastIndexOf('.');
        if (dot > 0 && !name.contains(".")) {
            name = name + source.getName().substring(dot);
        }
        File dir = new File(context.getCacheDir(), "rename");
        makeDirs(dir.getAbsolutePath());
        File target = new File(dir, name);
        try {
            if (copyStream(new FileOutputStream(target), new FileInputStream(source))) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return source;
    }
}
