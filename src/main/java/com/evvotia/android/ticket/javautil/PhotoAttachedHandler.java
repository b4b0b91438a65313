package com.evvotia.android.ticket.javautil;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;
import com.evvotia.android.ticket.models.Media;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoAttachedHandler {

    Fragment fragmentContext;
    FragmentActivity activity;
    private final OnFilterPhotoListener onFilterPhotoListener;
    private File file;
    private final FileValidationHandler fileValidationHandler;
    private GetDataFromStorageHandler getDataFromStorageHandler;

    public PhotoAttachedHandler(FragmentActivity activity, Fragment fragment, OnFilterPhotoListener onFilterPhotoListener) {
        fragmentContext = fragment;
        this.activity = activity;
        this.onFilterPhotoListener = onFilterPhotoListener;
        this.fileValidationHandler = new FileValidationHandler(JavaFunctions.getContext(activity, fragment));
        // The storage handler is built before photoHandler registers its result listener, so
        // photoHandler must be called before any result arrives.
        getDataFromStorageHandler = new GetDataFromStorageHandler(activity, fragment);
    }

    /**
     * when files attached this methods will work
     */
    public void photoHandler() {
        getDataFromStorageHandler.onEventsListener(new GetDataFromStorageHandler.OnIntentResultListener() {
            @Override
            public void onFileIntentResult(Intent data) {
                storageDataHandler(data);
            }
        });

    }


    /**
     * this function attached storage
     */
    public void intentToStorage() {
        getDataFromStorageHandler.intentToStorage();
    }

    /**
     * Condition for saving selected files from user, determine file is multiple or single and check each file uri with
     * proper validation
     *
     * @param data attached_list return value
     */
    private void storageDataHandler(Intent data) {
        ArrayList<Media> mediaArrayList = new ArrayList<>();
        // Several picks come in ClipData; a single pick comes only in getData().
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                //check arrived uri if is valid do something if invalid or null skip add to array and loop

                Media media = getCheckMediaStorageValidationHandler(data.getClipData().getItemAt(i).getUri());
                // Items whose uri could not be read are dropped, so the list can be shorter than
                // the selection, or empty.
                if (media != null) {
                    mediaArrayList.add(media);
                }

            }
        } else {
            Media media = getCheckMediaStorageValidationHandler(data.getData());
            if (media != null) {
                mediaArrayList.add(media);
            }
        }
        // Always called, even with an empty list.
        onFilterPhotoListener.onFileIntentResult(mediaArrayList);
    }

    /**
     * get media uri and determine is valid uri or not (call getCheckedMediaValidationHandler, those almost the same)
     *
     * @param uri media uri
     * @return checked media
     */
    private Media getCheckMediaStorageValidationHandler(Uri uri) {
        // The uri is resolved here and again in isMediaDataValid, so each check reads the file
        // path twice.
        Media media = getMediaFileFromUri(uri);
        return getCheckedMediaValidationHandler(media, uri);
    }

    /**
     * get media file and photo size that user want to upload and checks if file size valid and also check file type
     * (all this jobs done in FileValidationHandler) if file type or file size is invalid set boolean for this invalidation
     *
     * @param media selected media
     * @param uri   selected media uri
     * @return the media, marked when its size or format is invalid
     */
    private Media getCheckedMediaValidationHandler(Media media, Uri uri) {
        // A null media is returned as is when the uri cannot be resolved, and callers skip it.
        if (!isMediaDataValid(uri)) {
            return media;
        }
        // Size is checked before type, so a file that is both too big and of a wrong type shows
        // only the size error.
        if (!fileValidationHandler.isFileSizeValid(uri)) {
            media.setFileFormatOrSizeInvalid(true);
            // The size placeholder in the message is filled with the allowed size in MB.
            media.setErrorText(String.format(JavaFunctions.getTextFromStringXml(R.string.selectedFileIsBigFileErrorWithoutQotation),
                    JavaFunctions.threeDecimalDoubleFormat(TicketHandler.getMaxLimitSize())));
            return media;
        }
        if (!fileValidationHandler.isFileTypeValid(media.getPath())) {
            media.setFileFormatOrSizeInvalid(true);
            media.setErrorText(JavaFunctions.getTextFromStringXml(R.string.invalidFormatFileError));
        }
        return media;
    }

    /**
     * checks whether the uri can be converted to media
     *
     * @param uri selected media uri
     */
    private boolean isMediaDataValid(Uri uri) {
        return  getMediaFileFromUri(uri) != null;
    }

    /**
     * convert uri to media when any exception occurred this func return null
     *
     * @param uri uri of selected media
     * @return return media when uri or files is valid
     */
    private Media getMediaFileFromUri(Uri uri) {
        Media media;
        try {
            // Any IOException from reading the name or path makes this return null instead of
            // throwing.
            media = new Media(GetFilePath.getFileName(JavaFunctions.getMyApplicationContext(), uri), String.valueOf(GetFilePath.from(JavaFunctions.getMyApplicationContext(), uri)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return media;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public interface OnFilterPhotoListener {
        void onFileIntentResult(ArrayList<Media> mediaArrayList);
    }
}
