/*
 * Handles a tap on an address row: copies that row's name-phone and address into the activity,
 * returns them with the address id as the activity result, and closes the activity.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

import com.talvovo.R;

class SelectAddressClickListener implements View.OnClickListener {
	private int position;
	private String addressId;
	private Intent resultIntent;

	final SelectAddressAdapter adapter;

	SelectAddressClickListener(SelectAddressAdapter ad, int pos) {
		adapter = ad;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.imageView.setImageResource(R.drawable.select_icon);
		// namePhones, addressLists and addressIds are parallel arrays indexed by the same
		// position.
		adapter.activity.selectedNamePhone = adapter.activity.namePhones[position];
		adapter.activity.selectedAddress = adapter.activity.addressLists[position];
		addressId = adapter.activity.addressIds[position];

		// The caller reads the choice from the "myname_phone", "myaddress_lists" and "address_id"
		// extras.
		resultIntent = new Intent();
		resultIntent.putExtra("myname_phone",
				adapter.activity.selectedNamePhone);
		resultIntent.putExtra("myaddress_lists",
				adapter.activity.selectedAddress);
		resultIntent.putExtra("address_id", addressId);

		// The result code 10 goes to the caller with these extras before the activity finishes.
		adapter.activity.setResult(10, resultIntent);
		adapter.activity.finish();
	}

}
