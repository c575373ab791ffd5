/*
 * Adds the given footer to the list at construction and keeps both references.
 */
package com.bribedor.milangang.views;

import android.view.View;
import android.widget.ListView;

public class ListViewManage
{
 ListView listView;
 View footView;
public	ListViewManage(ListView lv,View footer)
{
	listView=lv;
	footView=footer;
	listView.addFooterView(footView);
}
}
