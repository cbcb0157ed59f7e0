/*
 * Shows notification messages in a pull-to-refresh list. The view hooks set the layout, connect
 * the swipe gesture to refresh and configure the RecyclerView. refresh asks NotificationController
 * for the messages. On success it shows the list with a new adapter; on error it shows the
 * empty-state view.
 */
package com.obrinex.swissjust.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.NotificationController;
import com.obrinex.swissjust.model.Message;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.NotificationAdapter;

import java.util.List;

public class NotificationsActivity extends BaseMVCActivity {

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;
    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    @BindView(R.id.view_empty_state)
    protected View view_empty_state;

    private NotificationController controller;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_notifications);
    }

    @Override
    protected void setupView() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // A fixed size tells RecyclerView that adapter changes don't alter its own dimensions,
        // which lets it skip re-measuring itself.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setupController() {
        controller = new NotificationController(this);
    }

    @Override
    protected void refresh() {

        // Both the list and the empty state are hidden while loading, so neither stale rows nor an
        // old error show during a refresh.
        swipeContainer.setRefreshing(true);
        recycler.setVisibility(View.GONE);
        view_empty_state.setVisibility(View.GONE);

        controller.getNotifications(new TTResultListener<List<Message>>() {
            @Override
            public void success(List<Message> result) {
                swipeContainer.setRefreshing(false);
                recycler.setVisibility(View.VISIBLE);
                renderNotifications(result);
            }

            @Override
            public void error(TTError ttError) {
                swipeContainer.setRefreshing(false);
                view_empty_state.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void overrideStartAnimation() {
        overridePendingTransition(R.anim.pull_in_down, R.anim.stay);
    }

    @Override
    protected void overrideBackAnimation() {
        overridePendingTransition(R.anim.stay, R.anim.push_out_down);
    }

    /**
     * Each refresh installs a new adapter instead of updating the old one.
     */
    private void renderNotifications(List<Message> result) {

        recycler.setAdapter(new NotificationAdapter(this, result));
    }
}
