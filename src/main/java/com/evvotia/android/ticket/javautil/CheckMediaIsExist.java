package com.evvotia.android.ticket.javautil;

import com.evvotia.android.ticket.models.Media;

import java.util.ArrayList;

public class CheckMediaIsExist {

    public static boolean isImageExist(ArrayList<Media> uploadedImagesList, Media cameraSortedFile) {
        if (!checkFileValidations(cameraSortedFile)) {
            return false;
        }
        for (Media checkMedia : uploadedImagesList) {
            boolean isSourceFileValidated = checkFileValidations(checkMedia);
            boolean isMediaExistInList = isSourceFileValidated && isTargetFileExistInList(cameraSortedFile, checkMedia);
            if (isSourceFileValidated && isMediaExistInList) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkFileValidations(Media checkMedia) {
        if (checkMedia == null) return false;
        if (!JavaFunctions.isStringValid(checkMedia.getFileName())) return false;
        if (checkMedia.isUploaded()) return false;
        return true;
    }

    private static boolean isTargetFileExistInList(Media cameraSortedFile, Media uploadedFile) {
        double cameraFileSizeInMG = FileSizeCalculation.calculateFileSize(cameraSortedFile.getPath());
        double uploadedFileSizeInMG = FileSizeCalculation.calculateFileSize(uploadedFile.getPath());
        return cameraSortedFile.getFileName().equals(uploadedFile.getFileName()) && uploadedFileSizeInMG == cameraFileSizeInMG;
    }
}
