/*
 * Fetches FAQ categories from the server, lists them with pull-to-refresh, and sends a tapped
 * category either to the new-ticket screen or to the FAQ list screen. onViewCreated wires the
 * views and builds the adapter over the shared faqCategories list. It then starts the first fetch
 * with the centre loader, and a swipe repeats that fetch without it. A successful, non-null result
 * is stored in TicketFaqDataSingleton, copied into faqCategories and redrawn. The inLoad flag
 * allows one request at a time until goneLoaders clears it, and the chosen category id goes into
 * the singleton before navigation.
 */
package com.evvotia.android.ticket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvotia.android.R;
import com.evvotia.android.model.ApiResponse;
import com.evvotia.android.ticket.adapters.TicketFaqCategoryAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler;
import com.evvotia.android.ticket.javautil.OpenFragmentsHandler;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.models.FaqCategory;
import com.evvotia.android.ticket.models.GetFaqsResponse;
import com.evvotia.android.util.LoaderAnimationHandlerKt;
import com.evvotia.android.webservice.ApiCallback;
import com.evvotia.android.webservice.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TicketFaqCategoryFragment extends Fragment {

    /**
     * Cached in onViewCreated and passed to the adapter, the header helper and the navigation
     * helpers.
     */
    private FragmentActivity activity ;
    /**
     * Root view kept from onCreateView so dataHandler and goneLoaders can hand it to the
     * centre-loader helper.
     */
    private View view ;
    private RecyclerView rec_category;
    private AppBarLayout appbar;
    private SwipeRefreshLayout swipeRefresh;
    private CollapsingToolbarLayout collapsingToolbarlayout;
    private TicketFaqCategoryAdapter adapter;
    private TicketFaqDataSingleton ticketFaqDataSingleton;
    /**
     * The same list instance is given to the adapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private ArrayList<FaqCategory> faqCategories = new ArrayList<>() ;
    /**
     * True from the start of a request until goneLoaders runs; while true, dataHandler returns
     * without a call, so a swipe during the first load starts nothing.
     */
    private boolean inLoad = false ;

    public TicketFaqCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_ticket_category_faq, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity() ;
        ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance() ;
        // findView must run first because setRecycler, setAppbar and the swipe listener below all
        // use the fields it fills.
        findView(view);
        JavaFunctions.setTicketHeaderData(activity,view, R.string.newTicket);
        setRecycler() ;
        dataHandler(true);
        setAppbar();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataHandler(false);
            }
        });
    }

    /**
     * Swipe-to-refresh is enabled only when the app bar is fully expanded (offset 0); at any other
     * offset it stays enabled only if a refresh is already running.
     */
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
     * The first load passes true to show the centre loader; a swipe passes false because the swipe
     * layout shows its own spinner.
     */
    private void dataHandler(boolean isShowCenterLoading) {
        if(!inLoad)
        {
            inLoad = true ;

            if(isShowCenterLoading)
                LoaderAnimationHandlerKt.setCenterLoaderVisibility(true,view);

            ApiClient.INSTANCE.getApi().getFaqs().enqueue(
                new ApiCallback<ApiResponse<GetFaqsResponse>>()
                {
                    @Override
                    protected void onSuccess(Call<ApiResponse<GetFaqsResponse>> call, Response<ApiResponse<GetFaqsResponse>> response) {
                        super.onSuccess(call, response);
                        // The result may be null; setData then returns early, and goneLoaders
                        // still runs so the spinner stops and inLoad resets.
                        GetFaqsResponse getFaqsResponse = response.body().getResult();
                        setData(getFaqsResponse);
                        goneLoaders();
                    }

                    @Override
                    public void onErrorRespond() {
                        super.onErrorRespond();
                        // Resetting here matters: if inLoad stayed true after a failure, every
                        // later swipe would be ignored.
                        goneLoaders();
                    }
                }
            );
        }
    }

    /**
     * A null result leaves both the singleton and the shown list untouched.
     */
    private void setData(GetFaqsResponse getFaqsResponse) {
        if(getFaqsResponse == null)
            return ;
        // Keeps the whole response in the singleton shared by the ticket screens, not only in this
        // fragment's list.
        ticketFaqDataSingleton.setGetFaqsResponse(getFaqsResponse);
        fillListData(getFaqsResponse);
        // Passes true only when the refreshed list is empty, for example 0 categories gives true
        // and 4 gives false.
        JavaFunctions.lockAppbarScrollingByListSize(faqCategories.size() == 0,collapsingToolbarlayout);
    }

    private void fillListData(GetFaqsResponse getFaqsResponse) {
        // Clearing before addAll makes a refresh replace the list: 5 shown categories and a
        // refresh returning 5 gives 5 rows, not 10.
        faqCategories.clear();
        faqCategories.addAll(getFaqsResponse.getFaqCategories());
        adapter.notifyDataSetChanged();
    }

    private void goneLoaders() {
        inLoad = false ;
        // Also runs after a first load that never started the swipe spinner.
        swipeRefresh.setRefreshing(false);
        LoaderAnimationHandlerKt.setCenterLoaderVisibility(false,view);
    }

    private void findView(View view) {
        rec_category = view.findViewById(R.id.rec_category) ;
        appbar =  view.findViewById(R.id.appbar) ;
        swipeRefresh =  view.findViewById(R.id.swipeRefresh) ;
        collapsingToolbarlayout =  view.findViewById(R.id.collapsing_ToolbarLayout) ;
    }

    private void setRecycler()
    {
        adapter = new TicketFaqCategoryAdapter(faqCategories, activity, TicketFaqCategoryAdapter.TICKET_CATEGORY_FRAGMENT, new TicketFaqCategoryAdapter.OnEvents() {
            @Override
            public void onOpenTicket(FaqCategory faqCategory) {
                faqCategoryItemClickHandler(faqCategory);
            }
        } );
        rec_category.setLayoutManager(new LinearLayoutManager(activity));
        rec_category.setAdapter(adapter);
    }

    /**
     * The id is written to the singleton first because both target screens are opened with only
     * the activity, so they get no category argument.
     */
    private void faqCategoryItemClickHandler(FaqCategory faqCategory) {

        ticketFaqDataSingleton.setSelectedCategoryId(faqCategory.getId());
        if(faqCategory.isDirectTicket())
            OpenActivitiesHandler.openAddNewTicketActivity(activity);
        else
            OpenFragmentsHandler.openTicketFaqFragment(activity);
    }
}
