/*
 * Runs an order-statistics query screen. Two date fields, a type spinner and a search button feed
 * loadData, which requests one page of the trade list. onRequestSuccess appends the rows to items
 * for the list adapter and copies the sum totals into four labels. One shared popup with three
 * wheels edits whichever date field was tapped: showDatePicker records that field in
 * targetDateView, and the wheel and button listeners receive this activity to act on.
 * initWheelDate must run before the picker opens, because it binds the wheels and the weekday
 * label.
 */
package com.bribedor.milangang.acts;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribedor.milangang.Models.DataParseResult;
import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.KeyValueAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.views.wheelview.AbStrUtil;
import com.bribedor.milangang.views.wheelview.AbWheelUtil;
import com.bribedor.milangang.views.wheelview.AbWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 数据分析页面
 */
public class Act_DataParse extends Act_TitleBack {

	/**
	 * 起始时间
	 */
	TextView startDateView;
	
	/**
	 * 结束时间
	 */
	TextView endDateView;

	/**
	 * 类型 选择
	 */
	Spinner typeSpinner;
	
	/**
	 * 查询按钮
	 */
	Button searchButton;

	ListView resultList;
	
	/**
	 * 客户访问数
	 */
	TextView visitCountView;
	
	/**
	 * 订单数
	 */
	TextView orderCountView; 
	
	/**
	 * 订单金额
	 */
	TextView orderMoneyView;
	/**
	 * 客单价
	 */
	TextView cellMoneyView;
	
	/**
	 * 搜索结果
	 */
	DataParseResult parseResult;
	/**
	 * Totals block from the latest successful response; it is replaced only when the response
	 * carries one.
	 */
	DataParseResult.DataParseItem sumItem;

	/**
	 * Indexed by spinner position, so it must keep the same length and order as the type names.
	 * Position 1 sends 2 and position 2 sends 1.
	 */
	int[] typeCodes = { 0, 2, 1, 4, 5 };
	/**
	 * Anchor view the date popup is shown over.
	 */
	RelativeLayout pickerParent;
	View pickerView;
	PopupWindow pickerPopup;
	/**
	 * Date field the open picker is editing; set on each showDatePicker call.
	 */
	TextView targetDateView;
	DataParseListAdapter adapter;
	AbWheelView yearWheel, monthWheel, dayWheel;
	TextView weekdayView;
	
	/**
	 * Rows from every page loaded so far; only a reset in loadData clears them.
	 */
	List<DataParseResult.DataParseItem> items = new ArrayList<DataParseResult.DataParseItem>();
	
	int pageSize = 20;
	int pageIndex = 1;
	boolean hasMore = true;
	boolean loading = false;

	@Override
	public final void initView() {
		setContentView(R.layout.data_parse);
		setTitleText("数据分析");
		initResultView(R.id.rlt_noresult);
		this.pickerParent = (RelativeLayout) findViewById(R.id.rlt_pp);
		
		this.startDateView = (TextView) this.findViewById(R.id.et_start);
		this.endDateView = (TextView) this.findViewById(R.id.et_end);
		this.typeSpinner = (Spinner) this.findViewById(R.id.spinner);
		this.searchButton = (Button) this.findViewById(R.id.btn_serach);
		
		this.resultList = (ListView) findViewById(R.id.listview);		
		this.visitCountView = (TextView) this.findViewById(R.id.data_parse_tv_fangwencount);
		this.orderCountView = (TextView) this.findViewById(R.id.data_parse_tv_ordercount);
		this.orderMoneyView = (TextView) this.findViewById(R.id.data_parse_tv_ordermoney);
		this.cellMoneyView = (TextView) this.findViewById(R.id.data_parse_tv_cellmoney);
	
		// get picker view
		this.pickerView = LayoutInflater.from(this).inflate(
				R.layout.choose_three, null);
		
		// 初始化类型
		String[] types = new String[] { "全部订单", "样品订单", "普通订单", "分期订单",
				"不等贷订单" };
		// Each model gets only a display value; the spinner's selected position, not the model, is
		// what loadData maps to a type code.
		ArrayList<KeyValueModel> typeModels = new ArrayList<KeyValueModel>();
		for (int i = 0; i < types.length; i++) {
			KeyValueModel item = new KeyValueModel();
			item.setValue(types[i]);
			typeModels.add(item);
		}
		KeyValueAdapter spinnerAdapter = new KeyValueAdapter(
				this, typeModels);
		typeSpinner.setAdapter(spinnerAdapter);
		
		// 初始化日期文本框
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(new Date().getTime());		
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the calendar month number.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH); 
		// Built as year-month-day without zero padding, then formatted for display by
		// AbStrUtil.dateTimeFormat.
		String todayStr = year + "-" + month + "-" + day;
		endDateView.setText(AbStrUtil.dateTimeFormat(todayStr));
		
		// Stepping back one month and forward one day makes the range one month long including
		// today. From the 15th, the start is the 16th of the previous month. From a 31st, a 30-day
		// previous month clamps to its 30th, and the extra day gives the 1st of the current month.
		calendar.add(Calendar.MONTH, -1);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int startYear = calendar.get(Calendar.YEAR);
		int startMonth = calendar.get(Calendar.MONTH) + 1;
		int startDay = calendar.get(Calendar.DAY_OF_MONTH); 
		String startDateStr = startYear + "-" + startMonth + "-" + startDay;
		startDateView.setText(AbStrUtil.dateTimeFormat(startDateStr));
		
		// Init wheel dates.
		initWheelDate(pickerView);		
		// Registered after initWheelDate, so the wheels and the weekday label already exist when a
		// tap opens the picker.
		endDateView.setOnClickListener(new DataParseEndDateListener(this));
		startDateView.setOnClickListener(new DataParseStartDateListener(this));
		
		// 初始化适配器
		adapter = new DataParseListAdapter(this);
		// The adapter must be attached before loadData, because the reset path and the callbacks
		// call notifyDataSetChanged on it.
		resultList.setAdapter(adapter);
		
		// 刷新数据
		loadData(false, 1);
		
		// setOnclick
		searchButton.setOnClickListener(new DataParseLoadListener(this));		
	}

	/**
	 * Takes a one-based month and writes a label such as year年month月day日 星期 plus the weekday
	 * character into weekdayView, which initWheelDate binds. The default branch cannot be reached
	 * for a valid DAY_OF_WEEK.
	 */
	final void updateWeekdayLabel(int year, int month, int day) {
		StringBuffer sb = new StringBuffer();
		sb.append(year).append("年").append(month).append("月").append(day).append(
				"日").append(" 星期");
		
		Calendar c = Calendar.getInstance();
		// Converts back to Calendar's zero-based month. Calendar is lenient here, so an
		// out-of-range day rolls into the next month instead of failing.
		c.set(year, month - 1, day);
		int week = c.get(Calendar.DAY_OF_WEEK);

		switch (week) {
		case Calendar.SUNDAY:
			sb.append("日");
			break;
		case Calendar.MONDAY:
			sb.append("一");
			break;
		case Calendar.TUESDAY:
			sb.append("二");
			break;
		case Calendar.WEDNESDAY:
			sb.append("三");
			break;
		case Calendar.THURSDAY:
			sb.append("四");
			break;
		case Calendar.FRIDAY:
			sb.append("五");
			break;
		case Calendar.SATURDAY:
			sb.append("六");
			break;
		default:
			break;

		}
		weekdayView.setText(sb.toString());
	}

	@Override
	public final void initData(Bundle savedInstanceState) {

	}
	
	/**
	 * 显示日期选择器
	 */
	final void showDatePicker(TextView textItem) {
		// The popup is created once on first use and then reused; it fills the screen, and the
		// true argument makes it focusable.
		if (pickerPopup == null) {
			pickerPopup = new PopupWindow(
					pickerView,
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			pickerPopup.setBackgroundDrawable(new BitmapDrawable());
		}

		this.targetDateView =textItem;
		// The field text must be three dash-separated integers; otherwise the parsing below throws
		// NumberFormatException or ArrayIndexOutOfBoundsException.
		String[] dateArray = this.targetDateView.getText().toString().split(
				"-");
		int year = Integer.valueOf(dateArray[0]);
		int month = Integer.valueOf(dateArray[1]);	
		int day = Integer.valueOf(dateArray[2]);
		updateWeekdayLabel(year,month,day);
		// The popup is shown first, and the wheels are then reset to the tapped field's date on
		// every opening.
		pickerPopup.showAtLocation(pickerParent, Gravity.CENTER, 0, 0);
		
		AbWheelUtil.initWheelDatePicker(this.yearWheel, this.monthWheel, this.dayWheel, year,
				month, day, 1985, 120, false, new DataParseWheelChangeListener(this));
	}
	
	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		// A failed page frees the next request; the no-result view appears only if nothing was
		// loaded, so earlier pages stay visible.
		loading = false;
		if (items.size()==0) {
			showResult(getResources().getString(R.string.dataparse_noresult));
		}
	}
	
	public final void loadData(boolean needReset, int showProgress) {
		// Any call while a request is in flight, including a search tap, is dropped rather than
		// queued.
		if (!loading) {
			loading = true;
			hideResult(); 
			if (needReset) {
				pageIndex = 1;
				hasMore = true;
				// On reset the rows are cleared and the adapter notified at once, so old results
				// disappear before the new response arrives.
				items.clear();
				adapter.notifyDataSetChanged();
			}
			// The request sends the type code mapped from the spinner position, the two dates as
			// displayed text, and the current page.
			ApiRequests.getTradeList(this.typeCodes[typeSpinner
					.getSelectedItemPosition()], startDateView.getText()
					.toString(), endDateView.getText().toString(),
					pageIndex, pageSize, this, this, showProgress);
		}
	}
	
	final void dismissPicker() {
		// The popup exists only after the first showDatePicker call, so dismissing before then
		// does nothing.
		if (pickerPopup != null) {
			pickerPopup.dismiss();
		}
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result); 
		// loading is cleared before parsing, so a JSONException still allows the next request.
		loading = false;
		try {
			parseResult = JsonParser.fromJson(result.getData(), DataParseResult.class);
			if(parseResult !=null){
				// The outer getItems returns the page wrapper and the inner getItems returns its
				// rows; an empty or missing row list counts as no more data.
				if (parseResult.getItems() != null && parseResult.getItems().getItems().size()>0)
				{
					items.addAll(parseResult.getItems().getItems());	
					// hasMore is set again on any non-empty page, and pageIndex advances only in
					// this branch.
					this.hasMore = true;
					adapter.notifyDataSetChanged();
					this.pageIndex++;
				}
				else {
					this.hasMore = false;
					if(this.items.size()==0){
						showResult(getResources().getString(R.string.dataparse_noresult));	
					}					
				}
				// Totals are handled separately from rows, so a reply with no rows but with totals
				// still updates the four labels.
				if (parseResult.getSumTotal() != null) {
					this.sumItem = parseResult.getSumTotal();
					// Concatenating with "" turns each total into text whatever its numeric type,
					// so setText never receives a bare int, which it would treat as a string
					// resource id.
					this.visitCountView.setText(""+sumItem.getCutomerAmount());
					this.orderCountView.setText(""+sumItem.getOrderAmount());
					this.orderMoneyView.setText(""+sumItem.getOrderMoney());
					this.cellMoneyView.setText(""+sumItem.getAvgOrderPrice());
				}
				
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}		
	}
	
	/**
	 * Desc 设置Wheel参数
	 */
	public void initWheelDate(View v) {
		// Looks up the views inside the given picker layout rather than in the activity's content
		// view.
		this.weekdayView = (TextView) v.findViewById(R.id.whell_tvtitle);
		this.yearWheel = (AbWheelView) v.findViewById(R.id.wheelView1);
		this.monthWheel = (AbWheelView) v.findViewById(R.id.wheelView2);
		this.dayWheel = (AbWheelView) v.findViewById(R.id.wheelView3);
		
		// 设置显示的条目数
		dayWheel.setVisibleItems(3);
		yearWheel.setVisibleItems(3);
		monthWheel.setVisibleItems(3);
		
		// 设置确定与取消按钮
		Button okButton = (Button) v.findViewById(R.id.okBtn);
		Button cancelButton = (Button) v.findViewById(R.id.cancelBtn);
	
		// The cancel and confirm buttons get listeners holding this activity, which uses
		// dismissPicker and targetDateView.
		cancelButton.setOnClickListener(new DataParsePickerCancelListener(this));
		okButton.setOnClickListener(new DataParseDateConfirmListener(this));

		// 设置WheelView的各参数
		yearWheel.setValueTextSize(24);
		yearWheel.setItemTextSize(24);
		yearWheel.setLabelTextSize(24);

		monthWheel.setValueTextSize(24);
		monthWheel.setItemTextSize(24);
		monthWheel.setLabelTextSize(24);

		dayWheel.setValueTextSize(24);
		dayWheel.setItemTextSize(24);
		dayWheel.setLabelTextSize(24);

		yearWheel.setLabelOffset(12);
		monthWheel.setLabelOffset(12);
		dayWheel.setLabelOffset(12);
	
		yearWheel.setValueTextColor(getResources().getColor(
				R.color.nor_title));
		yearWheel
				.setGbColor(getResources().getColor(R.color.nor_content));

		monthWheel.setValueTextColor(getResources().getColor(
				R.color.nor_title));
		monthWheel.setGbColor(getResources()
				.getColor(R.color.nor_content));

		dayWheel.setValueTextColor(getResources().getColor(
				R.color.nor_title));
		dayWheel.setGbColor(getResources().getColor(R.color.nor_content));


		yearWheel.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select60));
		monthWheel.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select60));
		dayWheel.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select60));
	}
}
