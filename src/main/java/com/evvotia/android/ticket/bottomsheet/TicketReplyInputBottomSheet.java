/*
 * Bottom sheet for writing a reply on an existing ticket, with optional attachments whose list,
 * uploads and validation messages live in a TicketHandler. Sending has two steps: the reply text
 * is posted first and the returned reply id is stored in the handler. The handler then uploads the
 * files starting from its current position and reports completion, failure or retry back through
 * its listener. While a send runs the inputs are dimmed and disabled, and any error restores them.
 * Closing with text or files present, by the close icon or the back key, asks for confirmation,
 * and the dialog stays non-cancelable while such data exists.
 */
package com.evvotia.android.ticket.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.interfaces.OnSubmitClickListener;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.ticket.adapters.AddTicketFileProgressAdapter;
import com.evvotia.android.ticket.adapters.TicketAttachFileAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.PermissionHandler;
import com.evvotia.android.ticket.javautil.TicketHandler;
import com.evvotia.android.ticket.models.AddTicketReplyResponse;
import com.evvotia.android.ticket.models.CompleteTicketResponse;
import com.evvotia.android.ticket.models.Media;
import com.evvotia.android.ticket.models.TicketReply;
import com.evvotia.android.util.FunctionsKt;
import com.evvotia.android.view.bottomsheet.SaveChangesBottomSheet;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Response;

public class TicketReplyInputBottomSheet extends JavaCustomBottomSheetStyle implements View.OnClickListener
{
    private FragmentActivity fragmentActivity;
    private AddTicketFileProgressAdapter adapter;
    private TicketHandler ticketHandler;
    /**
     * Id of the ticket being replied to, read from the arguments; stays 0 when they are missing.
     */
    private int ticketId;
    private View view;

    //bottomSheet
    private ImageView img_bottomsheetClose;
    private TextView txtBottomSheetTitle;


    private TextView txt_subjectError;


    private EditText edt_text;

    private RecyclerView rec_attach;


    private FrameLayout frm_attachFile;

    private FrameLayout frm_submit;
    private TextView txt_submit;
    private AVLoadingIndicatorView prg_submit;


    private LinearLayout ll_input;


    /**
     * Supplied by the opener through setOnTicketHandlerListener and told only of full success; it
     * is called without a null check, so it must be set before a send can complete.
     */
    private TicketHandler.OnTicketHandlerListener onTicketHandlerListener;

    public TicketReplyInputBottomSheet setOnTicketHandlerListener(TicketHandler.OnTicketHandlerListener onTicketHandlerListener)
    {
        this.onTicketHandlerListener = onTicketHandlerListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = View.inflate(getActivity(), R.layout.bottom_sheet_ticket_reply_input, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        fragmentActivity    = getActivity();
        getBundle();
        // Order matters: views are bound before the handler, which receives rec_attach, and the
        // handler exists before the adapter, which is built on its media list.
        findView();
        initTicketHandler();
        setAttachRecycler();
        onTextChangedListenersForClearErrorsHandler();
        txt_submit.setText(JavaFunctions.getTextFromStringXml(R.string.send));

        // With text or files present, the close icon asks for confirmation instead of closing.
        img_bottomsheetClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isDataChanged())
                {
                    showConfirmationOfExitDialog();
                }
                else
                {
                    dismiss();
                }
            }
        });

        setToolbarTitle();
    }

    private void setToolbarTitle()
    {
        txtBottomSheetTitle.setText(JavaFunctions.getTextFromStringXml(R.string.newMessage));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set again on every resume; it replaces any key listener the dialog already had.
        setOnBackKeyListener();
    }


    private void initTicketHandler()
    {
        // The handler reports back through this listener. Full success forwards the response and
        // closes the sheet, a failed send or a retry restores the inputs, and media changes
        // re-evaluate whether the dialog may be cancelled.
        ticketHandler = new TicketHandler(null, this, rec_attach, new TicketHandler.OnTicketHandlerListener()
        {
            @Override
            public void onCompletelyFinishedSuccessfully(CompleteTicketResponse completeTicketResponse)
            {
                onTicketHandlerListener.onCompletelyFinishedSuccessfully(completeTicketResponse);
                dismiss();
            }

            @Override
            public void onTicketSendResult()
            {
                handleErrorWebService();
            }

            @Override
            public void onRetry()
            {
                handleErrorWebService();
                // After the inputs are restored, the submit label becomes retry; a later tap sends
                // again through sendTicket, which only resumes uploads when a reply id is already
                // held.
                txt_submit.setText(JavaFunctions.getTextFromStringXml(R.string.retry));
            }

            @Override
            public void onMediaDataListChanged()
            {
                setDialogCancelableWithSomeConditions();
            }
        });
    }

    /**
     * Text counts only after trimming, so a body of three spaces gives length 0 and, with no
     * media, reports that nothing changed.
     */
    public boolean isDataChanged()
    {
        return edt_text.getText().toString().trim().length() != 0 || !ticketHandler.isMediaArrayEmpty();
    }

    private void findView()
    {
        txtBottomSheetTitle    = view.findViewById(R.id.txt_bottomSheetTitle);

        frm_attachFile  = view.findViewById(R.id.frm_attachFile);

        img_bottomsheetClose    = view.findViewById(R.id.img_bottomsheetClose);

        rec_attach  = view.findViewById(R.id.rec_attach);

        edt_text    = view.findViewById(R.id.edt_text);


        txt_subjectError        = view.findViewById(R.id.txt_subjectError);


        ll_input                = view.findViewById(R.id.ll_input);

        prg_submit  = view.findViewById(R.id.prg_submit);
        txt_submit  = view.findViewById(R.id.txt_submit);
        frm_submit  = view.findViewById(R.id.frm_submit);

        frm_submit.setOnClickListener(this);

        ll_input.setOnClickListener(this);
        frm_attachFile.setOnClickListener(this);
    }

    private void setAttachRecycler()
    {
        // The adapter shows the handler's own media list, and a removal is passed to the handler
        // by position so both stay in step.
        adapter = new AddTicketFileProgressAdapter(ticketHandler.getMedias(), fragmentActivity, new TicketAttachFileAdapter.OnEvents()
        {
            @Override
            public void onRemoveFile(Media media, int position)
            {
                ticketHandler.deleteItemFromListHandler(position);
            }
        });
        rec_attach.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        rec_attach.setAdapter(adapter);
    }

    /**
     * The error state is cleared first so a passing check leaves no stale message. The handler
     * picks the message from the trimmed length and this input type, and null means the text is
     * acceptable.
     */
    private boolean isRequiredFieldsFilled()
    {
        boolean isRequiredFieldsFilled = true;
        txt_subjectError.setVisibility(View.GONE);
        ticketHandler.setParentViewBackground(false, ll_input);

        int length = edt_text.getText().toString().trim().length();

        String textViewTextError = ticketHandler.getTextViewTextError(length, TicketHandler.ADD_REPLY_INPUT_TYPE);

        if (textViewTextError != null)
        {
            isRequiredFieldsFilled = false;
            txt_subjectError.setVisibility(View.VISIBLE);
            txt_subjectError.setText(textViewTextError);
            ticketHandler.setParentViewBackground(true, ll_input);
        }

        return isRequiredFieldsFilled;
    }

    private void onTextChangedListenersForClearErrorsHandler()
    {
        edt_text.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Any edit hides the text error and resets the input background, then re-checks
                // whether the dialog may be cancelled.
                txt_subjectError.setVisibility(View.GONE);
                ticketHandler.setParentViewBackground(false, ll_input);
                setDialogCancelableWithSomeConditions();
            }
        });
    }

    /**
     * Cancelling by tapping outside is blocked while isDataChanged is true, for example after
     * typing one letter; clearing the text with no files attached makes the dialog cancelable
     * again.
     */
    private void setDialogCancelableWithSomeConditions()
    {
        getDialog().setCancelable(!isDataChanged());
    }

    /**
     * Kept so onDestroy can cancel an in-flight reply request; null until the first send that
     * posts text.
     */
    private Call<ApiResponse<AddTicketReplyResponse>> callAddTicketReply;

    /**
     * Starts a send with the inputs locked and upload progress marked as running;
     * handleErrorWebService, reached from the handler callbacks or the request errors, unlocks
     * them.
     */
    private void sendTicket()
    {
        setLoader(true);

        ticketHandler.goneLimitCountLayoutError();

        ticketHandler.replaceFileIconWithDeleteIconWhenUploadProgressStarted(false);
        ticketHandler.setUploadProgressEnded(false);

        // A non-zero reply id in the handler means an earlier attempt already created the reply,
        // so only the uploads resume from the handler's position instead of posting the text
        // again.
        if (ticketHandler.getTicketId() != 0)
        {
            ticketHandler.uploadFile(ticketHandler.getPosition());
        }
        else
        {
            String ticketReplyDesc = edt_text.getText().toString().trim();

            // The trimmed text is posted against the ticket id taken from the arguments.
            callAddTicketReply = ApiClient.INSTANCE.getApi().addTicketReply(ticketReplyDesc, ticketId);

            callAddTicketReply.enqueue(new ApiCallback<ApiResponse<AddTicketReplyResponse>>()
            {
                @Override
                protected void onSuccess(Call<ApiResponse<AddTicketReplyResponse>> call, Response<ApiResponse<AddTicketReplyResponse>> response)
                {
                    super.onSuccess(call, response);

                    TicketReply ticketReply = response.body().getResult().getTicketReply();

                    // The new reply's id is saved in the handler before uploading, which also
                    // sends a later retry down the upload-only branch.
                    ticketHandler.setTicketId(ticketReply.getId());

                    ticketHandler.uploadFile(ticketHandler.getPosition());
                }

                @Override
                public void onError(Call<ApiResponse<AddTicketReplyResponse>> call, Response<ApiResponse<AddTicketReplyResponse>> response)
                {
                    super.onError(call, response);
                    // Both error paths only restore the inputs; the handler still holds no reply
                    // id, so the next send posts the text again.
                    handleErrorWebService();
                }

                @Override
                public void onErrorRespond()
                {
                    super.onErrorRespond();
                    handleErrorWebService();
                }
            });
        }
    }

    /**
     * Undoes the locking from sendTicket: inputs enabled, loader hidden and upload progress marked
     * as ended.
     */
    private void handleErrorWebService()
    {
        setLoader(false);
        ticketHandler.replaceFileIconWithDeleteIconWhenUploadProgressStarted(true);
        ticketHandler.setUploadProgressEnded(true);
    }

    /**
     * true dims the text and attach views to 0.5 alpha, disables the inputs and swaps the submit
     * label for the spinner; false reverses all three.
     */
    private void setLoader(boolean isLoad)
    {
        if (isLoad)
        {
            setAlphaOfAddReplyProgressStarted();
            setSomeViewsEnabled(false);
            showSubmitButtonLoader();
        }
        else
        {
            setAlphaOfAddReplyProgressEnded();
            setSomeViewsEnabled(true);
            goneSubmitButtonLoader();
        }
    }

    private void goneSubmitButtonLoader()
    {
        txt_submit.setVisibility(View.VISIBLE);
        prg_submit.setVisibility(View.INVISIBLE);
    }

    private void showSubmitButtonLoader()
    {
        txt_submit.setVisibility(View.INVISIBLE);
        prg_submit.setVisibility(View.VISIBLE);
    }

    private void setAlphaOfAddReplyProgressStarted()
    {
        edt_text.setAlpha((float) 0.5);
        frm_attachFile.setAlpha((float) 0.5);
    }

    private void setAlphaOfAddReplyProgressEnded()
    {
        edt_text.setAlpha((float) 1);
        frm_attachFile.setAlpha((float) 1);
    }

    private void setSomeViewsEnabled(boolean isEnable)
    {
        edt_text.setEnabled(isEnable);
        ll_input.setEnabled(isEnable);
        frm_attachFile.setEnabled(isEnable);
        frm_submit.setEnabled(isEnable);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_input:
                FunctionsKt.showKeyboard(edt_text, fragmentActivity);
                break;
            case R.id.frm_attachFile:
                // When permission is not yet granted, the picker opens
                // only from the permission result path.
                if (PermissionHandler.checkPermissions(PermissionHandler.ticketPermissions, fragmentActivity, PermissionHandler.MULTIPLE_PERMISSION_REQUEST))
                {
                    intentToStorage();
                }
                break;
            case R.id.frm_submit:
                // Nothing is sent unless the text and every attached file pass validation.
                if (checkSendTicketValidation())
                {
                    sendTicket();
                }
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Both the reply call and the handler's own requests are stopped, so no callback runs
        // against a sheet whose views are gone.
        JavaFunctions.cancelCallRequestHandler(callAddTicketReply);
        ticketHandler.disableAllRequests();
    }

    /**
     * The text check runs first, and when it fails the media check is not reached, so only the
     * text error shows.
     */
    private boolean checkSendTicketValidation()
    {
        if (!isRequiredFieldsFilled())
        {
            return false;
        }

        if (ticketHandler.isMediaListHasInvalidFile())
        {
            return false;
        }

        return true;
    }

    //----------------------PermissionHandler------------------------------------------------------
    public void intentToStorage()
    {
        // Public so the picker can be opened from outside this sheet, such as once storage
        // permission is granted; the handler owns the intent.
        ticketHandler.intentToStorage();
    }

    private void setOnBackKeyListener()
    {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Acts on key release only, so one back press is handled once; every other key
                // returns false and keeps the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN)
                {
                    if (isDataChanged())
                    {
                        showConfirmationOfExitDialog();
                    }
                    else
                    {
                        dismiss();
                    }
                    // Consuming the event stops the dialog's own back cancel, so content is never
                    // dropped without the confirmation.
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    private void showConfirmationOfExitDialog()
    {
        // Confirmation sheet shown through the host activity's fragment manager. Its submit
        // callback does nothing, which leaves this sheet open, while its cancel callback dismisses
        // this sheet and drops the draft.
        new SaveChangesBottomSheet(
                JavaFunctions.getTextFromStringXml(R.string.exit),
                JavaFunctions.getTextFromStringXml(R.string.addTicketConfirmationDialogDesc),
                JavaFunctions.getTextFromStringXml(R.string.stay),
                JavaFunctions.getTextFromStringXml(R.string.exit),
                new OnSubmitClickListener()
                {
                    @Override
                    public void onSubmitClick(Object any)
                    {

                    }

                    @Override
                    public void onCancelClick()
                    {
                        dismiss();
                    }
                })
                .show(fragmentActivity.getSupportFragmentManager(), null);
    }

    private void getBundle()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Bundle.getInt returns 0 when the key is absent, so a send then posts against ticket
            // id 0.
            ticketId = bundle.getInt("ticketId");
        }
    }

}
