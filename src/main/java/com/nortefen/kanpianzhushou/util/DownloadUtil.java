/*
 * Fetches a URL over HTTP into dir/fileName on a background thread named "download". When an
 * expected MD5 is supplied and the saved file matches it, AppDataManager's webReady flag is set.
 * Callers get no result or error back; the saved file and that flag are the only outcome.
 */
package com.nortefen.kanpianzhushou.util;

import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/** Downloads a file into a folder on a worker thread. */
public class DownloadUtil {

    /**
     * Returns false for null and for a path that names a directory.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The file's md5 in lower-case hex, or null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Writes two hex digits per byte, so the 16-byte digest yields 32 characters; a
                // byte of -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static void download(String url, String dir, String fileName) {
        downloadWithMd5(url, dir, fileName, null);
    }

    /** Downloads; when md5 is given and the file has it, AppDataManager's webReady is set. */
    public static void downloadWithMd5(final String url, final String dir, final String fileName, final String md5) {
        new Thread(() -> {
            File file = new File(dir, fileName);
            if (!fetch(url, file)) {
                return;
            }
            // A file whose hash cannot be computed yields null, which never matches. Letter case
            // is ignored, so an upper-case expected hash is accepted.
            if (md5 != null && md5.equalsIgnoreCase(getFileMd5(file))) {
                AppDataManager.getInstance().webReady = true;
            }
        }, "download").start();
    }

    private static boolean fetch(String url, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // For any status other than 200, the file is left untouched and false is returned.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Creates the folder before writing; an existing file of that name is overwritten.
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
