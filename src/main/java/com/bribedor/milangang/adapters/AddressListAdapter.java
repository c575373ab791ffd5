/*
 * Binds a list of AddressInfo records to rows inflated from act_addresslist_item, one row per
 * record in list order. getView reuses recycled rows through an AddressViewHolder stored as the
 * view tag, shows or hides the default-address marker, and fills the text through setData. It also
 * attaches an AddressEditClickListener carrying the row position to the edit container.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.AddressInfo;
import com.bribedor.milangang.R;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter{
	/**
	 * Held by reference rather than copied, so later changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<AddressInfo> dataSources;
	Context context;
	
	public AddressListAdapter(Context context,ArrayList<AddressInfo> list){
		dataSources = list;
		this.context = context;
	}
	/**
	 * Builds one address line from the label, province, city, area and street, joined by two
	 * spaces: with city C it reads label+P+"  "+C+"  "+A+"  "+D. Returns without changes if either
	 * argument is null.
	 */
	private void setData(AddressViewHolder viewholder,AddressInfo item){
		if(viewholder == null || item == null){
			return;
		}
		viewholder.nameText.setText(item.getReceiver());
		viewholder.phoneText.setText(item.getPhone());
		
		
		String address = "收货地址：" + item.getProvinceName(); 
		String cityName = item.getCityName(); 
		// When the city equals either of these two names, the city part is dropped, giving label,
		// province, area and street only.
		if(cityName.equals("市辖区") || cityName.equals("县")){
			
		}else{
			address = address +"  " +cityName;
		}
		address = address + "  " + item.getAreaName();
		
		address = address + "  " + item.getAddress();
		
		viewholder.addressText.setText(address);
	}
	@Override
	public int getCount() {
		return dataSources.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AddressInfo item = dataSources.get(position);
		AddressViewHolder tag = null;
		// A null convertView means there is no recycled row, so the row and its holder are built
		// once and kept as the tag; later binds only read the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_addresslist_item, null);
			tag = new AddressViewHolder(this);
			
			tag.nameText = (TextView) convertView.findViewById(R.id.address_receiver);
			tag.phoneText = (TextView) convertView.findViewById(R.id.address_phone);
			tag.isDefaultText = (TextView) convertView.findViewById(R.id.address_isdefault);
			tag.addressText = (TextView) convertView.findViewById(R.id.address_info);
			tag.container = (LinearLayout) convertView.findViewById(R.id.address_edit_container);
			
			convertView.setTag(tag);
		}else{
			tag = (AddressViewHolder) convertView.getTag();
		}
		
		// Both branches set visibility because a recycled row may still show the marker from its
		// previous item.
		if(item.getIsDefault()){
			tag.isDefaultText.setVisibility(View.VISIBLE);
		}
		else{
			tag.isDefaultText.setVisibility(View.GONE);
		}
		setData(tag, item);
		// A new listener is made on every bind because a recycled container may have belonged to
		// another position.
		tag.container.setOnClickListener(new AddressEditClickListener(this, position));
		return convertView;
	}
}
