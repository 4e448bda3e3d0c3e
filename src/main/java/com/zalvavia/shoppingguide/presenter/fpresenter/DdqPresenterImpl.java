/*
 * Loads the rush rounds and turns each one into a tab whose title is the round title and whose
 * value is its id. Both lists go to IndexDdqFragment, whose pager then moves to the running round.
 * The loading layout shows while the request runs; a failure swaps it for the error layout, whose
 * reload button calls loadData again. onPageSelected reports the selected tab value to the
 * statistics service.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.zalvavia.shoppingguide.model.RushBuyRoundBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalvavia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.zalvavia.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The rush-round page: loads the rounds into tabs and pages and selects the running round.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final IndexDdqView view;

    public DdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Hidden first, so a reload started from the error layout clears it.
        view.getErrorLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestRounds(ParamUtil.route("ddq/rounds", null, null, view.getHostActivity())),
                new Action1<List<RushBuyRoundBean>>() {
                    @Override
                    public void call(List<RushBuyRoundBean> rounds) {
                        List<TabItem> tabs = new ArrayList<>();
                        // Stays 0 when no round is running, and the last running round wins if
                        // there are several: statuses 0, 1, 0 select page 1.
                        int running = 0;
                        for (int i = 0; i < rounds.size(); i++) {
                            TabItem tab = new TabItem();
                            tab.setTitle(rounds.get(i).getTitle());
                            tab.setValue(rounds.get(i).getId());
                            tabs.add(tab);
                            if (rounds.get(i).getStatus() == RushBuyRoundBean.STATUS_RUNNING) {
                                running = i;
                            }
                        }
                        // Rounds and tabs go in before the page is set, so the pager already holds
                        // the pages when it moves to the running one.
                        IndexDdqFragment.updateData(rounds, tabs);
                        IndexDdqFragment.getViewPager().setCurrentItem(running);
                        view.getLoadingLayout().setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // Set again on every failure; a tap repeats the whole request, showing the
                        // loading layout once more.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /** Reports the chosen round to the statistics service. */
    @Override
    public void onPageSelected(int position, String value) {
        StatService.onEvent(view.getHostActivity(), "ddq_round", value);
    }
}
