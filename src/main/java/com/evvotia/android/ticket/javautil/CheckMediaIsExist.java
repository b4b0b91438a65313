/*
 * Decides whether a picked media file duplicates one already in a list. Both the picked file and
 * each candidate must pass the same checks: not null, a non-blank file name, and not marked
 * uploaded. A match then needs an equal file name and an equal size in megabytes, read from disk
 * through FileSizeCalculation.
 */
package com.evvotia.android.ticket.javautil;

import com.evvotia.android.ticket.models.Media;

import java.util.ArrayList;

public class CheckMediaIsExist {

    /**
     * Returns false straight away for an invalid picked file. Otherwise it scans the list and
     * stops at the first matching entry.
     */
    public static boolean isImageExist(ArrayList<Media> uploadedImagesList, Media pickedFile) {
        if (!checkFileValidations(pickedFile)) {
            return false;
        }
        for (Media checkMedia : uploadedImagesList) {
            boolean isSourceFileValidated = checkFileValidations(checkMedia);
            // The short-circuit skips the two disk reads for entries that fail validation.
            boolean isMediaExistInList = isSourceFileValidated && isTargetFileExistInList(pickedFile, checkMedia);
            if (isSourceFileValidated && isMediaExistInList) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkFileValidations(Media checkMedia) {
        if (checkMedia == null) return false;
        if (!JavaFunctions.isStringValid(checkMedia.getFileName())) return false;
        // Entries flagged as uploaded never count as duplicates, and a picked file flagged as
        // uploaded never matches anything.
        if (checkMedia.isUploaded()) return false;
        return true;
    }

    private static boolean isTargetFileExistInList(Media pickedFile, Media uploadedFile) {
        double pickedFileSizeInMB = FileSizeCalculation.calculateFileSize(pickedFile.getPath());
        double uploadedFileSizeInMB = FileSizeCalculation.calculateFileSize(uploadedFile.getPath());
        // Both sizes come from the same bytes/1024/1024 formula, so files of equal byte length
        // compare equal. For example, two files of 2,097,152 bytes both give 2.0.
        return pickedFile.getFileName().equals(uploadedFile.getFileName()) && uploadedFileSizeInMB == pickedFileSizeInMB;
    }
}
