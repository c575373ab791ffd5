/*
 * Shows one credit record passed as a serialized ZhengXinModel.ZhengXin under the "zx" extra,
 * copying its period, description, remark, contact name and phone into five text views.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.TextView;

import com.bribedor.milangang.Models.ZhengXinModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

public class Act_ZhengXinDetail extends Act_TitleBack{
	
	TextView timeText,conttentText,remarkText,linkManText,linkMethodText;
	
	@Override
	public final void initView() 
	{
		this.setContentView(R.layout.zhengxin_detail);
		this.setTitle(R.string.shouxinxiangqing);
		timeText = (TextView) this.findViewById(R.id.zhengxin_li_tv_time);
		conttentText = (TextView) this.findViewById(R.id.zhengxin_li_tv_content);
		remarkText = (TextView) this.findViewById(R.id.zhengxin_li_tv_beizhu);
		linkManText = (TextView) this.findViewById(R.id.zhengxin_li_tv_lianman);
		linkMethodText = (TextView) this.findViewById(R.id.zhengxin_li_tv_lianmethod);
		
		// initView expects the "zx" extra, and every text below is read from it.
		ZhengXinModel.ZhengXin zx = (ZhengXinModel.ZhengXin)getIntent().getSerializableExtra("zx");
		
		// The period is shown as the start and end descriptions joined by the 至 separator.
		timeText.setText(zx.getCreditStartDateDesc()+" 至  "+ zx.getCreditEndDateDesc());
		conttentText.setText(zx.getCreditDes());
		remarkText.setText(zx.getRemark());
		linkManText.setText(zx.getLinkMan());
		linkMethodText.setText(zx.getTelPhone());
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

}
