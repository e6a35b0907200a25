/*
 * Shows a paged list of designers fetched from a remote endpoint, filtered by the stored city and
 * the current location. Pulling from the top reloads page 1; pulling from the bottom or scrolling
 * to the end asks for the next page. initView wires a LinearLayoutManager, an adapter over
 * beanList and both triggers, and every trigger adjusts page and then calls loadData. loadData's
 * callbacks replace the list on page 1, append on later pages, and step page back when a later
 * page is empty or the request errors. page, beanList and isLoadingMore are shared between the
 * listeners and the response callbacks.
 */
package com.garvito.azwfq.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.PrefsUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.DesignerStarAdapter;
import com.garvito.azwfq.bean.Designer;
import com.garvito.azwfq.bean.ResultTO;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class DesignerStarActivity extends BaseActivity {

    @Bind(R.id.sr_refresh)
    com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout sr_refresh;

    @Bind(R.id.rv_only)
    RecyclerView recyclerView;

    private List<Designer> beanList = new ArrayList<>();
    private DesignerStarAdapter mAdapter;
    /**
     * Page to request, starting at 1; it is raised before a load-more request and lowered again
     * when that page comes back empty or errors, so a retry asks for the same page.
     */
    private int page;
    /**
     * Set by the scroll listener before a load-more request and cleared on every response path, so
     * scrolling further at the bottom does not send duplicate requests while one is pending.
     */
    private boolean isLoadingMore = false;

    @Override
    public void initData() {
        page = 1;
        loadData();
    }

    @Override
    public void initView() {
        titleSet(R.string.title_designerstar);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new DesignerStarAdapter(this, beanList);
        recyclerView.setAdapter(mAdapter);
        sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP restarts from page 1; the other direction (pulling up at the bottom)
                // advances to the next page.
                if (direction== SwipyRefreshLayoutDirection.TOP) {
                    page = 1;
                    loadData();
                }else{
                    page++;
                    loadData();
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only on a downward scroll (dy > 0) with the last item visible and no load
                // pending; e.g. 10 items with last visible position 9 gives 9 >= 9, so page goes
                // from 1 to 2.
                if (layoutManager.findLastVisibleItemPosition()>= layoutManager.getItemCount()-1&&dy>0&&!isLoadingMore) { // 到了最底部,上拉加载
                    isLoadingMore=true;
                    page++;
                    loadData();
                }
            }
        });
    }

    /**
     * Dereferences mAdapter immediately, so initView must already have created the adapter.
     */
    private void loadData() {
        // Latitude and longitude stay empty strings when no location is known, so the query sends
        // them as empty parameters.
        String latitude = "",longitude = "";
        String city = PrefsUtils.getStringOrDefault("city_code", "", DesignerStarActivity.this);
        if(mainApp.currentLocation!=null){
            latitude = mainApp.currentLocation.getLatitude()+"";
            longitude = mainApp.currentLocation.getLongitude()+"";
            // The stored city code wins; the location's ad code is used only when isNull reports
            // the stored one missing.
            if(isNull(city)){
                city = mainApp.currentLocation.getAdCode();
            }
        }
        // Adapter load-more state is 1 while the request is in flight; responses set it to -1, or
        // to 2 when a page comes back empty.
        mAdapter.setLoadMore(1);
        ApiClient.get(this,
                "http://api.app.example/user/designer/interview/get?page="+page+"&city="+city+"&lat="+latitude+"&lng="+longitude,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so another load-more can start whether the
                        // result parses as success or failure.
                        isLoadingMore=false;
                        getResult(response, new TypeToken<ResultTO<ArrayList<Designer>>>() {
                        }.getType(), new ResultCallback<ArrayList<Designer>>() {
                            @Override
                            public void failed() {
                                sr_refresh.setRefreshing(false);
                                isLoadingMore=false;
                                mAdapter.setLoadMore(-1);
                            }

                            @Override
                            public void success(ArrayList<Designer> beans) {
                                sr_refresh.setRefreshing(false);
                                if (beans != null && beans.size() != 0) {
                                    mAdapter.setLoadMore(-1);
                                    // Page 1 replaces the list with the returned one, and later
                                    // pages append; e.g. 10 designers on page 2 after 20 already
                                    // shown gives 30.
                                    if (page == 1) {
                                        beanList = beans;
                                    } else if (page > 1) {
                                        beanList.addAll(beans);
                                    }
                                } else {
                                    mAdapter.setLoadMore(2);
                                    // An empty page 1 clears the list; an empty later page steps
                                    // back, e.g. empty page 3 resets page to 2, so the next bottom
                                    // pull asks for page 3 again.
                                    if (page == 1) {
                                        beanList = new ArrayList<>();
                                    } else {
                                        page--;
                                    }
                                }
                                // Needed because page 1 swaps beanList for a new list object that
                                // the adapter does not hold yet.
                                mAdapter.setBeanList(beanList);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isLoadingMore=false;
                        sr_refresh.setRefreshing(false);
                        mAdapter.setLoadMore(-1);
                        // Undoes the increment for a failed later page; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                }
                ,null,null,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_recycler);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_designer_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // Opens DesignerSearchActivity; both handled cases still fall through to the
                // superclass call.
                ActivityNavigator.startActivity((Context) DesignerStarActivity.this,DesignerSearchActivity.class);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
