/*
 * Loads a list of goods from the server and keeps the host page's float buttons in step with it.
 * The factory methods set either "key" or "kw", and initViews picks the request by which one is
 * present. When the request ends, the empty text shows only if the list has no items. While the
 * list sits in the Today or nine-nine page, the scroll listener shows the position count during
 * scrolling, shows to-top at rest, and hides the float container at the start of the list.
 */
package com.zalvavia.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.GoodsListAdapter;
import com.zalvavia.shoppingguide.model.HalfFareDataBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalvavia.shoppingguide.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * A list of goods from the server, loaded when the page is first shown: the goods of a key (a
 * nine-nine tab, a category cid or a rush round id) or those whose titles hold a search word. In
 * the Today and nine-nine pages the host's float buttons follow the list: "current/total" while
 * it scrolls, to-top once it rests, and to-top scrolls it back to the start.
 */
public class NineNineListFragment extends BaseChildFragment {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty and is filled once, when the request succeeds.
     */
    private GoodsListAdapter<HalfFareDataBean> adapter;

    public static NineNineListFragment newInstance(String key) {
        return withArgument("key", key);
    }

    public static NineNineListFragment newSearchInstance(String keyword) {
        return withArgument("kw", keyword);
    }

    /**
     * Only one of the two arguments is ever set on a fragment.
     */
    private static NineNineListFragment withArgument(String name, String value) {
        Bundle args = new Bundle();
        args.putString(name, value);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Reports the nine-nine page as shown to the statistics service. */
    public static void onStatVisible() {
        StatService.onEvent(activity, "page_visible", "nine_nine");
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        emptyText = (TextView) contentView.findViewById(R.id.tv_goods_list_empty);
    }

    @Override
    protected void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new GoodsListAdapter<>(activity, new ArrayList<HalfFareDataBean>());
        recyclerView.setAdapter(adapter);
        // One listener handles both the scroll events and the to-top click.
        recyclerView.addOnScrollListener(new FloatButtonListener());
    }

    @Override
    public void initViews() {
        String keyword = getArguments().getString("kw");
        // When "kw" is present the search wins, and "key" is not read.
        Map<String, String> params = keyword == null
                ? ParamUtil.route("goods/list", "key", getArguments().getString("key"), activity)
                : ParamUtil.route("goods/list", "kw", keyword, activity);
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).getHalfFare(params), new Action1<List<HalfFareDataBean>>() {
            @Override
            public void call(List<HalfFareDataBean> goods) {
                adapter.setData(goods);
                // After a success, the empty text shows only when no goods came back. After an
                // error, the error text shows only if the list is still empty.
                showEmpty(R.string.goods_list_empty);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showEmpty(R.string.goods_list_error);
            }
        });
    }

    private void showEmpty(int text) {
        emptyText.setText(text);
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The float buttons of the page holding this list, or null outside the Today and nine-nine pages. */
    private View[] floatButtons() {
        // The parent is checked on every call, not stored. In both arrays, index 0 is the float
        // container, 1 the count layout, 2 the current number, 3 the total and 4 to-top.
        Fragment parent = getParentFragment();
        if (parent instanceof IndexTodayNewsFragment) {
            return new View[]{IndexTodayNewsFragment.getRelativeFloatBtn(), IndexTodayNewsFragment.getLinearFloatBtnNum(),
                    IndexTodayNewsFragment.getTvFloatBtnNumCurrent(), IndexTodayNewsFragment.getTvFloatBtnNumTotal(),
                    IndexTodayNewsFragment.getLinearFloatBtnToTop()};
        }
        if (parent instanceof IndexNineNineFragment) {
            return new View[]{IndexNineNineFragment.getFloatBtnLayout(), IndexNineNineFragment.getFloatNumLayout(),
                    IndexNineNineFragment.getCurrentNumText(), IndexNineNineFragment.getTotalNumText(),
                    IndexNineNineFragment.getFloatToTopLayout()};
        }
        return null;
    }

    private class FloatButtonListener extends RecyclerView.OnScrollListener implements View.OnClickListener {

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            View[] buttons = floatButtons();
            if (buttons != null) {
                // Once scrolling stops, to-top replaces the count; once scrolling starts, the
                // count replaces to-top.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                buttons[1].setVisibility(idle ? View.GONE : View.VISIBLE);
                buttons[4].setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            View[] buttons = floatButtons();
            if (buttons != null) {
                // The container shows once the first visible item is past 0. For example, with
                // items 3 to 7 visible out of 40, the current number reads 8 and the total reads
                // /40.
                buttons[0].setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                ((TextView) buttons[2]).setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                ((TextView) buttons[3]).setText("/" + adapter.getItemCount());
                // Setting the click on every scroll means the shared to-top button acts for the
                // list that scrolled last.
                buttons[4].setOnClickListener(this);
            }
        }

        /** To-top: back to the list's start. */
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            // The float container is hidden at once because the list is back at its first item.
            floatButtons()[0].setVisibility(View.GONE);
        }
    }
}
