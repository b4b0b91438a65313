/*
 * Gathers static helpers used across the ticket screens: fragment transactions, null and blank
 * checks, file sizes in KB and MB, text and colour styling, a custom toast, a URL intent and
 * cancelling Retrofit calls. Resource strings and file checks go through the application context
 * from MyApplication. The ticket header and file rules come from the repository reached through
 * FunctionsKt. So those helpers need the application and repository set up before they are called.
 */
package com.evvotia.android.ticket.javautil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvotia.android.R;
import com.evvotia.android.database.entities.TicketFiles;
import com.evvotia.android.database.entities.TicketPage;
import com.evvotia.android.ticket.models.Media;
import com.evvotia.android.util.FunctionsKt;
import com.evvotia.android.util.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;

public class JavaFunctions {
    /**
     * Arguments are attached before commit, while the fragment is not yet added.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, at the cost of losing it if that state is restored. Every fragment added here gets
     * the tag "tag", and addToBackStack uses a null name.
     */
    public static void addFragment(int mainFrameId, Bundle data, Fragment fragment, boolean isAnimationSlide, FragmentManager fragmentManager, boolean addToBackStack) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(mainFrameId, fragment, "tag");
        if (addToBackStack) {

            fragmentTransaction.addToBackStack(null);
        }

        if (data != null) {
            fragment.setArguments(data);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Groups thousands and keeps at most three decimals without trailing zeros, for example 1234.5
     * gives "1,234.5" and 2.0 gives "2". Separators follow the default locale.
     */
    public static String threeDecimalDoubleFormat(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###.###");
        return decimalFormat.format(amount);
    }

    public static void motionText(TextView txtDescription, String description) {
        if (txtDescription != null) {
            // A TextView must be selected for a marquee ellipsize to scroll, and the single-line
            // setting keeps the text on one scrolling line. A blank description keeps whatever
            // text was already there.
            txtDescription.setSelected(true);
            if (isStringValid(description)) {
                txtDescription.setText(description);
            }
            txtDescription.setSingleLine(true);
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as invalid.
     */
    public static boolean isStringValid(String text) {
        if (text == null) {
            return false;
        }
        if (text.trim().length() == 0) {
            return false;
        }
        return true;
    }

    public static View getActivityRootView(FragmentActivity context) {
        if (isActivityValid(context)) {
            // Returns null for a null or destroyed activity instead of touching its views.
            return context.findViewById(android.R.id.content).getRootView();
        } else {
            return null;
        }
    }

    public static boolean isActivityValid(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Converts the media file size to MB, shortens it, and formats it into the fileSizeInMb
     * resource string.
     */
    public static String getAllFileSize(Media media) {
        double allFileSize = calculateFileSize(media.getPath());
        String spannedCalculatedFileSize = getSpannedCalculatedFileSize(allFileSize);
        return String.format(getTextFromStringXml(R.string.fileSizeInMb), spannedCalculatedFileSize);
    }

    /**
     * Same rule as FileSizeCalculation.getSpannedCalculatedFileSize: truncate to 5 characters,
     * with a floor of "0.01".
     */
    private static String getSpannedCalculatedFileSize(double allFileSize) {
        if (allFileSize <= 0.01) {
            return "0.01";
        } else {
            String fileSize = String.valueOf(allFileSize);
            return fileSize.length() > 5 ? fileSize.substring(0, 5) : fileSize;
        }
    }

    /**
     * Content Uris are measured by reading every byte, and file Uris by File.length(). Any other
     * scheme stays at 0. Bytes are divided by 1024, so 5120 bytes give 5.0. An exception while
     * reading keeps the bytes counted so far.
     */
    public static double getImageSizeFromUriInKiloByte(Context context, Uri fileUri) {
        double fileSize = 0;
        String fileUriScheme = fileUri.getScheme();
        if (fileUriScheme.equals("content")) {
            // available() counts only what the provider has ready, so the bytes are counted.
            try (InputStream fileInputStream = context.getContentResolver().openInputStream(fileUri)) {
                if (fileInputStream != null) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = fileInputStream.read(buffer)) != -1; )
                        fileSize += read;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fileUriScheme.equals("file")) {
            String filePath = fileUri.getPath();
            File file = null;
            try {
                file = new File(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file != null) {
                fileSize = file.length();
            }
        }
        fileSize = fileSize / 1024;
        return fileSize;
    }


    public static void lockAppbarScrollingByListSize(boolean lockScroll, CollapsingToolbarLayout collapsingToolbar) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                collapsingToolbar.getLayoutParams();
        // AppBarLayout ignores other scroll flags without SCROLL, so setting SNAP alone stops the
        // toolbar from collapsing. SCROLL alone lets it scroll normally.
        if (lockScroll) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
        collapsingToolbar.setLayoutParams(params);
    }


    /**
     * The FAB shows once the last visible item index reaches the threshold. With a threshold of
     * 10, index 10 shows it and index 9 hides it. The layout manager must be a
     * LinearLayoutManager. Each call replaces the click listener, which jumps to the top and
     * expands the app bar if one is given.
     */
    public static void scrollToTopByFab(View rootView, RecyclerView recyclerView, AppBarLayout appBar, int numberOfItemsSeenToShowFaB) {
        LinearLayoutManager linearlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        FloatingActionButton fabScrollToTop = rootView.findViewById(R.id.fab_scrollToTop);
        int lastVisibleItemPosition = linearlayoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition >= numberOfItemsSeenToShowFaB) {
            fabScrollToTop.show();
        } else {
            fabScrollToTop.hide();
        }
        fabScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                if (appBar != null)
                    appBar.setExpanded(true, true);
            }
        });
    }

    /**
     * Resolves through the application context, so no Activity is needed.
     */
    public static String getTextFromStringXml(int resourceId) {
        return getMyApplicationContext().getString(resourceId);
    }

    /**
     * Same conversion as FileSizeCalculation.calculateFileSize. A missing file gives 0.0.
     */
    public static double calculateFileSize(String filePath) {
        File file = new File(filePath);
        // Get length of file in bytes
        double fileSizeInBytes = file.length();
        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
        double fileSizeInKB = fileSizeInBytes / 1024;
        // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
        double fileSizeInMB = fileSizeInKB / 1024;
        return fileSizeInMB;
    }

    public static void setViewBackGround(Context context, View view, int drawable) {
        view.setBackground(ContextCompat.getDrawable(context, drawable));
    }


    public static void setTextViewTextColor(Context context, TextView textView, int color) {
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    public static void setEditTextTextColor(Context context, EditText editText, int color) {
        editText.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Treats a null list as size 0.
     */
    public static int getListSize(List list) {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public static void setTicketHeaderData(FragmentActivity activity, View usedLayoutRoot, int headerTextId) {
        ImageView imgTicketHeaderBack = usedLayoutRoot.findViewById(R.id.img_ticketHeaderBack);
        TextView txtHeaderSubTitle = usedLayoutRoot.findViewById(R.id.txt_ticketHeaderSubTitle);
        TextView txtHeaderTitle = usedLayoutRoot.findViewById(R.id.txt_ticketHeaderTitle);
        TextView txtToolbarTitle = usedLayoutRoot.findViewById(R.id.txt_ticketHeaderToolbarTitle);
        ImageView imgTicketHeaderImage = usedLayoutRoot.findViewById(R.id.img_ticketHeaderImage);

        // The title and back handler are set before the repository lookup, so they work even when
        // no TicketPage is stored. In that case the early return leaves the header texts and image
        // as the layout defines them.
        txtToolbarTitle.setText(JavaFunctions.getTextFromStringXml(headerTextId));
        imgTicketHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        TicketPage ticketPage = getTicketPageFromDataBase();
        if (ticketPage == null) {
            return;
        }
        JavaFunctions.setTextViewsTextAndColor(txtHeaderTitle, ticketPage.getTicketPageFirstText(), ticketPage.getTicketPageFirstColor());
        JavaFunctions.setTextViewsTextAndColor(txtHeaderSubTitle, ticketPage.getTicketPageSecondText(), ticketPage.getTicketPageSecondColor());
        LoadImage.loadImageFromUrl(activity, ticketPage.getTicketPageTopImage(), imgTicketHeaderImage, null);
    }

    public static void setTextViewsTextAndColor(TextView textView, CharSequence text, String color) {
        if (textView == null) {
            return;
        }
        if (isStringValid(color)) {
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // for strings it does not recognise. A blank colour keeps the current one.
            textView.setTextColor(Color.parseColor(color));
        }
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * Null and empty lists both count as invalid.
     */
    public static boolean isListDataValid(List list) {
        if (list == null) {
            return false;
        }
        if (list.size() == 0) {
            return false;
        }
        return true;
    }

    public static void setHtmlText(TextView textView, String htmlInput) {
        if (JavaFunctions.isStringValid(htmlInput)) {
            // LinkMovementMethod makes links in the parsed HTML respond to taps. Blank input
            // leaves the view unchanged.
            textView.setText(Html.fromHtml(htmlInput), TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void customToast(String str, Activity activity) {
        // With a non-null container from the activity, inflate attaches the layout to it and
        // returns the container. txt_toast is found inside either way.
        View layout = LayoutInflater.from(activity)
                .inflate(R.layout.custom_toast_layout
                        , (activity.findViewById(R.id.lin_toast_container)));
        TextView txtToast = layout.findViewById(R.id.txt_toast); //Inside custom_toast_layout
        txtToast.setText(str);
        Toast t = new Toast(activity);
        // Spans the width at the bottom of the screen, 160 pixels up from the edge.
        t.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 160);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(layout);
        t.show();
    }

    public static Context getMyApplicationContext() {
        return MyApplication.Companion.getAppContext();
    }

    /**
     * Null entries in the varargs are skipped, so calls that were never started can be passed in
     * too.
     */
    public static void cancelCallRequestHandler(Call... calls) {
        for (Call call : calls) {
            if (call != null) {
                call.cancel();
            }
        }
    }

    public static void intentToUrl(String url, Context context) {
        if (context == null) {
            return;
        }
        if (!isStringValid(url)) {
            return;
        }
        // Any exception from starting the activity, such as no app able to open the link, is
        // ignored.
        try {
            Intent intentToUrl = new Intent(Intent.ACTION_VIEW);
            intentToUrl.setData(Uri.parse(url));
            context.startActivity(intentToUrl);
        } catch (Exception e) {
        }
    }

    public static void setTextIfTextValid(TextView textView, CharSequence text) {
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * Prefers the fragment's activity when a fragment is given. That can be null if the fragment
     * is not attached.
     */
    public static FragmentActivity getContext(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return activity;
        } else {
            return fragment.getActivity();
        }
    }


    public static TicketPage getTicketPageFromDataBase() {
        return FunctionsKt.getRepository().getTicketPage();
    }

    public static TicketFiles getTicketFilesFromDataBase() {
        return FunctionsKt.getRepository().getTicketFiles();
    }

    /**
     * Returns the text between the first startWith and the next endWith after it, for example "12"
     * from "size(12)mb" with "(" and ")". If either marker is missing, the whole text comes back
     * unchanged. An exception, such as from null text, returns the original argument.
     */
    public static String getStringBetweenTwoChars(String text, String startWith, String endWith) {
        String result = text;
        try {
            int firstIndex = text.indexOf(startWith);
            if (firstIndex != -1) {
                int secondIndexOf = text.indexOf(endWith, firstIndex + startWith.length());
                if (secondIndexOf != -1) {
                    result = text.substring(firstIndex + startWith.length(), secondIndexOf);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
