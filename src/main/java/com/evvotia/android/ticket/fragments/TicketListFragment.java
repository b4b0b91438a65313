/*
 * Shows the user's tickets in a list paged from the server by offset. It offers pull-to-refresh,
 * loads more while scrolling, shows an empty state and has a button that opens TicketActivity to
 * create a ticket. dataHandler is the single fetch path, and its flags choose the offset, which
 * loader shows and whether a response replaces or extends the list. inLoad blocks overlapping
 * requests, and isEnd, taken from each response, stops paging. The public refreshData and
 * refreshTicketUnreadMessagesCount let the host reload the list or zero one ticket's unread count.
 * On every resume the shared TicketFaqDataSingleton is cleared unless it reports isFromAction.
 */
package com.evvotia.android.ticket.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvotia.android.R;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.ticket.activities.TicketActivity;
import com.evvotia.android.ticket.adapters.TicketListAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.models.GetTicketListResponse;
import com.evvotia.android.ticket.models.Ticket;
import com.evvotia.android.util.FunctionsKt;
import com.evvotia.android.util.LoaderAnimationHandlerKt;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TicketListFragment extends Fragment implements View.OnClickListener {

    private FragmentActivity activity;
    private RecyclerView rec_tickets;
    /**
     * Shared with the adapter and changed in place; its size is also the offset of the next page
     * request.
     */
    private ArrayList<Ticket> tickets = new ArrayList<>();
    private TicketListAdapter adapter;
    /**
     * isEnd is true once a response reports no more pages and blocks paging; inLoad is true while
     * a request is in flight and makes dataHandler ignore new calls.
     */
    private boolean isEnd = false, inLoad = false;
    /**
     * linLoadMore is the bottom row shown only during paging loads; ll_emptyTickets is shown in
     * place of txt_ticketList when the list is empty.
     */
    private LinearLayout linLoadMore, ll_emptyTickets;
    private FrameLayout frm_newTicket;
    private TextView txt_ticketList;
    /**
     * Root view kept for the centre-loader helper and the scroll-to-top helper.
     */
    private View view;
    private SwipeRefreshLayout swipeRefresh;
    private AppBarLayout appbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView img_ticketHeaderBack;

    public TicketListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        findView(view);
        setRecycler();
        setAppbar();
        JavaFunctions.setTicketHeaderData(activity, view, R.string.support);
        // Arguments are offset, show load-more row, show centre loader, clear list first; the
        // first load starts at offset 0, shows the centre loader and replaces the tickets a
        // recreated view still holds.
        dataHandler(0, false, true, true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reload as the first one but without the centre loader, because the swipe
                // layout shows its own spinner.
                dataHandler(0, false, false, true);
            }
        });
        backIconVisibility();

    }

    /**
     * A quiet reload from offset 0 that replaces the list; like every fetch, it is dropped if a
     * request is already running.
     */
    public void refreshData() {
        dataHandler(0, false, false, true);
    }

    /**
     * Zeros the matching ticket's unread count when isRequestSent is true; if isReplyAdded is
     * true, it also reloads the whole list from offset 0 with the centre loader. For example, (7,
     * true, false) only zeros ticket 7's count.
     */
    public void refreshTicketUnreadMessagesCount(int ticketId, boolean isRequestSent, boolean isReplyAdded) {
        refreshTicketItem(ticketId, isRequestSent);
        if (isReplyAdded)
            dataHandler(0, false, true, true);
    }

    /**
     * Linear search by id that stops at the first match; an id not in the list changes nothing,
     * and the adapter is notified only when a count was actually set.
     */
    private void refreshTicketItem(int ticketId, boolean isRequestSend) {
        for (int i = 0; i < tickets.size(); i++) {
            if (ticketId == tickets.get(i).getId()) {
                if (isRequestSend) {
                    tickets.get(i).setUnreadCount(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    private void setAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(swipeRefresh.isRefreshing());
                }
            }
        });
    }

    /**
     * Paging calls pass (tickets.size(), true, false, false). With 20 tickets loaded, that
     * requests offset 20, shows the load-more row and appends the new page.
     */
    private void dataHandler(int offset, boolean hasLazyLoad, boolean isShowCenterLoading, boolean isClearList) {
        if (!inLoad) {
            inLoad = true;

            if (isShowCenterLoading)
                LoaderAnimationHandlerKt.setCenterLoaderVisibility(true, view);

            // Called with hasLazyLoad on every load, so non-paging loads explicitly keep the
            // load-more row hidden.
            FunctionsKt.loadersVisibility(linLoadMore, hasLazyLoad);
            ApiClient.INSTANCE.getApi().ticketList(offset).enqueue(
                    new ApiCallback<ApiResponse<GetTicketListResponse>>() {
                        @Override
                        protected void onSuccess(Call<ApiResponse<GetTicketListResponse>> call, Response<ApiResponse<GetTicketListResponse>> response) {
                            super.onSuccess(call, response);
                            GetTicketListResponse getTicketListResponse = response.body().getResult();
                            // Clearing happens here, when the response arrives, so the old tickets
                            // stay visible while a refresh is loading.
                            setTicketListData(getTicketListResponse, isClearList);
                            goneLoaders();
                        }

                        @Override
                        public void onError(Call<ApiResponse<GetTicketListResponse>> call, Response<ApiResponse<GetTicketListResponse>> response) {
                            super.onError(call, response);
                            // Both error paths reset the loaders and inLoad; without that, no
                            // later refresh or page would ever start.
                            goneLoaders();
                        }

                        @Override
                        public void onErrorRespond() {
                            super.onErrorRespond();
                            goneLoaders();
                        }
                    }
            );
        }
    }

    private void setTicketListData(GetTicketListResponse getTicketListResponse, boolean isClearList) {

        if (isClearList)
            tickets.clear();
        // Taken from every response, so a refresh from offset 0 resets it to the first page's
        // value.
        isEnd = getTicketListResponse.isEnd();
        fillTicketList(getTicketListResponse);
        showViewsWhenListIsEmpty();
    }

    private void fillTicketList(GetTicketListResponse getTicketListResponse) {
        tickets.addAll(getTicketListResponse.getTickets());
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after each successful load. An empty list shows the empty-state views and locks the app
     * bar, and a non-empty list does the reverse.
     */
    private void showViewsWhenListIsEmpty() {

        if (tickets.size() == 0) {
            showEmptyListViews();
            JavaFunctions.lockAppbarScrollingByListSize(true, collapsingToolbarLayout);
        } else {
            goneEmptyListView();
            JavaFunctions.lockAppbarScrollingByListSize(false, collapsingToolbarLayout);
        }
    }

    private void goneEmptyListView() {
        ll_emptyTickets.setVisibility(View.GONE);
        txt_ticketList.setVisibility(View.VISIBLE);
    }

    private void showEmptyListViews() {
        ll_emptyTickets.setVisibility(View.VISIBLE);
        txt_ticketList.setVisibility(View.GONE);
    }

    private void goneLoaders() {
        inLoad = false;
        FunctionsKt.loadersVisibility(linLoadMore, false);
        LoaderAnimationHandlerKt.setCenterLoaderVisibility(false, view);
        // The swipe layout is null-checked here, unlike the other views this method uses.
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
    }

    private void findView(View view) {
        linLoadMore = view.findViewById(R.id.lin_loadMore);
        appbar = view.findViewById(R.id.appbar);
        collapsingToolbarLayout = view.findViewById(R.id.collapse);
        ll_emptyTickets = view.findViewById(R.id.ll_emptyTickets);
        txt_ticketList = view.findViewById(R.id.txt_ticketList);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rec_tickets = view.findViewById(R.id.rec_tickets);
        frm_newTicket = view.findViewById(R.id.frm_newTicket);
        img_ticketHeaderBack = view.findViewById(R.id.img_ticketHeaderBack);
        frm_newTicket.setOnClickListener(this);
    }

    private void backIconVisibility() {
        if (TicketActivity.isFromTicketTab(activity)) {
            img_ticketHeaderBack.setVisibility(View.VISIBLE);
        } else {
            img_ticketHeaderBack.setVisibility(View.GONE);
        }
    }

    private void setRecycler() {
        adapter = new TicketListAdapter(tickets, activity, new TicketListAdapter.OnEvents() {
            @Override
            public void onOpenTicket(Ticket ticket) {
                intentToTicketRepliesActivity(activity, ticket.getTicketCode(), false);
            }
        });
        rec_tickets.setLayoutManager(new LinearLayoutManager(activity));
        rec_tickets.setAdapter(adapter);
        rec_tickets.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event; repeated calls while a page is in flight are dropped
                // by inLoad inside dataHandler.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rec_tickets.getLayoutManager();
                int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page when close to the end of the list
                if (tickets.size() - pos <= 5) {
                    if (!isEnd) {
                        dataHandler(tickets.size(), true, false, false);
                    }
                }

                // Runs on every scroll regardless of whether a page was requested.
                JavaFunctions.scrollToTopByFab(view, recyclerView, appbar, 10);
            }
        });
    }

    /**
     * The list always passes false for isFromAddTicket, since these tickets are opened from the
     * list rather than after creating one.
     */
    private void intentToTicketRepliesActivity(FragmentActivity activity, int ticketCode, boolean isFromAddTicket) {
        startActivity(OpenActivitiesHandler.openTicketRepliesActivity(activity, ticketCode, isFromAddTicket));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this screen returns to the front, for example after the new-ticket flow;
        // the shared FAQ selection is cleared unless the singleton reports isFromAction.
        clearTicketFaqDataSingletonData();
    }

    private void clearTicketFaqDataSingletonData() {
        TicketFaqDataSingleton ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance();
        if (!ticketFaqDataSingleton.isFromAction())
            ticketFaqDataSingleton.clearData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.frm_newTicket) {
            // Opens TicketActivity with no extras to start a new ticket.
            Intent intent = new Intent(activity, TicketActivity.class);
            activity.startActivity(intent);
        }
    }
}
