/*
 * Shows the user's messages in two tabs, system and private, with counts from MilanGangApp in the
 * tab labels and a sliding indicator under the chosen tab. Messages are paged by the id of the
 * last loaded message: loadMessages sends lastId, and onRequestSuccess appends each reply with id
 * 8 or ends paging on an empty one. The loading and hasMore flags, the messages list and the
 * optional footer are shared by the loader, the reply handlers and resetMessages, which resets all
 * of them.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.MsgModel;
import com.bribedor.milangang.Models.MsgModelResult;
import com.bribedor.milangang.R;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.http.HttpRequestManager;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.views.FootView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Act_msg extends Act_TitleBack {
    RadioButton systemTab, privateTab;
    ListView listView;
    FootView footView;
    LinearLayout indicatorLayout;

    MsgListAdapter adapter;
    int pageSize = 20;
    int msgType = 0;
    /**
     * Recomputed by loadMessages before each request from the last loaded message, and 0 when the
     * list is empty.
     */
    int lastId = 0;
    boolean loading = false;
    boolean hasMore = true;
    List<MsgModel> messages = new ArrayList<MsgModel>();
    /**
     * Read from the "index" extra. The default 4 selects the system tab and any other value the
     * private tab. It is also sent with every message request.
     */
    int tabIndex = 4;
    /**
     * Indicator position in tab widths: 0 under the system tab, and 1 once initView has moved it
     * under the private tab.
     */
    int offset = 0;

    @Override
    public final void initView() {
        this.setContentView(R.layout.act_msg);

        // A "notiid" extra other than -1 cancels that notification when the screen opens.
        int notiId = getIntent().getIntExtra("notiid", -1);
        if (notiId != -1) {
            BackService.cancelNotification(this, notiId);
        }
        setTitle(R.string.title_msg);
        initLoadingView(R.layout.loading);
        indicatorLayout = (LinearLayout) findViewById(R.id.lltline1);
        systemTab = (RadioButton) findViewById(R.id.btn_sys);
        privateTab = (RadioButton) findViewById(R.id.btn_sixin);
        privateTab.setText("私信(" + MilanGangApp.getInstance().privateMsgCount + ")");
        systemTab
                .setText("系统消息(" + MilanGangApp.getInstance().systemMsgCount + ")");
        listView = (ListView) findViewById(R.id.listview);
        tabIndex = getIntent().getIntExtra("index", 4);
        if (tabIndex == 4) {
            privateTab.setChecked(false);
            systemTab.setChecked(true);
        } else {
            privateTab.setChecked(true);
            systemTab.setChecked(false);

            // Zero duration with fill-after moves the indicator one tab width right from position
            // 0 with no visible slide. offset then records the new position.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, offset,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(0);
            animation.setFillAfter(true);
            indicatorLayout.startAnimation(animation);
            offset = 1;
        }

        loadMessages(1);

        adapter = new MsgListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MsgItemClickListener(this));
    }

    /**
     * Sets loading without checking it first, so callers decide whether a request may start.
     * Example: messages ending with id 57 send lastId 57, and an empty list sends 0.
     */
    final void loadMessages(int page) {
        loading = true;
        if (messages.size() > 0) {
            lastId = messages.get(messages.size() - 1).getId();
        } else {
            lastId = 0;
        }

        ApiRequests.getMessage(msgType, lastId, pageSize, tabIndex, this, this, page);
    }

    /**
     * Slides the indicator between positions given in tab widths. The duration is 150 ms per
     * width, so 0 to 1 takes 150 ms and 1 to 1 takes 0. Fill-after keeps the indicator at the
     * target.
     */
    final void slideIndicator(int from, int target) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, target,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        animation.setDuration(Math.abs((target - from) * 150));
        animation.setFillAfter(true);
        indicatorLayout.startAnimation(animation);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {
        privateTab.setOnClickListener(new PrivateMsgTabClickListener(this));

        systemTab.setOnClickListener(new SystemMsgTabClickListener(this));

    }

    @Override
    public final void onRequestSuccess(ApiRequest request, JsonResult result) {
        if (request.requestId == 8) {
            // Only replies with id 8 are handled. loading is cleared before parsing, so a parse
            // error does not block the next page.
            loading = false;
            try {
                MsgModelResult r = JsonParser.fromJson(result.getData(),
                        MsgModelResult.class);
                if (r != null && r.getItems() != null) {
                    if (r.getItems().size() == 0) 
                    {
                        // An empty page ends paging and removes the footer if one was added.
                        hasMore = false;
                        if (footView != null) {
                            listView.removeFooterView(footView.rltpp);
                            footView = null;
                        }
                    } else 
                    {
                        messages.addAll(r.getItems());
                        // The footer is added only after a page of more than 15 items, and only
                        // once. With pageSize 20, a 16-item page adds it and a 15-item page does
                        // not.
                        if (r.getItems().size() > 15) 
                        {
                            if (footView == null) 
                            {
                                footView = new FootView(this);
                                listView.addFooterView(footView.rltpp, null, false);
                                // The adapter is set again after adding the footer so the ListView
                                // wraps it together with the new footer view.
                                listView.setAdapter(adapter);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRequestFailed(ApiRequest request, JsonResult result) {
        super.onRequestFailed(request, result);
        // A failed page frees the next page request.
        if (request.requestId == 8) {
            loading = false;
        }
    }

    /**
     * Cancels pending requests with id 8, then empties the list, resets both paging flags and
     * drops the footer, leaving the screen ready for a fresh first page.
     */
    final void resetMessages() {
        HttpRequestManager.cancelById(8);
        messages.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        loading = false;
        if (footView != null) {
            listView.removeFooterView(footView.rltpp);
            footView = null;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
