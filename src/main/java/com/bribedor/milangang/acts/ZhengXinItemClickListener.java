/*
 * Opens Act_ZhengXinDetail for a tapped row, passing the model item at that position under the key
 * zx. List positions map one to one onto model items, as in ZhengXinAdapter.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ZhengXinItemClickListener implements AdapterView.OnItemClickListener {

	final Act_ZhengXinList zhengXinList;

	ZhengXinItemClickListener(Act_ZhengXinList z) {
		zhengXinList = z;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(zhengXinList, Act_ZhengXinDetail.class);
		intent.putExtra("zx", zhengXinList.model.getItems().get(position));
		zhengXinList.startActivity(intent);

	}

}
