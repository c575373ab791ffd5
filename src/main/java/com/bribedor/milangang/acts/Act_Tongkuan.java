/*
 * Shows a grid of same-style items passed in through the Intent. "size" gives the count, and each
 * item is a serialized PItem_DataSource under the keys "tk1" up to "tk" plus size, gathered into
 * items for TongkuanAdapter.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.bribedor.milangang.Models.PItem_DataSource;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.util.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class Act_Tongkuan extends Act_TitleBack {
    List<PItem_DataSource> items;
    GridView gridView;

    @Override
    public final void initView() {
        this.setContentView(R.layout.simplegridview);
        items = new ArrayList<PItem_DataSource>();
        this.setTitleText("同款商品");
        int size = getIntent().getIntExtra("size", 0);
        // finish() does not end this method. With size 0 the loop adds nothing, and the empty grid
        // is still set up before the activity closes.
        if (size == 0) {
            CustomToast.show(getApplicationContext(), "没有更多同款",
                    Toast.LENGTH_LONG);
            Act_Tongkuan.this.finish();
        }
        // Keys are 1-based, so size 3 reads tk1, tk2 and tk3. A missing key adds null to items.
        for (int i = 1; i <= size; i++) {
            PItem_DataSource source = (PItem_DataSource) getIntent()
                    .getSerializableExtra("tk" + i);
            items.add(source);
        }
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new TongkuanAdapter(this));
        gridView.setOnItemClickListener(new TongkuanItemClickListener(this));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {
    }

}
