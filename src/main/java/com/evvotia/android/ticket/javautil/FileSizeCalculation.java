/*
 * Turns a file's length on disk into megabytes and short display strings. calculateFileSize does
 * the bytes-to-MB conversion. getAllFileSize and getUploadedProgressInMb pass that value, whole or
 * scaled by a percentage, to getSpannedCalculatedFileSize for formatting.
 */
package com.evvotia.android.ticket.javautil;

import java.io.File;

public class FileSizeCalculation {

    /**
     * Scales the full size by the percentage done. For example, a 10.0 MB file at 40 percent gives
     * 4.0, shown as "4.0".
     */
    public static String getUploadedProgressInMb(String path,int percent) {
        double allFileSize=calculateFileSize(path);
        allFileSize=percent/100.0*allFileSize;
        return getSpannedCalculatedFileSize(allFileSize);
    }
    public static String getAllFileSize(String path) {
        double allFileSize=calculateFileSize(path);
        return getSpannedCalculatedFileSize(allFileSize);
    }

    /**
     * Truncates rather than rounds: 2.3456789 becomes "2.345". Anything at or below 0.01,
     * including the 0 from a missing file, shows as "0.01".
     */
    public static String getSpannedCalculatedFileSize(double allFileSize) {
        if (allFileSize <= 0.01) {
            return "0.01";
        } else {
            String fileSize = String.valueOf(allFileSize);
            return fileSize.length() > 5 ? fileSize.substring(0, 5) : fileSize;
        }
    }

    public static double calculateFileSize(String filePath) {
        // File.length() returns 0 for a path that does not exist, so the result is 0.0 MB in that
        // case.
        File file = new File(filePath);
        // Get length of file in bytes
        double fileSizeInBytes = file.length();
        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
        double fileSizeInKB = fileSizeInBytes / 1024;
        // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
        double fileSizeInMB = fileSizeInKB / 1024;
        return fileSizeInMB;
    }

}
