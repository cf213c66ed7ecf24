/*
 * Shows a list of addresses handed in by the caller and returns the tapped one. onCreate reads
 * three parallel string arrays from the intent extras and attaches the adapter only when extras
 * exist. onItemClick then indexes the name/phone and address arrays with the tapped position and
 * hands both back under result code 10 before closing.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.util.LogUtils;

public class SelectAddressActivity extends MyBaseActivity implements OnClickListener,OnItemClickListener{
	private ListView addressListView;
	String selectedNamePhone;//点击后显示的用户信息
	String selectedAddress;//点击后选中的地址
	String[] addressLists;
	String[] namePhones;
	String[] addressIds;
	private ImageButton backButton;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		this.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectaddress);
		addressListView = (ListView) findViewById(R.id.address_list_lv);
		backButton = (ImageButton) findViewById(R.id.backbutton_ib_2);
		Bundle extras = getIntent().getExtras();
		if(extras == null) {
		} else {
			//接收传过来的数据
			addressLists = extras.getStringArray("address_lists");
			namePhones = extras.getStringArray("name_phone");
			addressIds = extras.getStringArray("address_id");
			// The adapter is attached only when extras arrived, so without extras the list stays
			// empty.
			addressListView.setAdapter(new SelectAddressAdapter(SelectAddressActivity.this));
		}
		addressListView.setOnItemClickListener(SelectAddressActivity.this);
		backButton.setOnClickListener(SelectAddressActivity.this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.d("选择地址","进来了吗？？？");
		// position indexes namePhones and addressLists alike, so both arrays must hold their
		// entries in the same order and be at least as long as the list.
		selectedNamePhone = namePhones[position];
		selectedAddress = addressLists[position];
		Intent addressIntent = new Intent();
		addressIntent.putExtra("myname_phone", selectedNamePhone);
		addressIntent.putExtra("myaddress_lists", selectedAddress);
		SelectAddressActivity.this.setResult(10,addressIntent);
		SelectAddressActivity.this.finish();
	}

}
