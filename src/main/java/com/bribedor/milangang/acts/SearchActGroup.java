/*
 * Searches products or shops by keyword and pages through the results in two lists, only one of
 * which is visible at a time. The search button resets the paging state (pageIndex, hasMore,
 * loading), clears both lists and calls loadSortedProducts or loadShops depending on searchMode.
 * Responses come back through onRequestSuccess and onRequestFailed, which treat request id 4 as a
 * product page and id 5 as a shop page. Successful pages are appended, pageIndex advances and a
 * footer view is added once a list passes 15 items. The loading and hasMore flags are shared by
 * both modes and stop refresh() from starting a second request or paging past the end.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Models.DianPu;
import com.bribedor.milangang.Models.DianPuSearchResult;
import com.bribedor.milangang.Models.ProductItem;
import com.bribedor.milangang.Models.ProductSearchResult;
import com.bribedor.milangang.adapters.ProductAdapter;
import com.bribedor.milangang.adapters.Refreshable;
import com.bribedor.milangang.base.Act_SwipeBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.http.HttpRequestManager;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.FootView;
import com.bribedor.milangang.views.ResultCtroller;
import com.bribedor.milangang.views.SkyPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// 搜索商品，商店的 Activity
public class SearchActGroup extends Act_SwipeBack implements View.OnClickListener, Refreshable, SkyPullToRefreshView.OnHeaderRefreshListener {

    /**
     * Hidden in onCreate; its click is handled by ScrollToTopClickListener.
     */
    Button toTopButton;
    /**
     * Uses toggleSoftInput rather than a show call, so calling this while the keyboard is already
     * open hides it.
     */
    static void toggleSoftInput(final EditText text) {

        final InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Built in onCreate from a fade plus a slide-down, with each child starting 20% of the 300 ms
     * duration after the previous one.
     */
    LayoutAnimationController layoutAnimation;
    TranslateAnimation slideUpAnimation;
    TranslateAnimation slideDownAnimation;
    AlphaAnimation fadeAnimation;

    LinearLayout searchBarLayout;

    /**
     * Created lazily on the first category tap. Its first text switches to product mode and its
     * fourth text switches to shop mode.
     */
    PopupWindow popupWindow;
    TextView popTextOne;
    TextView popTextFour;

    /**
     * Mirrors the last value passed to onLoadHeaderShow.
     */
    boolean headerShown = false;

    Button cateButton;
    LinearLayout cateLayout;
    EditText searchInput;

    /**
     * Category from the "cate_type" intent extra, or -1 when the extra is absent. A value above 0
     * starts a load at once in onCreate, and every new keyword search resets it to 0.
     */
    int cateType;

    /**
     * 商品：0
     * 商店：1
     */
    int searchMode = 0;
    /**
     * Taken from the search box only when the search button is pressed. Later pages keep using
     * this value even if the box has been edited since.
     */
    String keyword = "";

    int pageSize = 20;
    /**
     * The 1-based page requested next, shared by both modes. It rises only after a non-empty page
     * is appended and returns to 1 on a new search.
     */
    int pageIndex = 1;
    /**
     * Index 0–3 of the selected sort button, matching the cases in checkSortOption.
     */
    int sortType = 0;
    int lastSortType = 0;

    /**
     * Set true just before a request and false on success or failure, so only one page request
     * runs at a time.
     */
    boolean loading = false;
    /**
     * Cleared by an empty page or by any failure. After that, refresh() stops paging until a new
     * search sets it back to true.
     */
    boolean hasMore = true;

    ProductSearchResult productSearchResult;
    ProductAdapter productAdapter;
    FootView productFootView;
    RelativeLayout productContainer;
    RadioButton sortButtonOne;
    RadioButton sortButtonTwo;
    RadioButton sortButtonThree;
    RadioButton sortButtonFour;
    ListView productList;

    DianPuSearchResult shopSearchResult;
    RelativeLayout shopContainer;
    RadioButton storeSortOne;
    RadioButton storeSortTwo;
    RadioButton storeSortThree;
    RadioButton storeSortFour;
    ListView shopList;
    StoreListAdapter shopAdapter;
    /**
     * Shop results accumulated across pages. Cleared on a new search, and checked to decide
     * whether the empty-result message should appear.
     */
    List<DianPu> shops = new ArrayList<DianPu>();
    FootView shopFootView;
    ResultCtroller shopResultController;

    /**
     * Indicator lines moved together by slideSortLines.
     */
    LinearLayout sortLineOne;
    LinearLayout sortLineTwo;

    // 价格排序是否为升序
    boolean sortAscending = true;

    int sortTapCount = 0;

    /**
     * Sent as the sort order only while sortType is 1; otherwise -1 is sent.
     */
    int sortOrderValue = 1;

    /**
     * With sortAscending, chooses the arrow icon in updateSortIcon.
     */
    boolean sortActive = false;

    @Override
    public void onHeaderRefresh(SkyPullToRefreshView view) {

    }

    @Override
    public void onLoadHeaderShow(boolean show) {
        headerShown = show;
    }

    /**
     * Any failure stops paging. The empty-state view appears only when the failed list has no
     * items yet: a null result shows the default view, and a non-null result shows the "not found"
     * text. Product failures use the inherited resultController; shop failures use
     * shopResultController.
     */
    @Override
    public final void onRequestFailed(ApiRequest request, JsonResult result) {
        super.onRequestFailed(request, result);
        loading = false;
        hasMore = false;

        if (request.requestId == 4 && productAdapter.products.size() == 0) { // 请求商品失败
            if (result == null) {
                resultController.showDefault(true);
            } else {
                resultController.show("未搜索到相关信息。");
            }
        } else if (request.requestId == 5 && shops.size() == 0) { // 请求微商失败
            if (result == null) {
                shopResultController.showDefault(true);
            } else {
                shopResultController.show("未搜索到相关信息。");
            }
        }
    }

    /**
     * Each request id has three outcomes. If the page cannot be parsed or has no item list, the
     * footer is removed and hasMore is left as it was. If the page is empty, hasMore becomes false
     * and the footer is also removed. If the page has items, they are appended and the page index
     * advances. In the first two cases the empty message shows only when nothing has been loaded
     * yet.
     */
    @Override
    public final void onRequestSuccess(ApiRequest request, JsonResult result) {
        loading = false;
        final int requestId = request.requestId;
        if (requestId == 4) {
            try {
                productSearchResult = JsonParser.fromJson(result.getData(), ProductSearchResult.class);
                if (productSearchResult == null || productSearchResult.getProductItems() == null) {
                    if (productFootView != null) {
                        productList.removeFooterView(productFootView.rltpp);
                        productFootView = null;
                    }
                    if (productAdapter.products.size() == 0) {
                        resultController.show("没有找到符合条件的商品信息，建议您变更搜索条件重新查找！");
                    }
                } else if (productSearchResult.getProductItems().size() == 0) {
                    hasMore = false;
                    if (productFootView != null) {
                        productList.removeFooterView(productFootView.rltpp);
                        productFootView = null;
                    }
                    if (productAdapter.products.size() == 0) {
                        resultController.show("没有找到符合条件的商品信息，建议您变更搜索条件重新查找！");
                    }
                } else {
                    hasMore = true;
                    List<ProductItem> appendedItems = new ArrayList<ProductItem>();
                    // 去掉与已有的最后10条重复的商品
                    if (productAdapter.products.size() > 10) {
                        for (int i = 0; i < productSearchResult.getProductItems().size(); i++) {
                            boolean existed = false;
                            ProductItem tmpItem = productSearchResult.getProductItems().get(i);
                            // Scans the last 10 loaded items; with 20 loaded, that is indices 10
                            // to 19.
                            for (int j = productAdapter.products.size() - 10; j < productAdapter.products.size(); j++) {
                                if (productAdapter.products.get(j).getID() == tmpItem.getID()) {
                                    existed = true;
                                    break;
                                }
                            }
                            if (!existed) {
                                appendedItems.add(tmpItem);
                            }
                        }
                    } else {
                        appendedItems = productSearchResult.getProductItems();
                    }
                    productAdapter.products.addAll(appendedItems);
                    pageIndex++;

                    // The footer is added only once, when the count first passes 15. The adapter
                    // is set again afterwards because older Android versions do not show a footer
                    // that was added after setAdapter.
                    if (productAdapter.products.size() > 15 && productFootView == null) {
                        productFootView = new FootView(this);
                        productList.addFooterView(productFootView.rltpp, null, false);
                        productList.setAdapter(productAdapter);
                    }
                    productAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == 5) {
            try {
                shopSearchResult = JsonParser.fromJson(result.getData(), DianPuSearchResult.class);
                if (shopSearchResult == null || shopSearchResult.getItems() == null) {
                    if (shopFootView != null) {
                        shopList.removeFooterView(shopFootView.rltpp);
                        shopFootView = null;
                    }
                    if (shops.size() == 0) {
                        shopResultController.show("没有找到符合条件的微商信息，建议您变更搜索条件重新查找！");
                    }
                } else if (shopSearchResult.getItems().size() == 0) {
                    hasMore = false;
                    if (shopFootView != null) {
                        shopList.removeFooterView(shopFootView.rltpp);
                        shopFootView = null;
                    }
                    if (shops.size() == 0) {
                        shopResultController.show("没有找到符合条件的微商信息，建议您变更搜索条件重新查找！");
                    }
                } else {
                    hasMore = true;
                    // Shop pages are appended without the duplicate check used for products.
                    shops.addAll(shopSearchResult.getItems());
                    pageIndex++;

                    if (shops.size() > 15 && shopFootView == null) {
                        shopFootView = new FootView(this);
                        shopList.addFooterView(shopFootView.rltpp, null, false);
                        shopList.setAdapter(shopAdapter);
                    }

                    shopAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called after this class has updated its own state.
        super.onRequestSuccess(request, result);
    }

    // lltline1和lltline2的移动动画，oldPosition 原来的位置，newPosition 新的位置
    final void slideSortLines(final int oldPosition, final int newPosition) {
        float fromXDelta = 1.0f * oldPosition;
        float toXDelta = 1.0f * newPosition;

        TranslateAnimation slideSortLine = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXDelta, TranslateAnimation.RELATIVE_TO_SELF, toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);

        slideSortLine.setDuration(Math.abs((newPosition - oldPosition) * 150));
        slideSortLine.setFillAfter(true);

        sortLineOne.startAnimation(slideSortLine);
        sortLineTwo.startAnimation(slideSortLine);
    }

    // 将某条件选中，
    final void checkSortOption(int option) {
        switch (option) {
            case 0:
                sortButtonOne.setChecked(true);
                storeSortOne.setChecked(true);
                break;
            case 1:
                sortButtonTwo.setChecked(true);
                storeSortTwo.setChecked(true);
                break;
            case 2:
                sortButtonThree.setChecked(true);
                storeSortThree.setChecked(true);
                break;
            case 3:
                sortButtonFour.setChecked(true);
                storeSortFour.setChecked(true);
                break;
            default:
                break;
        }
    }

    // 进行请求搜索，自动加载分页
    final void loadShops(int showProgress) {
        if (!loading) {
            hideResult();
            if (shopResultController != null) {
                shopResultController.cancle();
            }
            loading = true;
            ApiRequests.searchSupplier(keyword, pageIndex, pageSize, sortType, this, this, showProgress);
        }
    }

    /**
     * Works like loadShops, but also sends sortOrder (-1 when no ordering is wanted) and cateType.
     */
    final void loadSortedProducts(int showProgress, int sortOrder) {
        if (!loading) {
            hideResult();
            if (shopResultController != null) {
                shopResultController.cancle();
            }
            loading = true;
            ApiRequests.search(keyword, sortOrder, cateType, pageIndex, pageSize, sortType, this, this, showProgress);
        }
    }

    /**
     * Shows a gray arrow while sortActive is false; otherwise an up or down arrow according to
     * sortAscending. The icon is drawn to the right of the second product sort button.
     */
    final void updateSortIcon() {
        int id = sortActive ? (sortAscending ? R.drawable.sortarrawup : R.drawable.sortarrawdown) : R.drawable.arrawallgray;
        sortButtonTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    /**
     * Always requests products, whatever searchMode is.
     */
    @Override
    public final void refresh() {
        if (!loading && hasMore) {
            // Called to fetch the next page, and does nothing when idle is false or no more pages
            // exist. Paging passes showProgress 0, while fresh searches and reloads pass 1.
            loadSortedProducts(0, sortType == 1 ? sortOrderValue : -1);
        }
    }

    /**
     * Can be called before the popup has ever been created.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_photo: {
                // 跳转到拍照界面
                Intent ints = new Intent(this, PhotoPicActivity.class);
                startActivity(ints);
            }
            break;
            case R.id.btn_back: { // 返回按钮
                finish();
            }
            break;
            case R.id.llt_cate: // 切换分类界面
            case R.id.btn_cate: {
                // Built lazily, the first time only, because it is sized from cateButton and
                // searchBarLayout after layout. Width is 3 × button width + 2 × getScreenDensity():
                // a 100 px button with 10 gives 320 px.
                if (popupWindow == null) {
                    LinearLayout outerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_market, null);

                    popTextOne = (TextView) outerLayout.findViewById(R.id.pop_tv1);
                    popTextFour = (TextView) outerLayout.findViewById(R.id.pop_tv4);

                    popTextOne.setOnClickListener(new ProductModeClickListener(this));

                    popTextFour.setOnClickListener(new ShopModeClickListener(this));

                    // The height is 2.5 × the search bar height, so a 40 px bar gives a 100 px
                    // popup.
                    popupWindow = new PopupWindow(outerLayout, (int) (cateButton.getWidth() * 3.0f) + 2 * MilanGangApp.getInstance().getScreenDensity(),
                            (int) (searchBarLayout.getHeight() * 2.5f));

                    // A background drawable is set because, on older Android, a PopupWindow
                    // dismisses on an outside touch or Back only when it has one.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                }

                if (!popupWindow.isShowing()) {
                    // Shifted left by one getScreenDensity() unit to match the two units added to
                    // the width, so the extra width spreads to both sides.
                    popupWindow.showAsDropDown(searchBarLayout, -1 * MilanGangApp.getInstance().getScreenDensity(), 0);
                }
            }
            break;
            case R.id.btn_clear: { // 清除搜索文字
                searchInput.setText("");
            }
            break;
            case R.id.btn_search: { // 搜索商品
                updateSortIcon();
                // Cancels any pending product or shop request so that a stale page cannot land in
                // the lists cleared below.
                HttpRequestManager.cancelById(4);
                HttpRequestManager.cancelById(5);
                sortTapCount = 0;

                // Forced to false so the new load is not blocked by the request just cancelled.
                loading = false;
                pageIndex = 1;
                hasMore = true;

                productAdapter.products.clear();
                productSearchResult = null;
                shopSearchResult = null;
                shops.clear();
                shopAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetInvalidated();
                lastSortType = sortType;
                // Cleared so a typed search is not limited to the category the screen was opened
                // with.
                cateType = 0;
                keyword = searchInput.getText().toString();
                // The indicator slides back only if it is not already at 0. Every new search then
                // starts on the first sort option.
                if (sortType != 0) {
                    slideSortLines(sortType, 0);
                }
                sortType = 0;

                lastSortType = sortType;
                checkSortOption(sortType);

                // searchMode decides both which container is shown and which loader runs.
                if (searchMode == 0) {
                    productContainer.setVisibility(View.VISIBLE);
                    shopContainer.setVisibility(View.GONE);

                    loadSortedProducts(1, -1);
                } else {
                    productContainer.setVisibility(View.GONE);
                    shopContainer.setVisibility(View.VISIBLE);

                    loadShops(1);
                }
            }
            break;
        }
    }

    /**
     * The list to reload is chosen by which container is visible, not by searchMode. pageIndex is
     * not reset, so the same page is requested again.
     */
    @Override
    public void onClickRefresh() {
        super.onClickRefresh();
        shopResultController.cancle();
        // 重新载入当前显示的列表
        if (productContainer.getVisibility() == View.VISIBLE) {
            loadSortedProducts(1, sortType == 1 ? sortOrderValue : -1);
        } else {
            loadShops(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activitygroup_search);
        toTopButton = (Button) findViewById(R.id.to_top);
        searchBarLayout = (LinearLayout) findViewById(R.id.home_img_gotosearch);

        // The fade from 0.3 to full opacity and the slide up from one view-height below run
        // together for 300 ms. With a 0.2 delay, children start 60 ms apart.
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);

        slideDownAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        // Starts one view-height above and slides down into place.
        slideUpAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fadeAnimation);
        set.addAnimation(slideDownAnimation);
        set.setDuration(300);

        layoutAnimation = new LayoutAnimationController(set);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        layoutAnimation.setDelay(0.2f);

        toTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        toTopButton.setVisibility(View.GONE);

        findViewById(R.id.btn_back).setOnClickListener(this);

        cateButton = (Button) findViewById(R.id.btn_cate);

        cateLayout = (LinearLayout) findViewById(R.id.llt_cate);
        cateButton.setOnClickListener(this);
        cateLayout.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_photo).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);

        sortLineOne = (LinearLayout) findViewById(R.id.lltline1);
        sortLineTwo = (LinearLayout) findViewById(R.id.lltline2);

        cateButton.setText("商 品");
        Intent data = getIntent();
        cateType = data.getIntExtra("cate_type", -1);

        productContainer = (RelativeLayout) findViewById(R.id.llt_prod);
        shopContainer = (RelativeLayout) findViewById(R.id.llt_store);

        productList = (ListView) findViewById(R.id.lv_prod);
        shopList = (ListView) findViewById(R.id.lv_store);

        productList.setOnScrollListener(new ProductListScrollListener(this));
        shopList.setOnScrollListener(new StoreListScrollListener(this));

        sortButtonOne = (RadioButton) findViewById(R.id.btn_sort1);

        sortButtonTwo = (RadioButton) findViewById(R.id.btn_sort2);
        sortButtonThree = (RadioButton) findViewById(R.id.btn_sort3);
        sortButtonFour = (RadioButton) findViewById(R.id.btn_sort4);
        storeSortOne = (RadioButton) findViewById(R.id.btn_store_sort1);
        storeSortTwo = (RadioButton) findViewById(R.id.btn_store_sort2);
        storeSortThree = (RadioButton) findViewById(R.id.btn_store_sort3);
        storeSortFour = (RadioButton) findViewById(R.id.btn_store_sort4);

        // 排序条件的点击事件
        sortButtonOne.setOnClickListener(new SearchSortClickListener(this, 0, 0));
        sortButtonTwo.setOnClickListener(new SearchSortClickListener(this, 1, 0));
        sortButtonThree.setOnClickListener(new SearchSortClickListener(this, 2, 0));
        sortButtonFour.setOnClickListener(new SearchSortClickListener(this, 3, 0));
        storeSortOne.setOnClickListener(new SearchSortClickListener(this, 0, 1));
        storeSortTwo.setOnClickListener(new SearchSortClickListener(this, 1, 1));
        storeSortThree.setOnClickListener(new SearchSortClickListener(this, 2, 1));
        storeSortFour.setOnClickListener(new SearchSortClickListener(this, 3, 1));

        productContainer.setVisibility(View.VISIBLE);
        shopContainer.setVisibility(View.GONE);
        // The loading and no-result views are set up before any load can start below.
        initLoadingView(R.layout.loading);
        initNoResultView();

        final RelativeLayout shopNoResultLayout = (RelativeLayout) findViewById(R.id.rlt_noresult2);
        // The shop controller is created only when this layout exists; otherwise it stays null,
        // and loadShops checks for that.
        if (shopNoResultLayout != null) {
            shopResultController = new ResultCtroller(this, this);
            shopResultController.setBase(shopNoResultLayout);
        }

        productAdapter = new ProductAdapter(this, this);
        shopAdapter = new StoreListAdapter(this);

        // The adapters are attached before any footer exists; footers are added later in
        // onRequestSuccess.
        productList.setAdapter(productAdapter);
        shopList.setAdapter(shopAdapter);

        productList.setOnItemClickListener(new SearchProductItemClickListener(this));

        shopList.setOnItemClickListener(new StoreItemClickListener(this));

        searchInput.setOnKeyListener(new SearchKeyListener(this));
        // With a category given, results load at once. Otherwise focus goes to the search box, and
        // SearchKeyboardRunnable toggles the keyboard 500 ms later.
        if (cateType > 0) {
            loadSortedProducts(1, -1);
        } else {
            searchInput.requestFocus();
            new Handler().postDelayed(new SearchKeyboardRunnable(this), 500);
        }

        // Starts as the gray arrow, since sortActive begins false.
        updateSortIcon();
    }

}
