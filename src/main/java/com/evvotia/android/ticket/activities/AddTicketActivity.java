/*
 * Builds a support-ticket form with subject, description, category and attached files, then
 * submits it and uploads the files. onCreate reads the shared FAQ and category selection from
 * TicketFaqDataSingleton, fills the form, and sets up a TicketHandler that owns the attachment
 * list and the file uploads. On submit, the inputs are validated and the ticket is created through
 * the API at most once; the returned id is stored on the handler, which then uploads files from
 * its current position and reports completion or failure through callbacks. The singleton's
 * isFromAction flag locks the category row, and the singleton is cleared on destroy only when that
 * flag is set. Leaving or changing category with unsaved input goes through a confirmation bottom
 * sheet.
 */
package com.evvotia.android.ticket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.database.entities.TicketFiles;
import com.evvotia.android.interfaces.OnSubmitClickListener;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.ticket.adapters.AddTicketFileProgressAdapter;
import com.evvotia.android.ticket.adapters.TicketAttachFileAdapter;
import com.evvotia.android.ticket.adapters.TicketFaqCategoryAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler;
import com.evvotia.android.ticket.javautil.OpenBottomSheetHandler;
import com.evvotia.android.ticket.javautil.PermissionHandler;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.javautil.TicketHandler;
import com.evvotia.android.ticket.models.AddTicketResponse;
import com.evvotia.android.ticket.models.CompleteTicketResponse;
import com.evvotia.android.ticket.models.Faq;
import com.evvotia.android.ticket.models.FaqCategory;
import com.evvotia.android.ticket.models.Media;
import com.evvotia.android.ticket.models.Ticket;
import com.evvotia.android.ticket.models.TicketReply;
import com.evvotia.android.util.ConnectionHandler;
import com.evvotia.android.util.MyApplication;
import com.evvotia.android.util.MyFragmentManager;
import com.evvotia.android.view.activities.MainActivity;
import com.evvotia.android.view.bottomsheet.SaveChangesBottomSheet;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the click listener for the three views registered in findView (category row, submit
 * button, attach row) and sends each one to its own handler method.
 */
public class AddTicketActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edt_captionFaq;
    private FrameLayout frm_submit, frm_inputs, frm_subject;
    private LinearLayout ll_attachFile, ll_ticketDescription, ll_category;
    private EditText edt_description;
    private AddTicketFileProgressAdapter addTicketFileProgressAdapter;
    private TicketHandler ticketHandler;
    private RecyclerView rec_attachFiles;
    private AVLoadingIndicatorView prg_submit;
    private TextView txt_ticketFaqDescription, txt_ticketFaqTitle, txt_descError, txt_subjectError,
            txt_category, txt_fileVolume, txt_submit;
    private ImageView img_arrow;
    private TicketFaqDataSingleton ticketFaqDataSingleton;
    /**
     * Kept as a field so onDestroy can cancel a ticket-creation request that is still pending.
     */
    private Call<ApiResponse<AddTicketResponse>> callAddTicket;
    /**
     * Always this activity; the helpers and handlers use it as their context.
     */
    private FragmentActivity fragmentActivity;
    public ConnectionHandler connectionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views must be found before setData and initUtils use them,
        // ticketHandler must exist before setAttachFileRecycler reads its media list, and the text
        // watchers are added after setData so the subject text it sets does not fire them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance();
        fragmentActivity = this;

        findView();
        JavaFunctions.setTicketHeaderData(fragmentActivity,
                getWindow().getDecorView().getRootView(), R.string.newTicket);
        setData();
        initUtils();
        onTextChangedListenersForClearErrorsHandler(edt_captionFaq, txt_subjectError, frm_subject);
        onTextChangedListenersForClearErrorsHandler(edt_description, txt_descError, null);
        setAttachFileRecycler();

        initConnectionHandler();
    }

    private void initConnectionHandler() {
        connectionHandler = new ConnectionHandler(
                JavaFunctions.getActivityRootView(fragmentActivity), fragmentActivity);
    }

    /**
     * Runs from the handler's database-loaded callback, so the limit is shown only once
     * getMaxLimitSize can be read; the text is the size with three decimals plus the megabyte
     * label, on a second line under the caption.
     */
    private void setMaxFileSizeText() {

        String maxFileSizeText = JavaFunctions.getTextFromStringXml(R.string.maxSizeFileTicketText);
        String size = JavaFunctions.threeDecimalDoubleFormat(
                TicketHandler.getMaxLimitSize()) + " " + JavaFunctions.getTextFromStringXml(
                R.string.upperCaseMegaBiteText);
        txt_fileVolume.setText(maxFileSizeText + "\n" + size);
    }

    private void setData() {

        txt_submit.setText(JavaFunctions.getTextFromStringXml(R.string.send));
        setFaqData();
        setFaqCategoryData();
        setCategoryLayoutActivate();
    }

    /**
     * When the form was opened from an action, the category cannot be changed, so the row is
     * disabled and its arrow hidden; setEnableStatus applies the same rule again after loading.
     */
    private void setCategoryLayoutActivate() {

        ll_category.setEnabled(!isFromAction());
        setArrowIconVisibility();
    }

    private void setArrowIconVisibility() {

        if (!isFromAction())
            img_arrow.setVisibility(View.VISIBLE);
        else
            img_arrow.setVisibility(View.GONE);
    }

    private boolean isFromAction() {

        return ticketFaqDataSingleton.isFromAction();
    }

    /**
     * With a selected FAQ, its id becomes the id sent with the ticket and its texts fill the form;
     * with none, the selected ids are left as they are.
     */
    private void setFaqData() {

        Faq selectedFaq = ticketFaqDataSingleton.getFaq();

        if (selectedFaq != null) {
            ticketFaqDataSingleton.setSelectedFaqId(selectedFaq.getId());
            setCaptionFaqText(selectedFaq);
            setTicketTitleAndDescriptionHandler(selectedFaq);
        }
    }

    private void setCaptionFaqText(Faq selectedFaq) {

        // An "other" FAQ leaves the subject empty for the user to type, while any other FAQ uses
        // its question as the subject.
        if (selectedFaq.isOther())
            edt_captionFaq.setText("");
        else
            edt_captionFaq.setText(selectedFaq.getQuestion());
    }

    /**
     * Also called after a category change; with no category in the singleton it returns and leaves
     * both the label and the selected id unchanged.
     */
    private void setFaqCategoryData() {

        FaqCategory faqCategory = ticketFaqDataSingleton.getFaqCategory();

        if (faqCategory == null)
            return;

        ticketFaqDataSingleton.setSelectedCategoryId(faqCategory.getId());
        txt_category.setText(faqCategory.getTitle());
    }

    private void findView() {

        txt_fileVolume = findViewById(R.id.txt_fileVolume);
        ll_ticketDescription = findViewById(R.id.ll_ticketDescription);
        frm_submit = findViewById(R.id.frm_submit);
        frm_inputs = findViewById(R.id.frm_inputs);
        frm_subject = findViewById(R.id.frm_subject);
        txt_subjectError = findViewById(R.id.txt_subjectError);
        frm_subject = findViewById(R.id.frm_subject);
        txt_descError = findViewById(R.id.txt_descError);
        edt_captionFaq = findViewById(R.id.edt_captionFaq);
        rec_attachFiles = findViewById(R.id.rec_attachFiles);
        edt_description = findViewById(R.id.edt_description);
        txt_category = findViewById(R.id.txt_category);
        ll_attachFile = findViewById(R.id.ll_attachFile);
        ll_category = findViewById(R.id.ll_category);
        prg_submit = findViewById(R.id.prg_submit);
        img_arrow = findViewById(R.id.img_arrow);
        txt_submit = findViewById(R.id.txt_submit);
        txt_ticketFaqDescription = findViewById(R.id.txt_ticketFaqDescription);
        txt_ticketFaqTitle = findViewById(R.id.txt_ticketFaqTitle);

        //listeners
        ll_category.setOnClickListener(this);
        frm_submit.setOnClickListener(this);
        ll_attachFile.setOnClickListener(this);
    }

    private void initUtils() {

        // The callbacks connect the handler back to this screen: full success runs the finish
        // flow, loading file data from the database shows the size limit, and both a send result
        // and a retry bring the form back to its idle state, with retry also changing the button
        // label.
        ticketHandler = new TicketHandler(fragmentActivity,
                null,
                rec_attachFiles, new TicketHandler.OnTicketHandlerListener() {
            @Override
            public void onCompletelyFinishedSuccessfully(CompleteTicketResponse completeTicketResponse) {

                ticketCompletelyFinishedHandler(completeTicketResponse);
            }

            @Override
            public void onTicketFilesDataLoadedFromDatabase(TicketFiles ticketFiles) {
                setMaxFileSizeText();
            }

            @Override
            public void onTicketSendResult() {
                errorHandler();
            }

            @Override
            public void onRetry() {
                errorHandler();
                txt_submit.setText(JavaFunctions.getTextFromStringXml(R.string.retry));
            }
        });
    }

    /**
     * Opens the replies screen for the new ticket code before finishing, refreshes the main ticket
     * list, and finishes this activity last.
     */
    private void ticketCompletelyFinishedHandler(CompleteTicketResponse completeTicketResponse) {

        Ticket ticket = completeTicketResponse.getTicketReply().getTicket();
        Intent intent = OpenActivitiesHandler.openTicketRepliesActivity(fragmentActivity, ticket.getTicketCode(), true);
        fragmentActivity.startActivity(intent);
        refreshTicketList();
        // When the form was not opened from an action, the ticket activity held by the application
        // is finished too, so it does not remain beneath the replies screen.
        if (!isFromAction())
            MyApplication.Companion.getInstance().getTicketActivity().finish();
        fragmentActivity.finish();
    }

    private void refreshTicketList() {

        MainActivity mainActivity = MyApplication.Companion.getInstance().getMainActivity();

        // The refresh is skipped when the main activity is not valid.
        if (JavaFunctions.isActivityValid(mainActivity))
            MyFragmentManager.Companion.refreshTicketList(mainActivity.getSupportFragmentManager());
    }

    private void setAttachFileRecycler() {

        // The adapter is built over the list returned by getMedias, and a remove tap hands the row
        // position to the handler, which deletes the item from its list.
        addTicketFileProgressAdapter = new AddTicketFileProgressAdapter(ticketHandler.getMedias(),
                fragmentActivity,
                new TicketAttachFileAdapter.OnEvents() {
                    @Override
                    public void onRemoveFile(Media media, int position) {

                        ticketHandler.deleteItemFromListHandler(position);
                    }
                });

        rec_attachFiles.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        rec_attachFiles.setAdapter(addTicketFileProgressAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Completes the attach flow: if attachFileClickHandler had to request permissions, the
        // storage picker opens here once the ticket permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new PermissionHandler(fragmentActivity,
                new PermissionHandler.OnGrantedPermissionListener() {
                    @Override
                    public void onTicketPermissionGranted() {

                        ticketHandler.intentToStorage();
                    }

                    @Override
                    public void onFilesPermissionGranted() {

                    }
                }).permissionHandler(requestCode, permissions, grantResults);
    }

    /**
     * Any edit hides the field's error text and resets the error background, on the frame for the
     * subject or on the EditText itself when no frame is given, as for the description; this
     * matches the parents used in getInputParents.
     */
    private void onTextChangedListenersForClearErrorsHandler(EditText targetInput,
                                                             TextView errorText,
                                                             FrameLayout targetFrame) {

        targetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                errorText.setVisibility(View.GONE);
                if (targetFrame != null)
                    ticketHandler.setParentViewBackground(false, targetFrame);
                else
                    ticketHandler.setParentViewBackground(false, targetInput);
            }
        });
    }

    /**
     * Runs only after checkSendTicketValidation passes; the three steps after the loader are
     * undone with opposite flags in errorHandler.
     */
    private void sendTicket() {

        // hide the limit count error before sending
        ticketHandler.goneLimitCountLayoutError();
        setLoader(true);
        ticketHandler.replaceFileIconWithDeleteIconWhenUploadProgressStarted(false);
        ticketHandler.setUploadProgressEnded(false);

        // A ticket id of 0 means no ticket has been created yet, so the add-ticket call is made;
        // otherwise a second ticket is not created.
        if (ticketHandler.getTicketId() != 0)
            // add ticket api called before and file is not uploaded
            ticketHandler.uploadFile(ticketHandler.getPosition());
        else {

            String subject = getSubject();
            String description = edt_description.getText().toString().trim();

            // Subject and description are sent trimmed; the FAQ id is 0 after the category was
            // changed in setTicketCategoryDataWhenChanged.
            callAddTicket = ApiClient.INSTANCE.getApi().addTicket(subject,
                    description,
                    ticketFaqDataSingleton.getSelectedCategoryId(),
                    ticketFaqDataSingleton.getSelectedFaqId());

            callAddTicket.enqueue(new ApiCallback<ApiResponse<AddTicketResponse>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<AddTicketResponse>> call, Response<ApiResponse<AddTicketResponse>> response) {
                    super.onSuccess(call, response);
                    // The id is stored before uploading, so if the upload fails, the next submit
                    // takes the upload-only branch above.
                    TicketReply ticketReply = response.body().getResult().getTicketReply();
                    ticketHandler.setTicketId(ticketReply.getId());
                    ticketHandler.uploadFile(ticketHandler.getPosition());
                }

                @Override
                public void onError(Call<ApiResponse<AddTicketResponse>> call, Response<ApiResponse<AddTicketResponse>> response) {
                    super.onError(call, response);
                    // Both failure paths restore the idle form so the user can submit again.
                    errorHandler();
                }

                @Override
                public void onErrorRespond() {
                    super.onErrorRespond();
                    errorHandler();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending add-ticket request and every request the handler started, then
        // releases the shared selection.
        JavaFunctions.cancelCallRequestHandler(callAddTicket);
        ticketHandler.disableAllRequests();
        clearTicketFaqDataSingletonData();
    }

    private void clearTicketFaqDataSingletonData() {

        // The shared selection is cleared only for the action flow; otherwise it stays for the
        // screen that opened this one.
        TicketFaqDataSingleton ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance();

        if (ticketFaqDataSingleton.isFromAction())
            ticketFaqDataSingleton.clearData();
    }

    /**
     * Re-enables the form and passes true for the two flags that sendTicket set to false.
     */
    private void errorHandler() {
        setLoader(false);
        ticketHandler.replaceFileIconWithDeleteIconWhenUploadProgressStarted(true);
        ticketHandler.setUploadProgressEnded(true);
    }

    private void setTicketTitleAndDescriptionHandler(Faq faq) {

        visibilityTextViewByString(txt_ticketFaqTitle, faq.getTicketTitle());
        visibilityTextViewByString(txt_ticketFaqDescription, faq.getTicketDescription());
    }

    /**
     * Visibility depends on whether the string is valid, but the HTML text is set either way.
     */
    private void visibilityTextViewByString(TextView textView, String str) {

        if (JavaFunctions.isStringValid(str))
            textView.setVisibility(View.VISIBLE);
        else
            textView.setVisibility(View.GONE);

        JavaFunctions.setHtmlText(textView, str);
    }

    /**
     * Earlier errors are cleared first. Every input is then checked without stopping at the first
     * failure, so each bad field shows its own message; the handler gets the trimmed length and
     * key, and a null message means the field passes.
     */
    private boolean isRequiredFieldsFilled(HashMap<String, EditText> inputs) {

        goneAllTextViewErrors();
        resetParentsInputsLayoutErrorsBackground();
        boolean isRequiredFieldsFilled = true;

        for (Map.Entry<String, EditText> mapElement : inputs.entrySet()) {
            EditText editText = mapElement.getValue();
            String key = mapElement.getKey();
            int textSize = editText.getText().toString().trim().length();

            String errorText = ticketHandler.getTextViewTextError(textSize, key);

            if (errorText != null) {
                // Each key in getInputs must also be in getInputErrors and getInputParents, or
                // these lookups return null and the calls below throw.
                TextView errorTextView = getInputErrors().get(key);
                View parentView = getInputParents().get(key);
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(errorText);
                ticketHandler.setParentViewBackground(true, parentView);
                isRequiredFieldsFilled = false;
            }
        }

        return isRequiredFieldsFilled;
    }

    /**
     * The subject's error background goes on its surrounding frame, while the description's goes
     * on the EditText itself.
     */
    private HashMap<String, View> getInputParents() {

        HashMap<String, View> parents = new HashMap<>();

        parents.put(TicketHandler.ADD_TICKET_SUBJECT_INPUT_TYPE, frm_subject);
        parents.put(TicketHandler.ADD_TICKET_DESC_INPUT_TYPE, edt_description);

        return parents;
    }

    private HashMap<String, TextView> getInputErrors() {

        HashMap<String, TextView> errors = new HashMap<>();

        errors.put(TicketHandler.ADD_TICKET_SUBJECT_INPUT_TYPE, txt_subjectError);
        errors.put(TicketHandler.ADD_TICKET_DESC_INPUT_TYPE, txt_descError);

        return errors;
    }

    private HashMap<String, EditText> getInputs() {

        HashMap<String, EditText> inputs = new HashMap<>();

        inputs.put(TicketHandler.ADD_TICKET_SUBJECT_INPUT_TYPE, edt_captionFaq);
        inputs.put(TicketHandler.ADD_TICKET_DESC_INPUT_TYPE, edt_description);

        return inputs;
    }

    private void goneAllTextViewErrors() {

        for (Map.Entry<String, TextView> mapElement : getInputErrors().entrySet())
            mapElement.getValue().setVisibility(View.GONE);
    }

    private void resetParentsInputsLayoutErrorsBackground() {

        for (Map.Entry<String, View> mapElement : getInputParents().entrySet())
            ticketHandler.setParentViewBackground(false, mapElement.getValue());
    }

    /**
     * Trimmed text, as used both for the API call and the blank check in isSubjectChanged.
     */
    private String getSubject() {

        return edt_captionFaq.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_category:
                categoryClickHandler();
                break;

            case R.id.frm_submit:
                submitClickHandler();
                break;

            case R.id.ll_attachFile:
                attachFileClickHandler();
                break;
        }
    }

    private void attachFileClickHandler() {

        // If the permissions are already granted, the picker opens right away; if not,
        // onRequestPermissionsResult opens it after they are granted.
        if (PermissionHandler.checkPermissions
                (PermissionHandler.ticketPermissions,
                        fragmentActivity,
                        PermissionHandler.MULTIPLE_PERMISSION_REQUEST))
            ticketHandler.intentToStorage();
    }

    /**
     * With unsaved input, the user must confirm first. With no changes, a direct-ticket category
     * closes this screen, and any other category opens the category picker; getFaqCategory must
     * not be null here.
     */
    private void categoryClickHandler() {

        if (isDataChanged())
            showConfirmationOfChangeCategoryDialog();
        else if (ticketFaqDataSingleton.getFaqCategory().isDirectTicket())
            fragmentActivity.finish();
        else
            showTicketCategoryBottomSheet();
    }

    private void submitClickHandler() {

        if (checkSendTicketValidation())
            sendTicket();
    }

    /**
     * "Yes" opens the category picker and "no" keeps the form unchanged.
     */
    private void showConfirmationOfChangeCategoryDialog() {

        String title = JavaFunctions.getTextFromStringXml(R.string.changeTicketCategory);
        String desc = JavaFunctions.getTextFromStringXml(R.string.changeTicketCategoryConfirmation);
        String save = JavaFunctions.getTextFromStringXml(R.string.yes);
        String no = JavaFunctions.getTextFromStringXml(R.string.no);

        new SaveChangesBottomSheet(title,
                desc,
                save,
                no,
                new OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(Object task) {
                        showTicketCategoryBottomSheet();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        ).show(fragmentActivity.getSupportFragmentManager(), null);
    }

    private void showTicketCategoryBottomSheet() {

        OpenBottomSheetHandler.openTicketCategoryBottomSheet(fragmentActivity,
                false, new TicketFaqCategoryAdapter.OnEvents() {
                    @Override
                    public void onOpenTicket(FaqCategory faqCategory) {

                        onTicketCategoryClickHandler(faqCategory);
                    }
                });
    }

    /**
     * Picking a direct-ticket category keeps this screen and resets it for that category; any
     * other category closes the screen.
     */
    private void onTicketCategoryClickHandler(FaqCategory faqCategory) {

        if (faqCategory.isDirectTicket())
            setTicketCategoryDataWhenChanged(faqCategory);
        else
            fragmentActivity.finish();
    }

    /**
     * The FAQ id is reset to 0 so the ticket is no longer tied to the old FAQ. Clearing the
     * subject also fires its text watcher, which hides the subject error.
     */
    private void setTicketCategoryDataWhenChanged(FaqCategory faqCategory) {

        ticketFaqDataSingleton.setSelectedCategoryId(faqCategory.getId());
        ticketFaqDataSingleton.setSelectedFaqId(0);
        edt_captionFaq.setText(null);
        txt_ticketFaqDescription.setText(null);
        txt_ticketFaqTitle.setText(null);
        ll_ticketDescription.setVisibility(View.GONE);
        setFaqCategoryData();
    }

    /**
     * The attachment check runs only after both text fields pass, so field errors are shown first.
     */
    private boolean checkSendTicketValidation() {

        if (!isRequiredFieldsFilled(getInputs()))
            return false;
        else
            return !ticketHandler.isMediaListHasInvalidFile();
    }

    /**
     * While loading, the controls are disabled, the spinner replaces the button label, and the
     * attach row and inputs fade to half opacity.
     */
    private void setLoader(boolean status) {

        if (status) {
            setEnableStatus(false);
            showSubmitButtonLoader();
        } else {
            setEnableStatus(true);
            goneSubmitButtonLoader();
        }

        setAlphaViews(status);
    }

    private void goneSubmitButtonLoader() {

        prg_submit.setVisibility(View.INVISIBLE);
        txt_submit.setVisibility(View.VISIBLE);
    }

    private void showSubmitButtonLoader() {

        prg_submit.setVisibility(View.VISIBLE);
        txt_submit.setVisibility(View.INVISIBLE);
    }

    private void setEnableStatus(boolean enabled) {

        frm_submit.setEnabled(enabled);
        ll_attachFile.setEnabled(enabled);
        frm_inputs.setEnabled(enabled);
        edt_captionFaq.setEnabled(enabled);
        edt_description.setEnabled(enabled);
        // The category row stays disabled in the action flow even when loading ends.
        ll_category.setEnabled(enabled && !isFromAction());
    }

    private void setAlphaViews(boolean isLoader) {

        if (isLoader) {
            ll_attachFile.setAlpha(0.5f);
            frm_inputs.setAlpha(0.5f);
        } else {
            ll_attachFile.setAlpha(1f);
            frm_inputs.setAlpha(1f);
        }
    }

    /**
     * Closes at once when nothing was entered; otherwise the user must confirm.
     */
    @Override
    public void onBackPressed() {

        if (!isDataChanged())
            fragmentActivity.finish();
        else
            showConfirmationOfExitDialog();
    }

    /**
     * The button slots are swapped compared with the category dialog: "stay" is in the submit
     * slot, which does nothing, and "exit" is in the cancel slot, whose callback finishes the
     * activity.
     */
    private void showConfirmationOfExitDialog() {

        String title = JavaFunctions.getTextFromStringXml(R.string.exit);
        String desc = JavaFunctions.getTextFromStringXml(R.string.addTicketConfirmationDialogDesc);
        String cancelBtn = JavaFunctions.getTextFromStringXml(R.string.stay);
        String okBtn = JavaFunctions.getTextFromStringXml(R.string.exit);

        new SaveChangesBottomSheet(title,
                desc,
                cancelBtn,
                okBtn,
                new OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(Object task) {

                    }

                    @Override
                    public void onCancelClick() {
                        fragmentActivity.finish();
                    }
                }
        ).show(fragmentActivity.getSupportFragmentManager(), null);
    }

    /**
     * Counts as changed when there is any attachment, a description that is not blank after
     * trimming, or a changed subject.
     */
    private boolean isDataChanged() {

        return ((!ticketHandler.isMediaArrayEmpty()) ||
                (edt_description.getText().toString().trim().length() != 0) ||
                (isSubjectChanged()));
    }

    /**
     * A blank subject never counts as a change. Any other text is compared untrimmed with the FAQ
     * question, or with "" when there is no FAQ; for example, a question "Login" with a trailing
     * space typed after it counts as changed, and with no FAQ any non-blank text counts.
     */
    private boolean isSubjectChanged() {

        String oldSubject = ticketFaqDataSingleton.getFaq() == null ? "" : ticketFaqDataSingleton.getFaq().getQuestion();
        String currentSubject = edt_captionFaq.getText().toString().trim();

        boolean isChanged = false;
        if (currentSubject.length() > 0)
            if (!edt_captionFaq.getText().toString().equals(oldSubject))
                isChanged = true;

        return isChanged;
    }
}
