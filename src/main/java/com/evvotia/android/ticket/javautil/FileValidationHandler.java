/*
 * Checks a picked file against the size limit and format list stored in the TicketFiles record of
 * the local repository. Both checks return false when that record is missing or its relevant field
 * is empty or zero, so nothing passes until the record is present.
 */
package com.evvotia.android.ticket.javautil;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.database.entities.TicketFiles;

import java.util.regex.Pattern;

public class FileValidationHandler {

    FragmentActivity activity;

    public FileValidationHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isFileSizeValid(Uri fileUri) {
        /*
         * checking the selected file size (based on uri)
         * against the allowed max file size */
        TicketFiles ticketFiles = JavaFunctions.getTicketFilesFromDataBase();
        if (ticketFiles == null) {
            return false;
        }
        // The maximum is compared with a size in kilobytes, so it is treated as a KB value.
        double allowedMaxSize = ticketFiles.getAllowedMaxSize();
        if (allowedMaxSize == 0) {
            return false;
        }
        double fileSize =
                JavaFunctions.getImageSizeFromUriInKiloByte(JavaFunctions.getMyApplicationContext(), fileUri);
        // A size exactly at the maximum still passes. For example, a 3 MB file is 3072 KB, which
        // fails against a maximum of 2048.
        if (fileSize > allowedMaxSize) {
            return false;
        }
        return true;
    }

    public boolean isFileTypeValid(String pickedImagePath) {
        /*******will check if file type is available in allowed list*****/
        TicketFiles ticketFiles = JavaFunctions.getTicketFilesFromDataBase();
        if (ticketFiles == null) {
            return false;
        }
        String allowedFormats = ticketFiles.getAllowedFormats();
        if (!JavaFunctions.isStringValid(allowedFormats)) {
            return false;
        }
        // Splitting on quote, comma, period, asterisk and double-quote turns a list such as
        // "'jpg','png'" into the bare extensions "jpg" and "png".
        String[] explodedString = Pattern.compile("[\\*',.\"]").split(allowedFormats);
        for (String supportedFile : explodedString) {
            // Splitting "'jpg','png'" leaves empty pieces, which every path ends with.
            if (JavaFunctions.isStringValid(supportedFile) && pickedImagePath.endsWith(supportedFile)) {
                return true;
            }
        }
        return false;
    }
}
