/*
 * Shows one support ticket and its replies, loaded from the server using the ticket code passed in
 * the intent. dataHandler sends the showTicket request, and the inLoad flag stops a swipe refresh
 * from starting a second request while one is running; each of the three callbacks ends in
 * goneLoader, which clears the flag and hides both loaders. A successful response fills the header
 * texts, the reply list behind the adapter, the optional waiting panel and the new-message button,
 * and it lowers the stored unread count. A reply posted from the bottom sheet is inserted at the
 * top without a reload, and isReplyAdded is passed on to the main activity on back press.
 */
package com.evvotia.android.ticket.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvotia.android.R;
import com.evvotia.android.database.entities.TicketPage;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.model.ToolbarData;
import com.evvotia.android.ticket.adapters.TicketRepliesAdapter;
import com.evvotia.android.ticket.bottomsheet.TicketReplyInputBottomSheet;
import com.evvotia.android.ticket.javautil.ImplodeAndExplodeHandler;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.PermissionHandler;
import com.evvotia.android.ticket.javautil.TicketHandler;
import com.evvotia.android.ticket.models.CompleteTicketResponse;
import com.evvotia.android.ticket.models.ShowTicketResponse;
import com.evvotia.android.ticket.models.Ticket;
import com.evvotia.android.ticket.models.TicketReply;
import com.evvotia.android.util.ConnectionHandler;
import com.evvotia.android.util.FunctionsKt;
import com.evvotia.android.util.LoaderAnimationHandlerKt;
import com.evvotia.android.util.MyApplication;
import com.evvotia.android.util.MyFragmentManager;
import com.evvotia.android.util.UserDataHandler;
import com.evvotia.android.view.activities.MainActivity;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TicketRepliesActivity extends AppCompatActivity implements View.OnClickListener {
    public ConnectionHandler connectionHandler;

    private FragmentActivity fragmentActivity;

    /**
     * The adapter is built on this list, so every change is made in place and followed by a notify
     * call.
     */
    private ArrayList<TicketReply> replies = new ArrayList<>();
    private TicketRepliesAdapter ticketRepliesAdapter;
    private RecyclerView rec_replies;

    private NestedScrollView nested_scroll_main;
    private TextView txt_date,
            txt_ticketCode,
            txt_status,
            txt_waitingTicketResponseDesc,
            txt_answerDate,
            txt_category;
    private LinearLayout ll_waitingTicketResponse,
            ll_newMessage;

    /**
     * Copied from the loaded ticket and sent to the reply bottom sheet as its ticketId argument.
     * It stays 0 until a load succeeds.
     */
    private int ticketId;
    /**
     * Set once a reply is posted from the bottom sheet, then passed to
     * refreshTicketUnreadMessageCount on back press.
     */
    boolean isReplyAdded;
    private Ticket ticket;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * True while a showTicket request is in flight; dataHandler ignores calls while it is set.
     */
    private boolean inLoad;
    private UserDataHandler userHandler;
    private TicketReplyInputBottomSheet ticketReplyInputBottomSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_replise);
        fragmentActivity = this;
        userHandler = new UserDataHandler();
        findView();
        setRepliesRecycler();
        dataHandler(true);
        // The waiting panel starts hidden, and only setTicketPageTimerData can show it once data
        // arrives.
        ll_waitingTicketResponse.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh skips the centre loader because the swipe indicator already
                // shows progress.
                dataHandler(false);
            }
        });
        initConnectionHandler();
    }

    private void initConnectionHandler() {
        connectionHandler = new ConnectionHandler(JavaFunctions.getActivityRootView(fragmentActivity), fragmentActivity);
    }

    private void dataHandler(boolean isShowCenterLoading) {
        if (!inLoad) {
            inLoad = true;
            if (isShowCenterLoading)
                LoaderAnimationHandlerKt.setCenterLoaderVisibility(true, getActivityView());
            // The ticket is looked up by the intent's ticket code, which is 0 if the extra is
            // missing. The numeric id is only known after this response.
            ApiClient.INSTANCE.getApi().showTicket(getTicketCode()).enqueue(new ApiCallback<ApiResponse<ShowTicketResponse>>() {
                @Override
                protected void onSuccess(Call<ApiResponse<ShowTicketResponse>> call, Response<ApiResponse<ShowTicketResponse>> response) {
                    super.onSuccess(call, response);
                    // A null result leaves the screen unchanged, but the loader is still hidden
                    // below.
                    ShowTicketResponse showTicketResponse = response.body().getResult();
                    if (showTicketResponse != null) {
                        setData(showTicketResponse);
                    }
                    goneLoader();
                }

                @Override
                public void onError(Call<ApiResponse<ShowTicketResponse>> call, Response<ApiResponse<ShowTicketResponse>> response) {
                    super.onError(call, response);
                    goneLoader();
                }

                @Override
                public void onErrorRespond() {
                    super.onErrorRespond();
                    goneLoader();
                }
            });

        }
    }

    private View getActivityView() {
        return fragmentActivity.getWindow().getDecorView().getRootView();

    }


    // A ticket with unread replies lowers the stored unread-ticket count by one
    private void saveUnreadTicketsCount(int unreadCount) {
        // A count of 0 leaves the stored total alone. Otherwise the total drops by one with a
        // floor of 0, so a stored 3 becomes 2 and a stored 0 stays 0.
        if (unreadCount != 0) {
            int totalUnreadCount = userHandler.getUnreadTicketCount();
            if (totalUnreadCount > 0) {
                totalUnreadCount--;
            } else
                totalUnreadCount = 0;
            userHandler.saveUnreadTicketCount(totalUnreadCount);
            MainActivity mainActivity = MyApplication.Companion.getInstance().getMainActivity();
            // The badge on the main screen is updated only while that activity is still valid.
            if (JavaFunctions.isActivityValid(mainActivity)) {
                MyFragmentManager.Companion.setUnreadTicketsBadgeVisibility(mainActivity);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The refresh runs only if a ticket was loaded, because its id is needed.
        if (ticket != null) {
            MainActivity mainActivity = MyApplication.Companion.getInstance().getMainActivity();
            if (JavaFunctions.isActivityValid(mainActivity)) {
                MyFragmentManager.Companion.refreshTicketUnreadMessageCount(mainActivity.getSupportFragmentManager(), ticket.getId(), true, isReplyAdded);
            }
        }
    }

    private void setData(ShowTicketResponse showTicketResponse) {
        Ticket ticketServer = showTicketResponse.getTicket();
        // A response without a ticket closes the screen instead of showing an empty page.
        if (ticketServer == null) {
            fragmentActivity.finish();
            return;
        }
        // ticket must be set before getToolbarData runs, because that method reads the ticket's
        // subject.
        ticket = ticketServer;
        ticketId = showTicketResponse.getTicket().getId();
        FunctionsKt.setBaseToolbarData(fragmentActivity, getActivityView(), getToolbarData());
        setTicketPageTimerData();
        setGeneralTexts(ticketServer);

        setReplyList(ticketServer);
        saveUnreadTicketsCount(showTicketResponse.getTicket().getUnreadCount());
        closeTicketHandler(ticketServer.isClosed());
    }


    private ToolbarData getToolbarData() {
        // The subtitle is the caption string, a space, and then the ticket subject.
        String subjectSection = JavaFunctions.getTextFromStringXml(R.string.caption) + " " + ticket.getSubject();
        return new ToolbarData(JavaFunctions.getTextFromStringXml(R.string.showTicketTitle), subjectSection, true, false);
    }

    private void setReplyList(Ticket ticketServer) {
        // The list is cleared and refilled rather than appended to, so a refresh replaces it with
        // the server's copy.
        replies.clear();
        replies.addAll(ticketServer.getTicketReplies());
        ticketRepliesAdapter.notifyDataSetChanged();

    }

    private void setGeneralTexts(Ticket ticketServer) {
        txt_ticketCode.setText(String.valueOf(ticketServer.getTicketCode()));
        txt_date.setText(ticketServer.getDate());
        txt_status.setText(ticketServer.getTicketStatus().getTitle());
        txt_status.setTextColor(Color.parseColor(ticketServer.getTicketStatus().getColor()));
        // The category is optional; without one, the view keeps whatever text it already had.
        if (ticketServer.getFaqCategory() != null)
            txt_category.setText(ticketServer.getFaqCategory().getTitle());
    }

    private void closeTicketHandler(boolean isClose) {
        if (isClose) {
            // Closed tickets hide the new-message button, so the reply sheet cannot be opened for
            // them.
            ll_newMessage.setVisibility(View.GONE);
        } else
            ll_newMessage.setVisibility(View.VISIBLE);
    }

    private void setTicketPageTimerData() {
        // The timer panel applies only when the screen was opened right after a ticket was
        // created. Otherwise the panel keeps the hidden state set in onCreate.
        if (!getIsFromAddTicket())
            return;
        TicketPage page = JavaFunctions.getTicketPageFromDataBase();
        if (page != null) {
            // The stored title goes through generatePlanTitleFromImplodedTitle before it is shown,
            // while the subtitle is shown as stored.
            String pageTitleString = ImplodeAndExplodeHandler.generatePlanTitleFromImplodedTitle(page.getTicketPageTimerTitle());
            JavaFunctions.setTextIfTextValid(txt_waitingTicketResponseDesc, pageTitleString);
            JavaFunctions.setTextIfTextValid(txt_answerDate, page.getTicketPageTimerSubtitle());
            timerVisibilityHandler(page);
        } else
            goneTimerView();
    }

    private void timerVisibilityHandler(TicketPage page) {
        // The raw title and subtitle must both pass isStringValid for the panel to show. If either
        // fails, the panel is hidden even though the other text may have been set.
        if (JavaFunctions.isStringValid(page.getTicketPageTimerTitle()) && JavaFunctions.isStringValid(page.getTicketPageTimerSubtitle()))
            showTimerView();
        else
            goneTimerView();
    }

    private void showTimerView() {
        ll_waitingTicketResponse.setVisibility(View.VISIBLE);
    }

    private void goneTimerView() {
        ll_waitingTicketResponse.setVisibility(View.GONE);
    }


    private int getTicketCode() {
        return getIntent().getIntExtra(TicketHandler.TICKET_CODE, 0);
    }

    private boolean getIsFromAddTicket() {
        return getIntent().getBooleanExtra(TicketHandler.IS_FROM_ADD_TICKET, false);
    }

    private void goneLoader() {
        // Clearing the flag lets the next refresh start, and both the swipe indicator and the
        // centre loader stop.
        inLoad = false;
        swipeRefresh.setRefreshing(false);
        LoaderAnimationHandlerKt.setCenterLoaderVisibility(false, getActivityView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A new PermissionHandler is built for each result and dispatches on requestCode. Only the
        // ticket-permission callback acts: it calls intentToStorage on the current bottom sheet,
        // if one has been opened.
        new PermissionHandler(fragmentActivity, new PermissionHandler.OnGrantedPermissionListener() {
            @Override
            public void onFilesPermissionGranted() {

            }

            @Override
            public void onTicketPermissionGranted() {
                if (ticketReplyInputBottomSheet != null)
                    ticketReplyInputBottomSheet.intentToStorage();
            }

        }).permissionHandler(requestCode, permissions, grantResults);
    }


    private void findView() {
        swipeRefresh = findViewById(R.id.swipeRefresh);

        nested_scroll_main = findViewById(R.id.nested_scroll_main);
        txt_date = findViewById(R.id.txt_date);

        ll_waitingTicketResponse = findViewById(R.id.ll_waitingTicketResponse);
        txt_ticketCode = findViewById(R.id.txt_ticketCode);
        txt_status = findViewById(R.id.txt_status);
        txt_waitingTicketResponseDesc = findViewById(R.id.txt_waitingTicketResponseDesc);
        txt_answerDate = findViewById(R.id.txt_answerDate);
        txt_category = findViewById(R.id.txt_category);
        rec_replies = findViewById(R.id.rec_replies);


        ll_newMessage = findViewById(R.id.ll_newMessage);
        ll_newMessage.setOnClickListener(this);

    }

    private void setRepliesRecycler() {
        ticketRepliesAdapter = new TicketRepliesAdapter(replies, fragmentActivity);
        rec_replies.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        rec_replies.setAdapter(ticketRepliesAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_newMessage:
                openTicketReplyInputBottomSheet();
                break;

        }
    }

    private void openTicketReplyInputBottomSheet() {
        // A new sheet is made for each tap and kept in the field so that a later permission result
        // can reach it.
        ticketReplyInputBottomSheet = new TicketReplyInputBottomSheet();
        ticketReplyInputBottomSheet.setOnTicketHandlerListener(new TicketHandler.OnTicketHandlerListener() {
            @Override
            public void onCompletelyFinishedSuccessfully(CompleteTicketResponse completeTicketResponse) {
                TicketReply ticketReply = completeTicketResponse.getTicketReply();
                // The posted reply goes in at index 0, and only that row is notified, with no
                // reload of the ticket.
                replies.add(0, ticketReply);
                ticketRepliesAdapter.notifyItemInserted(0);
                // The scroll is posted so it runs after the new row has been laid out.
                nested_scroll_main.post(new Runnable() {
                    @Override
                    public void run() {
                        nested_scroll_main.fullScroll(View.FOCUS_UP);
                    }
                });
                isReplyAdded = true;

            }
        });
        Bundle bundle = new Bundle();
        // The sheet gets the numeric id taken from the loaded ticket, not the intent's ticket
        // code.
        bundle.putInt("ticketId", ticketId);
        ticketReplyInputBottomSheet.setArguments(bundle);
        ticketReplyInputBottomSheet.show(fragmentActivity.getSupportFragmentManager(), null);
    }
}
