/*
 * Hosts four tab activities (home, category, cart/order, mine) in a TabHost and keeps the radio
 * bar below it in step with the shown tab. The tab index comes from the "index" extra, both on
 * first creation and through onNewIntent. checkedId remembers the last radio item, so results from
 * launched screens can re-click it or another view. The group binds HomeService and registers a
 * receiver for the "FRESH_MSGCOUNT" broadcast on creation, and releases both in onDestroy. Leaving
 * the app takes two back presses.
 */
package com.bribedor.milangang.acts;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.service.HomeService;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.Logger;

public class ActivityGroup_Home extends ActivityGroup{

    // 消息角标
    ImageView msgSignView;
    // 消息数量变化广播接收器
    MsgCountReceiver msgReceiver;
    RadioGroup radioGroup;
    int checkedId;
    int defaultTabId;
    boolean exitPending;
    Button manageButton;
    PopupWindow managePopup;
    View sellerOrdersItem;
    View dataParseItem;
    View pendingView;
    boolean backPressed = false;
    /**
     * The same connection object is passed to bindService in onCreate and to unbindService in
     * onDestroy; unbinding needs that identical instance.
     */
    private ServiceConnection serviceConnection = new HomeServiceConnection(this);
    /**
     * Sizes the popup from manageButton's width and twice its height, so it must run after the
     * button has been laid out; before layout both return 0 and the popup gets no size. The
     * background drawable is what lets outside touches dismiss the popup on older platform
     * versions.
     */
    final void initManagePopup(){
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_homemanage, null);
        sellerOrdersItem = popView.findViewById(R.id.rlt1);
        sellerOrdersItem.setOnClickListener(new HomeSellerOrdersClickListener(this));
        dataParseItem = popView.findViewById(R.id.rlt2);
        dataParseItem.setOnClickListener(new HomeDataParseClickListener(this));
        managePopup = new PopupWindow(popView, manageButton.getWidth(), manageButton.getHeight() * 2);
        BitmapDrawable dw = new BitmapDrawable();
        managePopup.setBackgroundDrawable(dw);
        managePopup.setOutsideTouchable(true);
        managePopup.setFocusable(true);
    }
    TabHost tabHost;
    /**
     * Any count of 0 or less hides the badge; for example, 3 shows it and 0 removes it.
     */
    final void updateMsgSign(int count){
        msgSignView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean r;
        // Only the back key's ACTION_DOWN is handled here, and super is not called for it; the
        // back ACTION_UP and every other key go to super as usual.
        if(event.getKeyCode() == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN){
              // A second back press while backPressed is still true finishes the group. Otherwise
              // a toast is shown, the flag is set, and HomeResetFlagRunnable is posted to run 3000
              // ms later.
              if(backPressed){
                  finish();
                  r = false;
              }else {
                  CustomToast.show(getApplicationContext(), "再按一次返回键退出应用！", Toast.LENGTH_LONG);
                  backPressed = true;
                  // The Handler takes the looper of the thread running key dispatch, which is the
                  // UI thread, so the runnable runs there.
                  Handler handler = new Handler();
                  handler.postDelayed(new HomeResetFlagRunnable(this), 3000);
                  r = false;
              }
        }else {
            r = super.dispatchKeyEvent(event);
        }
        return r;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        // performClick runs the target view's click listener as if it were tapped. With request
        // 100, RESULT_OK clicks defaultTabId; any other result clicks the previously checked radio
        // item.
        if(requestCode == 100){
            if(resultCode == Activity.RESULT_OK){
                this.findViewById(defaultTabId).performClick();
            }else {
                this.findViewById(checkedId).performClick();
            }
        }else if(requestCode == 99){
            if(resultCode == Activity.RESULT_OK){
                if(pendingView != null){
                    pendingView.performClick();
                }
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitygroup_home);
        msgSignView = (ImageView) findViewById(R.id.msg_sign);
        msgReceiver = new MsgCountReceiver(this);
        IntentFilter intentFilter = new IntentFilter("FRESH_MSGCOUNT");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        registerReceiver(msgReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        exitPending = false;
        tabHost = (TabHost)this.findViewById(R.id.tabhost);
        radioGroup = (RadioGroup)this.findViewById(R.id.ag_home_radiogroup);
        // The home item is the starting selection; the block below changes it only for a nonzero
        // index.
        checkedId = R.id.ag_home_radioitem_home;
        this.findViewById(R.id.ag_home_radioitem_home).setOnClickListener(new HomeHomeTabClickListener(this));
        this.findViewById(R.id.ag_home_radioitem_cate).setOnClickListener(new HomeCateTabClickListener(this));
        this.findViewById(R.id.ag_home_radioitem_order).setOnClickListener(new HomeOrderTabClickListener(this));
        this.findViewById(R.id.ag_home_radioitem_mine).setOnClickListener(new HomeMineTabClickListener(this));
        manageButton = (Button)this.findViewById(R.id.ag_home_radioitem_manage);
        manageButton.setOnClickListener(new HomePopupClickListener(this));
        // TabHost needs setup with the local activity manager before tabs whose content is an
        // Intent can be added.
        tabHost.setup(this.getLocalActivityManager());
        Intent homeIntent = new Intent(this, HomeAct.class);
        // Tabs are added in the order home, cate, order, mine, giving indices 0 to 3. These match
        // the "index" extra and the radioIds array below.
        TabSpec spec = this.tabHost.newTabSpec("tab1").setIndicator("home", null).setContent(homeIntent);
        this.tabHost.addTab(spec);
        Intent cateIntent = new Intent(this, CateAct.class);
        this.tabHost.addTab(this.tabHost.newTabSpec("tab2").setIndicator("cate", null).setContent(cateIntent));

        Intent cartIntent = new Intent(this, BuyCarAct.class);
        cartIntent.putExtra("home", true);
        this.tabHost.addTab(this.tabHost.newTabSpec("tab3").setIndicator("order", null).setContent(cartIntent));

        Intent mineIntent = new Intent(this, PersonAct.class);
        this.tabHost.addTab(this.tabHost.newTabSpec("tab4").setIndicator("mine", null).setContent(mineIntent));


        // TabHost.setCurrentTab ignores an index outside 0 to tab count minus 1, so a bad extra
        // leaves tab 0 shown.
        int index = this.getIntent().getIntExtra("index", 0);
        tabHost.setCurrentTab(index);
        // A group started anew with an index (e.g. from MenuActivity over a screen a notification
        // opened, so singleTask finds no group) shows that tab in the radio bar too, as onNewIntent.
        int[] radioIds = { R.id.ag_home_radioitem_home, R.id.ag_home_radioitem_cate, R.id.ag_home_radioitem_order, R.id.ag_home_radioitem_mine };
        // For example, index 2 checks the order item and stores its id in checkedId.
        if (index > 0 && index < radioIds.length) {
            checkedId = radioIds[index];
            radioGroup.check(checkedId);
        }
        Intent intent = new Intent(this, HomeService.class);
        // The binding belongs to the application context, not to this activity, so the unbind in
        // onDestroy also goes through the application context.
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 注销登录用户信息，注销消息数量广播接收器，解绑 HomeService
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplicationContext().unbindService(serviceConnection);
        // Destroying the group also clears the User singleton.
        User.getInstanse().setNull();


        // Setting the field to null after unregistering keeps a repeat call from unregistering the
        // receiver twice.
        if(msgReceiver != null){
            this.unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("activity", "homegroup onNewIntent");
        // Uses the same index-to-item mapping as onCreate, but index 0 is handled here too. An
        // index outside 0 to 3 matches no case, so radioGroup and checkedId stay unchanged.
        int index = intent.getIntExtra("index", 0);
        this.tabHost.setCurrentTab(index);
        switch (index) {
            case 0: // 首页
                radioGroup.check(R.id.ag_home_radioitem_home);
                checkedId = R.id.ag_home_radioitem_home;
                break;
            case 1: //分类
                radioGroup.check(R.id.ag_home_radioitem_cate);
                checkedId = R.id.ag_home_radioitem_cate;
                break;
            case 2: //订单
                radioGroup.check(R.id.ag_home_radioitem_order);
                checkedId = R.id.ag_home_radioitem_order;
                break;
            case 3: //我的
                radioGroup.check(R.id.ag_home_radioitem_mine);
                checkedId = R.id.ag_home_radioitem_mine;
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
