/*
 * Copies the content behind a Uri into a local temporary file and returns that file. from first
 * resolves a display name through getFileName, then splits it into a name and an extension with
 * splitFileName. It creates a temp file, renames it to the display name when that name is usable,
 * and streams the bytes in through copy. The file is marked for deletion when the JVM exits.
 */
package com.evvotia.android.ticket.javautil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GetFilePath {
    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Wrapping the name in new File(...).getName() drops anything up to the last separator, so
     * only the final name component is used.
     */
    public static File from(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        String fileName = new File(getFileName(context, uri)).getName();

        String[] splitName = splitFileName(fileName);
        // The prefix is the name plus "tempFile", at least 8 characters, which meets
        // createTempFile's 3-character minimum prefix even for names such as ".hidden".
        File tempFile = File.createTempFile(splitName[0] + "tempFile", splitName[1]);
        if (isPlainFileName(fileName)) {
            tempFile = rename(tempFile, fileName);
        }
        // Registered after the rename so that the file finally returned is the one deleted at
        // exit.
        tempFile.deleteOnExit();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Both streams are closed in finally, so they are released even when copy throws.
        try {
            if (inputStream != null) {
                copy(inputStream, out);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return tempFile;
    }

    private static boolean isPlainFileName(String fileName) {
        return !fileName.isEmpty() && !fileName.equals(".") && !fileName.equals("..");
    }

    /**
     * Splits at the last dot, for example "photo.final.jpg" into "photo.final" and ".jpg". A name
     * with no dot, such as "README", gets an empty extension.
     */
    private static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        return new String[]{name, extension};
    }

    /**
     * For content Uris the provider's DISPLAY_NAME column is used. Otherwise, or when that lookup
     * gives nothing, the last path segment is used, for example "report.pdf" from
     * "/storage/docs/report.pdf".
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme()
                .equals("content")) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    private static File rename(File file, String newName) {
        File newFile = new File(file.getParent(), newName);
        if (!newFile.equals(file)) {
            // An existing file with the target name is deleted first, because renameTo may fail
            // when the target exists.
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + newName + " file");
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + newName);
            }
        }
        return newFile;
    }

    /**
     * Reads in 4 KB chunks until end of stream, writing only the r bytes actually read each time.
     * It returns the total byte count, which from does not use.
     */
    private static long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == EOF) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

}
