/*
 * Shows one product's detail screen and lets the user order it. initData reads the "pid" and
 * "fcode" extras and sends the detail request. onRequestSuccess (case 16) parses a PItem, builds
 * the image pager and calls bindData, which fills the page and attaches most button listeners.
 * Until that request succeeds, only the cart button and the dialog's own buttons respond, because
 * only those are wired in initView. Entry 0 of the product's data source is the product shown
 * here; later entries fill the tk slots. A slide-up dialog collects per-size, material or sample
 * quantities and sends add-to-cart or quick-buy requests. Actions that need a user remember their
 * view in pendingView, and onActivityResult clicks that view again after login.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bribedor.milangang.Models.AQ_Result;
import com.bribedor.milangang.Models.AddToCar_Post;
import com.bribedor.milangang.Models.PItem;
import com.bribedor.milangang.Models.PItem_DataSource;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.util.CommonUtil;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.ChildViewPager4PDetail;
import com.bribedor.milangang.views.JieTiPriceView;
import com.bribedor.milangang.views.MNetImageView;
import com.bribedor.milangang.views.OnChildViewPagerOnClickListerner;
import com.bribedor.milangang.views.TongKuanItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves both as the click listener for every wired view and as the pager's tap
 * listener; onClick dispatches on view id.
 */
public class ProductDetailAct extends Act_TitleBack implements View.OnClickListener, OnChildViewPagerOnClickListerner {

    ChildViewPager4PDetail viewPager;
    ProductImagePagerAdapter photoAdapter;
    List<MNetImageView> imageViews;
    /**
     * Stays 0 when the "pid" extra is missing; initData then closes the screen, and onResume skips
     * the cart-count request.
     */
    int productId;
    /**
     * Forwarded unchanged to getItemBase; start(Context, int) stores an empty string so this is
     * not null in that path.
     */
    String fcode;
    /**
     * Null until request 16 succeeds; most handlers below read getDataSource().get(0) from it, so
     * they assume the detail has loaded.
     */
    PItem product;
    Button nayangBtn;
    Button shareBtn;
    Button collectBtn;
    Button chooseSizeBtn;
    Button tuwenBtn;
    Button cailiaoBtn;
    Button commentBtn;
    Button imgLeftBtn;
    Button imgRightBtn;
    TextView imgCurText;
    TextView imgTotalText;
    TextView nameText;
    RelativeLayout viewPagerParent;

    TextView supplierName;
    TextView modelText;
    MNetImageView supplierImg;
    RatingBar ratingBar;
    JieTiPriceView priceView;
    RelativeLayout tkLayout;
    LinearLayout tkLayout2;
    RelativeLayout tk1Layout;
    RelativeLayout tk2Layout;
    RelativeLayout tk3Layout;
    RelativeLayout tk4Layout;
    Button tongkuanBtn;
    Button gotoDpBtn;
    /**
     * Current liked state as last applied by updateCollectState; onClick sends the opposite value
     * (0 when true, 1 when false) to updateCollection.
     */
    boolean collected = false;
    Button buyNowBtn;
    Button addCartBtn;
    Button gotoCarBtn;
    TextView carCountText;
    RelativeLayout dialogContainer;
    View dialogBg;
    LinearLayout dialogLayout;
    MNetImageView dialogTopImg;
    TextView dialogTopName;
    ImageButton closeDialogBtn;
    LinearLayout chimaLayout;
    LinearLayout caiLiaoLayout;
    TextView stockUnitText;
    TextView stockCountText;
    Button minusBtn;
    Button plusBtn;
    EditText countEdit;
    ListView sizeListView;
    TextView unitPriceText;
    TextView pieceCountText;
    TextView totalPriceText;
    /**
     * Per-size rows whose curCount holds the quantity chosen in the dialog; showDialog zeroes
     * every curCount, and addToCart and buyNow sum them.
     */
    List<PItem_DataSource.DataSource_ProductSize> sizeList;
    ProductSizeAdapter sizeAdapter;
    View tkDivider;
    Button lastBuyBtn;
    Button lastAddCartBtn;
    RelativeLayout lastBuyLayout;
    RelativeLayout lastAddCartLayout;


    TextView cailiaoTitle;
    RelativeLayout cailiaoLayout;

    LinearLayout sampleLayout;
    TextView sampleCountText;
    TextView sampleTotalPriceText;
    Button lastSampleBtn;

    /**
     * Opens the screen without an fcode; the empty string keeps initData's getStringExtra from
     * returning null.
     */
    public static void start(Context x, int id) {
        Intent intent = new Intent(x, ProductDetailAct.class);
        intent.putExtra("pid", id);
        intent.putExtra("fcode", "");

        x.startActivity(intent);
    }

    public static void start(Context x, int id, String fcode) {
        Intent intent = new Intent(x, ProductDetailAct.class);
        intent.putExtra("pid", id);
        intent.putExtra("fcode", fcode);

        x.startActivity(intent);
    }

    /**
     * Only binds views here; setContentView must run first so every findViewById below resolves.
     * Only the cart button, the three final action buttons, the close button and the dim
     * background get listeners now; the rest are wired in bindData once product exists.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.act_pdetail);

        //判断是否是通过推送的信息进来的
        int notiId = getIntent().getIntExtra("notiid", -1);
        // An "notiid" extra other than the default -1 marks an entry from a notification, and that
        // notification is cancelled.
        if (notiId != -1) {
            BackService.cancelNotification(this, notiId);
        }


        setTitle(R.string.pd_title);
        initLoadingView(R.layout.loading);
        initResultView(R.id.rlt_pp);

        tkDivider = findViewById(R.id.v_tk);

        viewPagerParent = (RelativeLayout) findViewById(R.id.viewpager_parent);
        viewPager = (ChildViewPager4PDetail) findViewById(R.id.home_adv_viewpager);
        viewPager.setOnChildViewPagerOnClickListerner(this);
        priceView = (JieTiPriceView) findViewById(R.id.jietiview);


        gotoDpBtn = (Button) findViewById(R.id.pd_btn_gotodpreally);


        // The page listener keeps the image counter and arrows in step with swipes; its class
        // receives this activity.
        viewPager.setOnPageChangeListener(new ProductImagePageChangeListener(this));
        nameText = (TextView) findViewById(R.id.pd_tv_name);
        imgCurText = (TextView) findViewById(R.id.pd_img_tv_cur);
        imgTotalText = (TextView) findViewById(R.id.pd_img_tv_total);
        nayangBtn = (Button) findViewById(R.id.pd_btn_nayang);
        shareBtn = (Button) findViewById(R.id.pd_btn_share);
        collectBtn = (Button) findViewById(R.id.pd_btn_collect);

        chooseSizeBtn = (Button) findViewById(R.id.pd_choosesize);
        tuwenBtn = (Button) findViewById(R.id.pd_tuwendetail);
        cailiaoBtn = (Button) findViewById(R.id.pd_cailiaolist);

        cailiaoTitle = (TextView) findViewById(R.id.pd_tv_cailiaolist);
        cailiaoLayout = (RelativeLayout) findViewById(R.id.pd_rlt_cailiaolist);

        imgRightBtn = (Button) findViewById(R.id.pd_btn_imgtor);
        imgLeftBtn = (Button) findViewById(R.id.pd_btn_imgtol);
        commentBtn = (Button) findViewById(R.id.pd_commentbyuser);
        supplierImg = (MNetImageView) findViewById(R.id.dpli_img);
        supplierName = (TextView) findViewById(R.id.dpli_name);
        modelText = (TextView) findViewById(R.id.dpitem_model);
        ratingBar = (RatingBar) findViewById(R.id.dpitem_rate);
        tkLayout = (RelativeLayout) findViewById(R.id.tk_rlt);
        tkLayout2 = (LinearLayout) findViewById(R.id.tkllt2);
        tongkuanBtn = (Button) findViewById(R.id.pd_tongkuan);
        tk1Layout = (RelativeLayout) findViewById(R.id.tk1);
        tk2Layout = (RelativeLayout) findViewById(R.id.tk2);
        tk3Layout = (RelativeLayout) findViewById(R.id.tk3);
        tk4Layout = (RelativeLayout) findViewById(R.id.tk4);
        buyNowBtn = (Button) findViewById(R.id.pd_btn_lijigoumai);
        addCartBtn = (Button) findViewById(R.id.pd_btn_jiarujinhuodan);
        gotoCarBtn = (Button) findViewById(R.id.btn_gotocar);
        carCountText = (TextView) findViewById(R.id.tv_carcount);

        // Wired before data loads, so the cart screen can open even if the detail request has not
        // returned.
        gotoCarBtn.setOnClickListener(this);

        //dialog
        dialogContainer = (RelativeLayout) findViewById(R.id.rlt_dialogcontainer);
        dialogBg = findViewById(R.id.dialogcontainer_bg);
        dialogLayout = (LinearLayout) findViewById(R.id.dialogcontainer_lltall);
        dialogTopImg = (MNetImageView) findViewById(R.id.dialogcontainer_topimg);
        dialogTopName = (TextView) findViewById(R.id.dialogcontainer_topname);
        closeDialogBtn = (ImageButton) findViewById(R.id.pd_diaclose);
        chimaLayout = (LinearLayout) findViewById(R.id.productchima);
        caiLiaoLayout = (LinearLayout) findViewById(R.id.chimallt_cailiao);
        stockUnitText = (TextView) findViewById(R.id.cailiao_tv_kucun_unit);
        stockCountText = (TextView) findViewById(R.id.cailiao_tv_kucun_count);
        minusBtn = (Button) findViewById(R.id.cl_btn_jian);
        plusBtn = (Button) findViewById(R.id.cl_btn_jia);
        countEdit = (EditText) findViewById(R.id.cl_tv_count);
        sizeListView = (ListView) findViewById(R.id.lv_chima);
        unitPriceText = (TextView) findViewById(R.id.tv_danjia);
        pieceCountText = (TextView) findViewById(R.id.tv_jianshu);
        totalPriceText = (TextView) findViewById(R.id.tv_totalprice);
        lastBuyBtn = (Button) findViewById(R.id.last_pd_btn_lijigoumai);
        lastAddCartBtn = (Button) findViewById(R.id.last_pd_btn_addtocar);
        lastBuyLayout = (RelativeLayout) findViewById(R.id.last_rlt_lijibuy);
        lastAddCartLayout = (RelativeLayout) findViewById(R.id.last_rlt_addtocar);

        sampleLayout = (LinearLayout) findViewById(R.id.nayangllt);
        sampleCountText = (TextView) findViewById(R.id.tv_yangpin_jianshu);
        sampleTotalPriceText = (TextView) findViewById(R.id.tv_yangpin_totalprice);
        lastSampleBtn = (Button) findViewById(R.id.last_pd_btn_nayang);

        lastBuyBtn.setOnClickListener(this);
        lastAddCartBtn.setOnClickListener(this);
        lastSampleBtn.setOnClickListener(this);
        closeDialogBtn.setOnClickListener(this);
        dialogBg.setOnClickListener(this);
    }


    /**
     * Enables both arrows, then disables whichever end index i sits on. With 5 images, index 0
     * disables left and index 4 disables right; with a single image both are disabled at index 0.
     * Reads the image count from entry 0, so product must be loaded.
     */
    final void updateImageArrows(int i) {
        imgLeftBtn.setEnabled(true);
        imgRightBtn.setEnabled(true);
        if (i == 0) {
            imgLeftBtn.setEnabled(false);
        }
        if (i == product.getDataSource().get(0).getImageCount() - 1) {
            imgRightBtn.setEnabled(false);
        }
    }

    @Override
    public final void initData(Bundle data) {
        productId = getIntent().getIntExtra("pid", 0);
        fcode = getIntent().getStringExtra("fcode");
        // Without a product id there is nothing to request, so a toast is shown and the screen
        // closes.
        if (productId != 0) {
            ApiRequests.getItemBase(productId, fcode, this, this);
        } else {
            CustomToast.show(this.getApplicationContext(), "产品不存在。", Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    public final void initEvents(Bundle data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pd_diaclose:
            case R.id.dialogcontainer_bg:
                hideDialog();
                break;
            case R.id.last_pd_btn_nayang:

                // requireUserLogin returning null means the user may proceed; otherwise the
                // returned view is kept and clicked again in onActivityResult after login.
                pendingView = CommonUtil.requireUserLogin(this, lastSampleBtn);
                if (pendingView == null) {
                    hideDialog();
                    OrderSureAct.startByProduct(this, productId);
                }
                break;

            case R.id.last_pd_btn_lijigoumai:
                buyNow();
                break;

            case R.id.btn_gotocar:
                pendingView = CommonUtil.requireUserLogin(this, gotoCarBtn);
                if (pendingView == null)
                    startActivity(new Intent(this, BuyCarAct.class));
                break;

            case R.id.last_pd_btn_addtocar:
                addToCart();
                break;

            case R.id.pd_btn_gotodpreally:
                if (product != null) {
                    Act_StoreDetail_Test.openWeiStore(this, product.getSupplier().getSupplierId(),
                            product.getSupplier().getStoreName(),
                            product.getSupplier().getCompanyName());
                }
                break;

            // The showType argument picks the footer buttons: 0 shows buy and add-to-cart, 1 shows
            // only buy, 2 shows only add-to-cart.
            case R.id.pd_choosesize:
                showSizeDialog(0);
                break;

            case R.id.pd_btn_jiarujinhuodan:
                showSizeDialog(2);
                break;

            case R.id.pd_btn_imgtol:
                scrollImage(0);
                break;

            case R.id.pd_btn_imgtor:
                scrollImage(1);
                break;

            case R.id.pd_btn_lijigoumai:
                showSizeDialog(1);
                break;

            case R.id.pd_btn_nayang:
                if (product != null) {
                    // Only products flagged as samples open the dialog in type 3 (sample layout);
                    // others get a toast.
                    if (product.getDataSource().get(0).isIsSample()) {
                        showDialog(3, 0);
                    } else {
                        CustomToast.show(this.getApplicationContext(),
                                "商品不支持拿样。如需要，请联系商家。", Toast.LENGTH_LONG);
                    }
                }
                break;

            case R.id.pd_btn_share:
                Intent intent_share = new Intent(this, TestAct.class);
                intent_share.putExtra("sm", product.getShareModel());
                startActivity(intent_share);
                break;

            case R.id.pd_btn_collect:
                pendingView = CommonUtil.requireUserLogin(this, collectBtn);
                if (pendingView == null)
                    ApiRequests.updateCollection(productId, 1, collected ? 0 : 1, this, this);
                break;

            case R.id.pd_tuwendetail:
                // true asks BigPicAct for the product's model content by id rather than for the
                // image list.
                openPicture(true);
                break;

            case R.id.pd_cailiaolist:
                Intent intent = new Intent(this, Act_CaiLiaoList.class);
                intent.putExtra("pid", productId);
                startActivity(intent);
                break;

            case R.id.pd_commentbyuser:
                Intent commentIntent = new Intent(this, Act_Comment.class);
                commentIntent.putExtra("pid", productId);
                startActivity(commentIntent);
                break;

            case R.id.pd_tongkuan:
                Intent tongkuanIntent = new Intent(this, Act_Tongkuan.class);
                // "size" counts the entries after index 0, and each is stored under "tk1", "tk2"
                // and so on. With 7 entries, size is 6 and keys tk1 to tk6 are written.
                tongkuanIntent.putExtra("size", product.getDataSource().size() - 1);
                for (int i = 1; i < product.getDataSource().size(); i++) {
                    tongkuanIntent.putExtra("tk" + i, product.getDataSource().get(i));
                }
                startActivity(tongkuanIntent);
                break;
        }
    }

    @Override
    public final void onRequestSuccess(ApiRequest request, JsonResult result) {

        // The base handler runs first for every request, then the request id selects the
        // screen-specific handling below.
        super.onRequestSuccess(request, result);

        switch (request.requestId) {

            // 商品详情
            case 16:
                try {
                    product = JsonParser.fromJson(result.getData(), PItem.class);
                    // A parse that yields null shows the retry message when a result view exists;
                    // a non-null product continues to build the page.
                    if (product == null && resultController != null) {
                        resultController.show("拉取数据失败，请稍候尝试刷新 ", true);
                    } else if (product != null) {

                        viewPagerParent.setVisibility(View.VISIBLE);

                        // One image view is created per URL of entry 0 before the adapter is
                        // built; the adapter receives this activity rather than the list.
                        imageViews = new ArrayList<MNetImageView>();
                        List<String> cur_images = product.getDataSource().get(0).getImageUrls();
                        for (int i = 0; i < cur_images.size(); i++) {
                            MNetImageView curImageView = new MNetImageView(ProductDetailAct.this);
                            curImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageViews.add(curImageView);
                        }
                        photoAdapter = new ProductImagePagerAdapter(this);
                        viewPager.setAdapter(photoAdapter);
                        // Opens on the server-chosen image index and updates the arrows for that
                        // same index; bindData runs last, once the pager is in place.
                        viewPager.setCurrentItem(product.getDataSource().get(0).getShowImageIndex());
                        viewPager.setIsModel(product.isHasModel());
                        updateImageArrows(product.getDataSource().get(0).getShowImageIndex());
                        bindData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 收藏
            case 15:
                // The new state comes from the "status" value stored in the request's extras, 1
                // meaning liked, not from the response body.
                int status = (Integer) request.extras.get("status");
                updateCollectState(status == 1);
                break;
            // 进货单数量
            case 22:
                try {
                    updateCartCount(result.getData().getInt("carCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 加入进货单
            case 21:
                try {
                    // The toast reports how many kinds of goods the cart now holds, plus any error
                    // text returned; the badge is then set to that sum.
                    AQ_Result qResult = JsonParser.fromJson(result.getData(), AQ_Result.class);

                    int sum = qResult.getSum();

                    String toast_show = "添加成功,现在进货单中有  " + sum + " 种商品。";

                    if (!TextUtils.isEmpty(qResult.getError())) {
                        toast_show += " " + qResult.getError();
                    }
                    CustomToast.show(this.getApplicationContext(),
                            toast_show, Toast.LENGTH_LONG);

                    updateCartCount(sum);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                //立即购买 点击确认成功 之后调转到 确认订单
                try {
                    AQ_Result buyResult = JsonParser.fromJson(result.getData(), AQ_Result.class);
                    // An empty batch code leaves the user on this screen with no message;
                    // otherwise the order confirmation opens for that batch.
                    String buyCode = buyResult.getBatchCode();
                    if (!TextUtils.isEmpty(buyCode)) {
                        OrderSureAct.startByBatch(this, buyCode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public final void onRequestFailed(ApiRequest request, JsonResult result) {
        super.onRequestFailed(request, result);
        switch (request.requestId) {
            // 收藏
            case 15:
                CustomToast.show(this.getApplicationContext(),
                        "操作失败，请稍候尝试", Toast.LENGTH_LONG);
                break;
            // 商品详情
            case 16:
                CustomToast.show(this.getApplicationContext(),
                        "抱歉，商品已不存在或已下架。", Toast.LENGTH_LONG);
                finish();
                break;
        }
    }

    /**
     * Fills the page from product, wires the remaining buttons, and prepares the dialog. It
     * assumes entry 0 exists and that the supplier is non-null.
     */
    private void bindData() {
        sizeList = product.getDataSource().get(0).getProductSize();
        PItem_DataSource ds = product.getDataSource().get(0);
        nameText.setText(ds.getProductName());

        updateCollectState(ds.isIsCollect());
        // Builds two parallel arrays, so index i of both arrays describes the same price tier. For
        // tiers with minimum amounts 10 and 100 and unit name U, minCounts becomes "10 U" and "100
        // U", and each unitPrices entry is "￥" plus the formatted price.
        int priceCount = ds.getProductPrice().size();
        String[] minCounts = new String[priceCount];
        String[] unitPrices = new String[priceCount];
        for (int i = 0; i < priceCount; i++) {
            minCounts[i] = ds.getProductPrice().get(i).getMinAmount() + " " + product.getProductUnitName();
            unitPrices[i] = "￥" + NumberFormatUtil.formatDouble(ds.getProductPrice().get(i).getPrice());
        }
        priceView.setDatas(unitPrices, minCounts);
        ratingBar.setRating(product.getSupplier().getRankValue());

        String storeName = product.getSupplier().getStoreName();
        // Falls back to the company name when the store name is null or empty.
        if (NumberFormatUtil.isNullOrEmpty(storeName)) {
            storeName = product.getSupplier().getCompanyName();
        }

        supplierName.setText(storeName);

        supplierImg.setImageUrl(product.getSupplier().getImageUrl());
        modelText.setText("微商星级");
        if (!ds.isIsSample()) {
            // Drawables are cleared before the "no sample" icon is set; the button stays clickable
            // and its handler shows the unsupported-sample toast.
            nayangBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nayangBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nayang_un, 0, 0, 0);
            nayangBtn.setText("无样品");
        }
        nayangBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        chooseSizeBtn.setOnClickListener(this);
        tuwenBtn.setOnClickListener(this);
        cailiaoBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        imgLeftBtn.setOnClickListener(this);
        imgRightBtn.setOnClickListener(this);
        gotoDpBtn.setOnClickListener(this);
        buyNowBtn.setOnClickListener(this);
        addCartBtn.setOnClickListener(this);
        // The counter is 1-based: show index 0 with 6 images reads "1" and "/6".
        imgCurText.setText("" + (ds.getShowImageIndex() + 1));
        imgTotalText.setText("/" + ds.getImageCount());

        ((TextView) findViewById(R.id.tv_commentcount)).setText("(" + product.getCommentCount() + ")");

        dialogTopImg.setImageUrl(ds.getImageUrls().get(0));
        dialogTopName.setText(ds.getProductName());

        sampleTotalPriceText.setText("￥" + NumberFormatUtil.formatDouble(ds.getSamplePrice()));
        lastSampleBtn.setOnClickListener(this);


        stockUnitText.setText("库存：(" + product.getProductUnitName() + ")");
        stockCountText.setText("" + product.getDataSource().get(0).getStockNum());

        // The text watcher and both step buttons share countEdit; 0 marks the minus button, 1 the
        // plus button, and each receives the stock number.
        countEdit.addTextChangedListener(new CountTextWatcher(this, 0));
        minusBtn.setOnClickListener(new QuantityStepClickListener(this, countEdit, 0, ds.getStockNum()));
        plusBtn.setOnClickListener(new QuantityStepClickListener(this, countEdit, 1, ds.getStockNum()));
        // Created only here, so sizeAdapter stays null until bindData runs, and showDialog skips
        // resetting sizes until then.
        sizeAdapter = new ProductSizeAdapter(this);
        sizeListView.setAdapter(sizeAdapter);

        // Market type 2 relabels the list row as "样例"; the row shows only when the product has a
        // model.
        cailiaoTitle.setText(product.getMarketType() == 2 ? "样例" : "材料清单");
        cailiaoLayout.setVisibility(product.isHasModel() ? View.VISIBLE : View.GONE);
        // The tk slots are nested, so slot k shows only when there are more than k entries, using
        // entry k. With 3 entries, slots 1 and 2 fill while the second row (tkLayout2) keeps its
        // layout default. A sixth entry also enables the more button and its arrow, which open the
        // full list.
        List<PItem_DataSource> tkList = product.getDataSource();
        if (tkList.size() > 1) {
            tkLayout.setVisibility(View.VISIBLE);
            tkDivider.setVisibility(View.VISIBLE);
            tk1Layout.setVisibility(View.VISIBLE);
            TongKuanItemHolder tkItem = new TongKuanItemHolder();
            tkItem.initUI(tk1Layout);
            tkItem.initData(tkList.get(1));
            tk1Layout.setOnClickListener(new ProductCloseClickListener(this, tkList.get(1).getProductId()));
            if (tkList.size() > 2) {
                tk2Layout.setVisibility(View.VISIBLE);
                TongKuanItemHolder tkItem2 = new TongKuanItemHolder();
                tkItem2.initUI(tk2Layout);
                tkItem2.initData(tkList.get(2));
                tk2Layout.setOnClickListener(new ProductCloseClickListener(this, tkList.get(2).getProductId()));
                if (tkList.size() > 3) {
                    tkLayout2.setVisibility(View.VISIBLE);
                    tk3Layout.setVisibility(View.VISIBLE);
                    TongKuanItemHolder tkItem3 = new TongKuanItemHolder();
                    tkItem3.initUI(tk3Layout);
                    tkItem3.initData(tkList.get(3));
                    tk3Layout.setOnClickListener(new ProductCloseClickListener(this, tkList.get(3).getProductId()));
                    if (tkList.size() > 4) {
                        tk4Layout.setVisibility(View.VISIBLE);
                        TongKuanItemHolder tkItem4 = new TongKuanItemHolder();
                        tkItem4.initUI(tk4Layout);
                        tkItem4.initData(tkList.get(4));
                        tk4Layout.setOnClickListener(new ProductCloseClickListener(this, tkList.get(4).getProductId()));
                        if (tkList.size() > 5) {
                            tongkuanBtn.setOnClickListener(this);
                            findViewById(R.id.tk_right).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * Market type 2 shows the material layout (type 2); every other type shows the per-size list
     * (type 1).
     */
    private void showSizeDialog(int showType) {
        showDialog(product.getMarketType() != 2 ? 1 : 2, showType);
    }

    /**
     * Fades the dim background and slides the panel down by its own height over 300 ms; the
     * listener attached to the set handles the views once the slide ends.
     */
    private void hideDialog() {

        AlphaAnimation bgAnimation = new AlphaAnimation(1.0f, 0.0f);
        bgAnimation.setDuration(300);
        dialogBg.startAnimation(bgAnimation);

        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        TranslateAnimation al = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        al.setInterpolator(new DecelerateInterpolator());

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(al);
        animationSet.setDuration(300);
        dialogLayout.startAnimation(animationSet);

        animationSet.setAnimationListener(new HideViewsAnimationListener(this));
    }


    /**
     * Every open zeroes the typed count and every size's curCount, so quantities left from a
     * previous open are never submitted.
     */
    private void showDialog(int type, int showType) {

        countEdit.setText("0");
        if (sizeAdapter != null) {
            for (int i = 0; i < sizeList.size(); i++) {
                sizeList.get(i).curCount = 0;
            }
            sizeAdapter.notifyDataSetChanged();
            sizeListView.setSelection(0);
        }
        // The container is made visible before the animations start, so both the fade-in and the
        // slide-in are drawn.
        dialogContainer.setVisibility(View.VISIBLE);

        AlphaAnimation bgAnimation = new AlphaAnimation(0.0f, 1.0f);
        bgAnimation.setDuration(300);
        dialogBg.startAnimation(bgAnimation);
        dialogLayout.setVisibility(View.VISIBLE);

        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);

        // Starts one panel height below its resting place and slides up to it. setFillAfter keeps
        // the final position, and the listener class receives this activity.
        TranslateAnimation al = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        al.setInterpolator(new DecelerateInterpolator());

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(al);
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new FocusRestoreAnimationListener(this));

        dialogLayout.startAnimation(animationSet);

        // Type 3 shows only the sample section and its price. Type 2 shows the material quantity
        // section. Any other type shows the size list. The footer buttons then follow showType.
        if (type == 3) {
            sampleLayout.setVisibility(View.VISIBLE);
            chimaLayout.setVisibility(View.GONE);
            unitPriceText.setText("￥" + NumberFormatUtil.formatDouble(product.getDataSource().get(0).getSamplePrice()));

        } else {
            sampleLayout.setVisibility(View.GONE);
            chimaLayout.setVisibility(View.VISIBLE);
            if (type == 2)//材料
            {
                caiLiaoLayout.setVisibility(View.VISIBLE);
                sizeListView.setVisibility(View.GONE);
            } else {
                caiLiaoLayout.setVisibility(View.GONE);
                sizeListView.setVisibility(View.VISIBLE);
            }
            lastAddCartLayout.setVisibility(View.VISIBLE);
            lastBuyLayout.setVisibility(View.VISIBLE);
            if (showType == 1) {
                lastAddCartLayout.setVisibility(View.GONE);
            } else if (showType == 2) {
                lastBuyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true passes only the product id; false passes entry 0's image URL list, as used by a tap on
     * the pager.
     */
    private void openPicture(boolean isModelContent) {
        Intent goPic = new Intent(this, BigPicAct.class);
        if (isModelContent) {
            goPic.putExtra("pid", productId);
        } else {
            goPic.putStringArrayListExtra("arr", product.getDataSource().get(0).getImageUrls());
        }
        startActivity(goPic);
    }

    /**
     * Moves one page and ignores moves past either end. With 3 images at index 2, a right move
     * does nothing. Smooth scrolling is turned off when the product has a model.
     */
    private void scrollImage(int direction)//0 代表左  1代表右
    {
        int current = viewPager.getCurrentItem();
        if (direction == 1) {
            if (current < product.getDataSource().get(0).getImageCount() - 1) {
                viewPager.setCurrentItem(current + 1, !product.isHasModel());
            }
        } else {
            if (current > 0) {
                viewPager.setCurrentItem(current - 1, !product.isHasModel());
            }
        }
    }

    /**
     * Stores the state in collected and swaps both label and icon; drawables are cleared before
     * the new icon is set.
     */
    private void updateCollectState(boolean is) {
        int res = R.drawable.uncollected;
        String text = "喜欢";
        if (is) {
            res = R.drawable.collected;
            text = "已喜欢";
        }
        collected = is;
        collectBtn.setText(text);
        collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        collectBtn.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    /**
     * The badge shows at most 99 (150 shows "99") and is hidden for 0 or less, although the text
     * is still set.
     */
    private void updateCartCount(int cartCount) {
        if (cartCount > 99) {
            cartCount = 99;
        }
        carCountText.setText(cartCount + "");
        carCountText.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one JSON object per size with a positive curCount, holding product id, size id and
     * quantity, serialized through Gson. A zero total keeps the dialog open with a toast. Unlike
     * buyNow, there are no minimum-amount or stock checks. The reply is handled in
     * onRequestSuccess case 21.
     */
    private void addToCart() {
        //添加到进货单
        //1、登录验证

        pendingView = CommonUtil.requireUserLogin(this, lastAddCartBtn);

        if (pendingView == null) {
            JSONArray data = new JSONArray();
            int count = 0;
            for (int i = 0; i < sizeList.size(); i++) {
                int cc = sizeList.get(i).curCount;
                if (cc > 0) {
                    count += cc;
                    AddToCar_Post carPost = new AddToCar_Post();
                    carPost.setProductId(productId);
                    carPost.setSizeId(sizeList.get(i).getSizeId());
                    carPost.setSum(cc);
                    try {
                        data.put(new JSONObject(new Gson().toJson(carPost)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (count == 0) {
                CustomToast.show(this.getApplicationContext(), "你尚未选择任何数量的商品哟", Toast.LENGTH_LONG);
                return;
            }
            ApiRequests.addToCart(data.toString(), this, this);
            hideDialog();
        }
    }

    /**
     * Collects the same per-size payload as addToCart, then adds two checks before sending. With a
     * minimum amount of 10, a total of 6 is refused. With stock 50, a total of 60 is refused, but
     * a stock of 0 or less skips the stock check. Success arrives in onRequestSuccess case 23.
     */
    private void buyNow() {
        pendingView = CommonUtil.requireUserLogin(this, lastBuyBtn);

        if (pendingView == null) {

            JSONArray data = new JSONArray();
            int count = 0;
            for (int i = 0; i < sizeList.size(); i++) {
                int cc = sizeList.get(i).curCount;
                if (cc > 0) {
                    count += cc;
                    AddToCar_Post carPost = new AddToCar_Post();
                    carPost.setProductId(productId);
                    carPost.setSizeId(sizeList.get(i).getSizeId());
                    carPost.setSum(cc);
                    try {
                        data.put(new JSONObject(new Gson().toJson(carPost)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (count == 0) {
                CustomToast.show(this.getApplicationContext(), "你尚未选择任何数量的商品哟", Toast.LENGTH_LONG);
                return;
            }

            //最小起订量
            if (count < product.getDataSource().get(0).getMinAmount()) {
                CustomToast.show(this.getApplicationContext(), "该商品最小起批量：" + product.getDataSource().get(0).getMinAmount(), Toast.LENGTH_LONG);
                return;
            }

            if (count > product.getDataSource().get(0).getStockNum() &&
                    product.getDataSource().get(0).getStockNum() > 0) {
                CustomToast.show(this.getApplicationContext(), "你选择的商品数量超过了最大库存", Toast.LENGTH_LONG);
                return;
            }

            ApiRequests.quickBuy(data.toString(), this, this);
            hideDialog();

        }

    }

    /**
     * The view whose click was interrupted by the login requirement; onActivityResult clicks it
     * again after a successful login.
     */
    View pendingView;

    @Override
    public void onViewPagerClicked() {
        openPicture(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 登录页返回
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                pendingView.performClick();
            } else {
                CustomToast.show(this, "取消登录", Toast.LENGTH_LONG);
            }
        }

    }

    @Override
    public void finish() {
        // While the dialog is open, any finish call only closes the dialog; a second call leaves
        // the screen. This also covers the finish in onRequestFailed.
        if (dialogContainer.getVisibility() == View.VISIBLE) {
            hideDialog();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入界面都要计算一次
        if (productId != 0 && User.getInstanse().getUserID() != 0) {
            ApiRequests.getCartSum(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the overridden finish, so the first press closes an open dialog
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
