package com.privavo.android.util.scutils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;

import com.privavo.android.interfaces.DownLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import okhttp3.ResponseBody;

/**
 * Writing downloads to disk, registering files with the media store, and re-saving a video so that
 * its MD5 differs.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Streams body into dir/fileName, reporting the percent written, then the file's absolute path;
     * a failure deletes the partial file and reports its message.
     */
    public static void writeResponseToDisk(String dir, String fileName, ResponseBody body, DownLoadListener listener) {
        File file = new File(dir, fileName);
        listener.onStart();
        try (InputStream in = body.byteStream()) {
            // The folder is made first, because FileOutputStream fails when it is missing. A
            // folder that already exists is fine.
            file.getParentFile().mkdirs();
            // contentLength is -1 when the length is unknown, and then no progress is reported.
            copy(in, file, body.contentLength(), listener);
        } catch (IOException e) {
            // No partial file is kept. onFinish is reached only after a full copy.
            file.delete();
            listener.onFail(e.getMessage());
            return;
        }
        listener.onFinish(file.getAbsolutePath());
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Copies the video into the app's folder under Movies and appends random bytes after it, which
     * players ignore, so the copy's MD5 differs from the source's.
     */
    public static void modifyVideoMD5(Context context, ParcelFileDescriptor descriptor, DownLoadListener listener) throws FileNotFoundException {
        // Each call gets a fresh name from the current milliseconds. The source is only read,
        // never written.
        File file = new File(FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/素材浏览器", System.currentTimeMillis() + ".mp4");
        listener.onStart();
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            file.getParentFile().mkdirs();
            copy(in, file, descriptor.getStatSize(), listener);
            // Sixteen random bytes go after the copied video. The rest of the copy is byte for
            // byte the source.
            byte[] tail = new byte[16];
            new SecureRandom().nextBytes(tail);
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(tail);
            }
            descriptor.close();
        } catch (IOException e) {
            file.delete();
            listener.onFail(e.getMessage());
            return;
        }
        listener.onFinish(file.getAbsolutePath());
    }

    private static void copy(InputStream in, File file, long total, DownLoadListener listener) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Progress is sent only when the whole percent changes, so there are at most about
                // 101 calls. An 819200-byte file read 8192 bytes at a time steps one percent per
                // read. done is a long, so done * 100 can't overflow past about 21 million bytes.
                if (total > 0 && done * 100 / total != percent) {
                    percent = (int) (done * 100 / total);
                    listener.onProgress(percent);
                }
            }
        }
    }
}
