/*
 * Price-estimate page built on BaseFragment: initContent sets the title, inflates the estimate
 * layout, wires its two buttons to this fragment and adds it to the inherited content container.
 * onClick starts the native-recycle or the other-phone-recycle activity according to the button
 * id.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.talvovo.activities.NativeRecycleActivity;
import com.talvovo.activities.OtherPhoneRecycleActivity;
import com.talvovo.app_talvovo.R;

public class SecondHandPriceFragment extends BaseFragment implements OnClickListener {
	private View contentView;
	private Button nativeRecycleButton, otherPhoneRecycleButton;

	@Override
	public void initContent() {
		titleView.setText("二货估价");
		contentView = View.inflate(getActivity(),
				R.layout.activity_secondhand_estimateprice, null);
		nativeRecycleButton = (Button) contentView
				.findViewById(R.id.button_native_recycle);
		nativeRecycleButton.setOnClickListener(this);
		otherPhoneRecycleButton = (Button) contentView
				.findViewById(R.id.button_other_phone_recycle);
		otherPhoneRecycleButton.setOnClickListener(this);
		contentContainer.addView(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_native_recycle:
			Intent intent = new Intent(getActivity(),
					NativeRecycleActivity.class);
			// Only the native-recycle path sends the boolean "MAINUI" extra, set to true; the
			// other activity starts with no extras.
			intent.putExtra("MAINUI", true);
			startActivity(intent);
			break;
		case R.id.button_other_phone_recycle:
			startActivity(new Intent(getActivity(), OtherPhoneRecycleActivity.class));
			break;
		default:
			break;
		}
	}

}
