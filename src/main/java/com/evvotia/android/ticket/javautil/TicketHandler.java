/*
 * Manages ticket file attachments. It reads attachment limits from the local database, collects
 * picked files into a media list shown in a RecyclerView, uploads them one by one as multipart
 * requests with progress shown per row, and asks the server to complete the ticket once every
 * valid file is uploaded. Uploading is a chain: uploadFile handles the media at the current
 * position, and each success or error callback moves position forward and calls uploadFile again
 * until it passes the end of the list. The medias list, position, ticketId and the canceled flag
 * are shared by all these steps, so setTicketId must be called before uploading starts. The class
 * also builds validation messages and backgrounds for the ticket text inputs.
 */
package com.evvotia.android.ticket.javautil;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.database.entities.TicketFiles;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.model.ErrorMessage;
import com.evvotia.android.model.UserMessage;
import com.evvotia.android.ticket.adapters.AddTicketFileProgressAdapter;
import com.evvotia.android.ticket.models.CompleteTicketResponse;
import com.evvotia.android.ticket.models.Media;
import com.evvotia.android.ticket.webservice.UploadFileApiClient;
import com.evvotia.android.util.MyApplication;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Nothing ever sets the canceled flag back to false, so once disableAllRequests runs, this
 * instance starts no further upload or completion steps.
 */
public class TicketHandler {

    /**
     * Receives the upload and completion outcomes. Only onCompletelyFinishedSuccessfully has to be
     * implemented; the other callbacks have empty defaults.
     */
    private final OnTicketHandlerListener onTicketHandlerListener;
    private final RecyclerView recyclerView;

    /**
     * The three input-type tags are the values that getErrorTextViewMinimumLengthError switches on
     * to pick a minimum-length rule.
     */
    public static final String ADD_REPLY_INPUT_TYPE = "add_reply_desc_input_type";
    public static final String ADD_TICKET_DESC_INPUT_TYPE = "add_ticket_desc_input_type";
    public static final String ADD_TICKET_SUBJECT_INPUT_TYPE = "add_ticket_subject_input_type";
    public static final String TICKET_CODE = "ticketCode";
    public static final String IS_FROM_ADD_TICKET = "isFromAddTicket";

    private final FragmentActivity activity;
    /**
     * May be null, in which case views are looked up from the activity's decor view instead of the
     * fragment's view.
     */
    private final Fragment fragmentContext;


    private NestedScrollView nested_filesAttach;
    /**
     * Each media's index matches the index of its RecyclerView row; upload, icon and numbering
     * code all look up row views by this shared index.
     */
    private final ArrayList<Media> medias = new ArrayList<>();
    /**
     * deleteItemFromListHandler only removes items while this is true, so rows cannot shift under
     * an upload that is still running.
     */
    private boolean isUploadProgressEnded = false;
    private PhotoAttachedHandler photoAttachedHandler;
    /**
     * Created only when ticket file settings exist in the database.
     */
    private FileCountLimitErrorHandler fileCountLimitErrorHandler;
    private int ticketId;
    /**
     * Both calls are kept in fields so that disableAllRequests can cancel whichever one is in
     * flight.
     */
    private Call<ApiResponse<UserMessage>> callSendTicketByFile;
    private Call<ApiResponse<CompleteTicketResponse>> callCompleteTicket;
    /**
     * Index of the media being uploaded. Callbacks move it forward, and it is reset to 0 when a
     * run ends without full success or after the completion request.
     */
    private int position;
    /**
     * Checked before each upload step and inside callbacks, so a canceled chain stops touching
     * views and starts no further requests.
     */
    boolean isAllRequestsCanceled;

    public interface OnTicketHandlerListener {
        default void onTicketSendResult() {
        }

        void onCompletelyFinishedSuccessfully(CompleteTicketResponse completeTicketResponse);

        default void onMediaDataListChanged() {
        }

        default void onRetry() {
        }

        default void onTicketFilesDataLoadedFromDatabase(TicketFiles ticketFiles) {
        }
    }


    /**
     * findView and initTicketFiles call getParentView, so a fragment passed here must already have
     * its view created.
     */
    public TicketHandler(FragmentActivity activity,
                         Fragment fragmentContext,
                         RecyclerView recyclerView,
                         OnTicketHandlerListener onTicketHandlerListener) {
        this.activity = activity;
        this.onTicketHandlerListener = onTicketHandlerListener;
        this.fragmentContext = fragmentContext;
        this.recyclerView = recyclerView;

        // Starts in the ended state, so items can be deleted before any upload has begun.
        setUploadProgressEnded(true);

        initPhotoAttach();
        findView();
        initTicketFiles();
    }


    /**
     * The listener gets the stored settings before the count-limit handler is built from those
     * same settings.
     */
    private void initTicketFiles() {
        TicketFiles ticketFiles = JavaFunctions.getTicketFilesFromDataBase();
        if (ticketFiles != null) {
            onTicketHandlerListener.onTicketFilesDataLoadedFromDatabase(ticketFiles);
            initFileCountLimitErrorHandler();
        }
    }

    private void initFileCountLimitErrorHandler() {
        fileCountLimitErrorHandler =
                new FileCountLimitErrorHandler(activity, getParentView());
        fileCountLimitErrorHandler.setLimitCount(getMaxLimitCount());
        fileCountLimitErrorHandler.setDescText();
    }

    /**
     * Divides the stored allowed size by 1000; for example, a stored 2500 returns 2.5.
     */
    public static double getMaxLimitSize() {
        double allowedMaxSize = JavaFunctions.getTicketFilesFromDataBase().getAllowedMaxSize();
        return allowedMaxSize / 1000.0;
    }

    private int getMaxLimitCount() {
        return JavaFunctions.getTicketFilesFromDataBase().getAllowedCount();
    }

    private void findView() {
        nested_filesAttach = getParentView().findViewById(R.id.nested_filesAttach);
    }

    private View getParentView() {
        if (fragmentContext == null)
            return activity.getWindow().getDecorView().getRootView();
        else
            return fragmentContext.getView();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }

    /**
     * Within this class it is always called with getPosition(), so the bounds check and the item
     * read refer to the same media. Example with three files where the second is invalid: position
     * 0 uploads and succeeds, position 1 is skipped, position 2 uploads and succeeds, then
     * position 3 reaches the final branch.
     */
    public void uploadFile(int firstPosition) {

        if (isAllRequestsCanceled())
            return;

        if (firstPosition < medias.size()) {
            // Bails out again after reading the media, so a cancel that lands between the two
            // checks still ends the chain here.
            Media media = medias.get(getPosition());
            if (isAllRequestsCanceled())
                return;

            //skip files that are already uploaded or invalid
            if (media.isUploaded() || media.isFileFormatOrSizeInvalid()) {
                setPosition(firstPosition + 1);
                uploadFile(getPosition());
                return;
            }

            // The ticket id goes in a form part next to the file, so it has to be set before the
            // first call.
            RequestBody ticketIdBody =
                    RequestBody.create(MultipartBody.FORM,
                            String.valueOf(getTicketId()));

            // Takes the row view at the same child index as the media, so progress and errors are
            // drawn on that file's row.
            AddTicketFileProgressAdapter.ViewHolder attachmentViewHolder =
                    (AddTicketFileProgressAdapter.ViewHolder)
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(getPosition()));

            TextView txt_totalFileSize = attachmentViewHolder.txt_totalFileSize;
            LinearLayout li_progress = attachmentViewHolder.li_progress;
            LinearLayout li_uploadSizeProgress = attachmentViewHolder.li_uploadSizeProgress;
            TextView txt_totalSizeForUpload = attachmentViewHolder.txt_totalSizeForUpload;
            TextView txt_error = attachmentViewHolder.txt_error;
            TextView txt_uploadedSize = attachmentViewHolder.txt_uploadedSize;
            ProgressBar prg_upload = attachmentViewHolder.prg_upload;
            ImageView img_uploadDone = attachmentViewHolder.img_uploadDone;

            File file = new File(media.getPath());
            // Shows the progress layout and clears any earlier error, so a retried row starts
            // clean.
            li_progress.setVisibility(View.VISIBLE);
            prg_upload.setVisibility(View.VISIBLE);
            li_uploadSizeProgress.setVisibility(View.VISIBLE);
            txt_error.setVisibility(View.GONE);

            txt_totalFileSize.setVisibility(View.GONE);
            txt_error.setText("");
            txt_totalSizeForUpload.setText(getAllFileSize(media));

            // The body reports a percentage while it is written. Each update animates the bar
            // toward that value over 150 ms and shows the uploaded share in MB.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, "*/*",
                    new ProgressRequestBody.UploadCallbacks() {
                        @Override
                        public void onProgressUpdate(int percentage) {
                            ObjectAnimator animation = ObjectAnimator.ofInt(prg_upload, "progress", percentage);
                            animation.setDuration(150);
                            animation.setInterpolator(new DecelerateInterpolator());
                            animation.start();

                            prg_upload.setProgress(percentage);
                            txt_uploadedSize.setText(getUploadedProgressInMb(media, percentage));
                        }
                    });

            // The server receives the file under the multipart field name "file", keeping its
            // original file name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            callSendTicketByFile =
                    UploadFileApiClient.getApi().addTicketFile(ticketIdBody, filePart);

            callSendTicketByFile.enqueue(new ApiCallback<ApiResponse<UserMessage>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<UserMessage>> call,
                                         Response<ApiResponse<UserMessage>> response) {
                    super.onSuccess(call, response);
                    if (isAllRequestsCanceled())
                        return;

                    // Once a media is marked uploaded, later retry runs skip it.
                    media.setUploaded(true);
                    prg_upload.setVisibility(View.GONE);
                    img_uploadDone.setVisibility(View.VISIBLE);

                    // The next upload is started before this row's text is turned green; both
                    // happen in the same callback.
                    setPosition(firstPosition + 1);
                    uploadFile(getPosition());

                    setSuccessUploadedTextColorAndData(attachmentViewHolder, media);
                }

                @Override
                public void onErrorRespond() {
                    super.onErrorRespond();
                    if (isAllRequestsCanceled())
                        return;

                    // A null message marks a failure with no server message; ApiCallback also
                    // calls this right after onError. errorHandler then moves on to the next file.
                    errorHandler(firstPosition, attachmentViewHolder, null);
                }

                @Override
                public void onError(Call<ApiResponse<UserMessage>> call,
                                    Response<ApiResponse<UserMessage>> response) {
                    // A server-side error passes its message through. errorHandler does not go on
                    // for it: the onErrorRespond that ApiCallback sends next carries the pass on.
                    super.onError(call, response);

                    // Reads the server's error message so the row can show it in place of the
                    // generic upload error text.
                    ErrorMessage errorMessage = response.body().getError();
                    errorHandler(firstPosition, attachmentViewHolder, errorMessage);
                }
            });

        } else {
            // The final branch runs once the position has moved past the last media.
            if (isAllRequestsCanceled())
                return;
            // Marking upload progress as ended lets deletion work again, whatever the outcome.
            setUploadProgressEnded(true);
            // If every valid file is uploaded, the ticket is completed. Otherwise position goes
            // back to 0 and the listener is told to retry, so a new run re-sends only the files
            // that are not yet uploaded.
            if (isAllFilesUploaded())
                finalTicketHandler(getTicketId());
            else {
                setPosition(0);
                onTicketHandlerListener.onTicketSendResult();
                onTicketHandlerListener.onRetry();
            }
        }
    }

    public void goneLimitCountLayoutError() {
        fileCountLimitErrorHandler.goneErrorView();
    }

    /**
     * Picked files are added only if the new total stays within the allowed count, but the list is
     * renumbered and scrolled either way.
     */
    private void initPhotoAttach() {

        photoAttachedHandler = new PhotoAttachedHandler(activity, fragmentContext, new PhotoAttachedHandler.OnFilterPhotoListener() {
            @Override
            public void onFileIntentResult(ArrayList<Media> files) {
                if (fileCountLimitErrorHandler.isFilesCountValid(getMedias().size() + files.size()))
                    addFilesFromStorageToMediaList(files);
                notifyListItemsNumber();
            }
        });
        photoAttachedHandler.photoHandler();
    }

    private void notifyListItemsNumber() {
        // Posted so the scroll runs after the new rows have been laid out.
        nested_filesAttach.post(new Runnable() {
            @Override
            public void run() {
                nested_filesAttach.fullScroll(View.FOCUS_DOWN);
            }
        });

        setTicketFilesNumber();
        onTicketHandlerListener.onMediaDataListChanged();
    }


    /**
     * Does nothing while an upload is running. After a removal it re-checks the count so the limit
     * error view reflects the smaller list.
     */
    public void deleteItemFromListHandler(int position) {
        if (isUploadProgressEnded()) {
            // Goes through the static helper so the list change and the adapter notification stay
            // in step.
            deleteAttachItem(position, getMedias(), recyclerView.getAdapter());
            fileCountLimitErrorHandler.isFilesCountValid(getMedias().size());
            setTicketFilesNumber();
            onTicketHandlerListener.onMediaDataListChanged();
        }
    }

    /**
     * The list is skipped when JavaFunctions.isListDataValid rejects it; each file is added
     * through the duplicate check.
     */
    private void addFilesFromStorageToMediaList(ArrayList<Media> files) {
        if (JavaFunctions.isListDataValid(files)) {
            for (Media media : files) {
                addMediaInAttachFiles(media, recyclerView.getAdapter());
            }
        }
    }

    /**
     * Removes the item and notifies the adapter at the same index, so the list and the adapter
     * stay aligned.
     */
    public static void deleteAttachItem(int position, List currentList, RecyclerView.Adapter adapter) {
        currentList.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Scales the file's full size by the percentage; for example, 50 percent of a 4.0 MB file
     * gives 2.0, shown as "2.0".
     */
    private String getUploadedProgressInMb(Media media, int percentage) {
        double fileSizeInMegaByte = calculateFileSizeInMegaByte(media.getPath());
        double fileSizeInMegaByteUploadedProgress = (percentage / 100.0) * fileSizeInMegaByte;
        String fileSizeSpanned = getSpannedCalculatedFileSize(fileSizeInMegaByteUploadedProgress);
        return String.format(JavaFunctions.getTextFromStringXml(R.string.fileSizeInMb),
                fileSizeSpanned);
    }

    /**
     * After a successful upload, both the total and uploaded labels show the full size, and every
     * text child of the size row turns green.
     */
    private void setSuccessUploadedTextColorAndData(AddTicketFileProgressAdapter.ViewHolder holder,
                                                    Media media) {

        String allFileSize = getAllFileSize(media);
        holder.txt_totalSizeForUpload.setText(allFileSize);
        holder.txt_uploadedSize.setText(allFileSize);
        for (int i = 0; i < holder.li_uploadSizeProgress.getChildCount(); i++) {
            View titleView = holder.li_uploadSizeProgress.getChildAt(i);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setTextColor(
                        JavaFunctions.getMyApplicationContext().getResources().getColor(R.color.green));
            }
        }
    }

    /**
     * Reads the size from disk each time it is called, so the label follows the file's current
     * length.
     */
    public static String getAllFileSize(Media media) {
        double fileSizeInMegaByte = calculateFileSizeInMegaByte(media.getPath());
        String fileSizeSpanned = getSpannedCalculatedFileSize(fileSizeInMegaByte);

        return String.format(JavaFunctions.getTextFromStringXml(R.string.fileSizeInMb),
                fileSizeSpanned);
    }

    /**
     * Cuts the decimal text to five characters rather than rounding it; 1.23456 becomes "1.234".
     * Anything up to 0.01, including 0 for an empty or missing file, shows as "0.01".
     */
    private static String getSpannedCalculatedFileSize(double fileSizeInMegaByte) {
        if (fileSizeInMegaByte <= 0.01) {
            return "0.01";
        }
        String fileSize = String.valueOf(fileSizeInMegaByte);
        return fileSize.length() > 5 ? fileSize.substring(0, 5) : fileSize;
    }

    /**
     * Shows the error on the row and moves position past the failed file.
     */
    private void errorHandler(int firstPosition,
                              AddTicketFileProgressAdapter.ViewHolder holder,
                              ErrorMessage errorMessage) {
        errorForAttachment(firstPosition, holder, errorMessage);
        // Only the call without a server message goes on, so a refused file, which gets both
        // calls, starts the next upload once.
        if (errorMessage == null)
            uploadFile(getPosition());
    }

    /**
     * Sent only when every valid file is uploaded. Success, error and failed-response paths all
     * end in onRespondEvent, so the listener always gets onTicketSendResult.
     */
    private void finalTicketHandler(int ticketId) {
        RequestBody ticketIdBody =
                RequestBody.create(MultipartBody.FORM,
                        String.valueOf(ticketId));

        callCompleteTicket =
                ApiClient.INSTANCE.getApi().completeTicket(ticketIdBody);

        callCompleteTicket.enqueue(new ApiCallback<ApiResponse<CompleteTicketResponse>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<CompleteTicketResponse>> call,
                                     Response<ApiResponse<CompleteTicketResponse>> response) {
                super.onSuccess(call, response);

                // The completed-ticket result goes to the listener before the shared reset and
                // result notification.
                CompleteTicketResponse completeTicketResponse = response.body().getResult();
                onTicketHandlerListener.onCompletelyFinishedSuccessfully(completeTicketResponse);
                onRespondEvent();
            }

            @Override
            public void onErrorRespond() {
                super.onErrorRespond();
                onRespondEvent();
            }

            @Override
            public void onError(Call<ApiResponse<CompleteTicketResponse>> call,
                                Response<ApiResponse<CompleteTicketResponse>> response) {
                super.onError(call, response);
                onRespondEvent();
            }
        });
    }

    /**
     * Resets the chain to the first item and reports that the send step has finished.
     */
    private void onRespondEvent() {
        setPosition(0);
        onTicketHandlerListener.onTicketSendResult();
    }


    /**
     * Only rows that are not uploaded change icon: a trash icon after an error, so they can be
     * deleted, or the file icon otherwise.
     */
    public void replaceFileIconWithDeleteIconWhenUploadProgressStarted(boolean isHaveError) {

        if (medias.size() == 0)
            return;

        for (int i = 0; i < medias.size(); i++) {

            AddTicketFileProgressAdapter.ViewHolder attachmentViewHolder =
                    (AddTicketFileProgressAdapter.ViewHolder)
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

            ImageView img_fileOrDelete = attachmentViewHolder
                    .itemView.findViewById(R.id.img_fileOrDelete);
            if (!medias.get(i).isUploaded()) {
                if (isHaveError)
                    img_fileOrDelete.setImageDrawable(
                            ContextCompat.getDrawable(
                                    JavaFunctions.getMyApplicationContext(), R.drawable.ic_trash));
                else
                    img_fileOrDelete.setImageDrawable(
                            ContextCompat.getDrawable(
                                    JavaFunctions.getMyApplicationContext(), R.drawable.ic_file_attach));
            }
        }
    }

    /**
     * Files with an invalid format or size are ignored, and an empty list counts as fully
     * uploaded.
     */
    private boolean isAllFilesUploaded() {
        if (getMedias().size() != 0) {
            for (Media media : getMedias()) {
                if (!media.isFileFormatOrSizeInvalid()) {
                    if (!media.isUploaded())
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Also swaps the row icon to trash and hides the progress views, leaving only the error text
     * visible.
     */
    private void errorForAttachment(int firstPosition,
                                    AddTicketFileProgressAdapter.ViewHolder holder,
                                    ErrorMessage errorMessage) {
        TextView txt_error = holder.txt_error;
        txt_error.setText(getErrorText(errorMessage));
        txt_error.setVisibility(View.VISIBLE);

        holder.img_fileOrDelete.setImageDrawable(ContextCompat.
                getDrawable(JavaFunctions.getMyApplicationContext(), R.drawable.ic_trash));
        // The position moves past the failed file here; only errorHandler decides whether the next
        // upload starts.
        setPosition(firstPosition + 1);

        holder.li_uploadSizeProgress.setVisibility(View.GONE);

        holder.prg_upload.setVisibility(View.GONE);
    }

    /**
     * A null message falls back to the generic upload-error string from resources.
     */
    private String getErrorText(ErrorMessage errorMessage) {
        if (errorMessage == null)
            return JavaFunctions.getTextFromStringXml(R.string.errorInUploadFileProgress);
        return errorMessage.getMessage();
    }

    public void intentToStorage() {
        photoAttachedHandler.intentToStorage();
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public boolean isUploadProgressEnded() {
        return isUploadProgressEnded;
    }

    public void setUploadProgressEnded(boolean uploadProgressEnded) {
        isUploadProgressEnded = uploadProgressEnded;
    }

    /**
     * A media that CheckMediaIsExist finds already in the list is not added again, so picking the
     * same file twice does nothing.
     */
    public void addMediaInAttachFiles(Media media, RecyclerView.Adapter adapter) {
        boolean boolExistImage = CheckMediaIsExist.isImageExist(getMedias(), media);
        if (!boolExistImage) {
            getMedias().add(media);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Divides the byte length by 1024 twice; 2097152 bytes gives 2048 KB and then 2.0 MB.
     * File.length returns 0 for a missing file.
     */
    public static double calculateFileSizeInMegaByte(String path) {
        File file = new File(path);
        double bytes = file.length();
        double kilobytes = (bytes / 1024);
        return kilobytes / 1024.0;
    }

    /**
     * Switches between the stroked rounded background for an error and the plain rounded one.
     */
    public void setParentViewBackground(boolean isError, View parentView) {
        if (isError) {
            parentView.setBackground(MyApplication.Companion.getAppContext().
                    getDrawable(R.drawable.round_input_stroke_r15));
        } else {
            parentView.setBackground(MyApplication.Companion.getAppContext().
                    getDrawable(R.drawable.round_input_r15));
        }
    }

    /**
     * An empty field gets the generic input error; any other length is checked against that
     * field's minimum.
     */
    public String getTextViewTextError(int editTextLength, String editTextTag) {
        if (editTextLength == 0)
            return JavaFunctions.getTextFromStringXml(R.string.inputError);
        else {
            return getErrorTextViewMinimumLengthError(editTextLength, editTextTag);
        }
    }

    /**
     * Reply and subject fields need at least 3 characters, and the description needs 15. The
     * method returns null when the text is long enough or the tag is not recognized.
     */
    public String getErrorTextViewMinimumLengthError(int editTextLength, String editTextTag) {
        switch (editTextTag) {
            case ADD_REPLY_INPUT_TYPE:
            case ADD_TICKET_SUBJECT_INPUT_TYPE:
                return getSubjectInputErrorText(editTextLength);
            case ADD_TICKET_DESC_INPUT_TYPE:
                if (editTextLength < 15)
                    return JavaFunctions.getTextFromStringXml(R.string.minimumDescAddTicketLengthError);
                break;
            default:
                break;
        }
        return null;
    }

    private String getSubjectInputErrorText(int editTextLength) {
        return editTextLength < 3 ?
                JavaFunctions.getTextFromStringXml(R.string.minimumSubjectAddTicketLengthError) : null;
    }

    /**
     * Shows a toast and returns true at the first invalid file it finds.
     */
    public boolean isMediaListHasInvalidFile() {
        for (Media media : getMedias()) {
            if (media.isFileFormatOrSizeInvalid()) {
                JavaFunctions.customToast(
                        JavaFunctions.getTextFromStringXml(R.string.invalidFilesTicketErrorToast),
                        JavaFunctions.getContext(activity, fragmentContext));
                return true;
            }
        }
        return false;
    }

    public boolean isMediaArrayEmpty() {
        return getMedias().isEmpty();
    }

    /**
     * The flag is set before the calls are canceled, so any callback that still fires sees it and
     * returns early.
     */
    public void disableAllRequests() {
        setAllRequestsCanceled(true);
        JavaFunctions.cancelCallRequestHandler(callCompleteTicket, callSendTicketByFile);
    }

    public boolean isAllRequestsCanceled() {
        return isAllRequestsCanceled;
    }

    private void setAllRequestsCanceled(boolean allRequestsCanceled) {
        isAllRequestsCanceled = allRequestsCanceled;
    }

    /**
     * Posted so the numbering runs after the adapter change has been laid out. Rows are numbered
     * from 1 in list order.
     */
    public void setTicketFilesNumber() {
        if (getMedias().size() == 0)
            return;

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                    AddTicketFileProgressAdapter.ViewHolder attachmentViewHolder =
                            (AddTicketFileProgressAdapter.ViewHolder)
                                    recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    attachmentViewHolder.txt_fileCount.setText("" + (i + 1));
                }
            }
        });
    }
}
