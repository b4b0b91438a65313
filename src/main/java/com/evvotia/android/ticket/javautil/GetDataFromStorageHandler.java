package com.evvotia.android.ticket.javautil;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the system picker for files and photos, several at a time, and hands the picker's
 * result to the listener. The result is registered on the fragment when one is given, else on
 * the activity, so this must be built while its host is being created (activity onCreate,
 * fragment up to onViewCreated).
 */
public class GetDataFromStorageHandler {

    private final ActivityResultLauncher<Intent> storageLauncher;
    /**
     * Not final: it is set after construction through onEventsListener and is read only when a
     * picker result arrives.
     */
    private OnIntentResultListener onIntentResultListener;

    public interface OnIntentResultListener {
        void onFileIntentResult(Intent data);
    }

    public GetDataFromStorageHandler(FragmentActivity activity, Fragment fragment) {
        ActivityResultCallback<ActivityResult> resultCallback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker brings no data and is not passed on.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null)
                    onIntentResultListener.onFileIntentResult(result.getData());
            }
        };
        // A fragment owner ties the result to the fragment's lifecycle; with no fragment, activity
        // must be non-null.
        if (fragment == null)
            storageLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), resultCallback);
        else
            storageLauncher = fragment.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), resultCallback);
    }

    public void onEventsListener(OnIntentResultListener onIntentResultListener) {
        this.onIntentResultListener = onIntentResultListener;
    }

    public void intentToStorage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered; CATEGORY_OPENABLE limits the picker to items that can be
        // opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With several picks the Uris come in the result's ClipData rather than getData().
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        storageLauncher.launch(intent);
    }
}
