/*
 * Shows the online Q&A screen inside BaseFragment's content container and routes its two entries
 * to other activities. initContent, which BaseFragment.onCreateView calls, inflates the layout,
 * wires both entries to this fragment's onClick and casts the host to MainActivity, so the host
 * must be a MainActivity. The Q&A entry checks for a stored app_key: when it is missing or empty,
 * a toast is shown and LoginActivity opens with a slide transition; otherwise OnLineAnswerActivity
 * opens.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovo.activities.ViewPagerActivity;
import com.talvovo.app_talvovo.LoginActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.OnLineAnswerActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.util.PreferenceStore;

public class OnlineQaFragment extends BaseFragment implements View.OnClickListener {
	private View contentView;
	private TextView onlineQaView;
	private TextView consultationView;
	private Intent launchIntent;
	private MainActivity mainActivity;

	@Override
	public void initContent() {
		this.titleView.setText("在线问答");
		contentView = View.inflate(getActivity(),
				R.layout.fragment_onlineqa_main, null);
		onlineQaView = (TextView) contentView.findViewById(R.id.online_QA);
		consultationView = (TextView) contentView
				.findViewById(R.id.consultation);

		onlineQaView.setOnClickListener(this);
		consultationView.setOnClickListener(this);

		contentContainer.addView(contentView);

		mainActivity = (MainActivity) getActivity();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_QA:

			String app_key = PreferenceStore
					.getString(mainActivity, "app_key");
			if (TextUtils.isEmpty(app_key)) {
				Toast.makeText(mainActivity, "请登录后操作", Toast.LENGTH_SHORT)
						.show();
				launchIntent = new Intent(mainActivity, LoginActivity.class);
				startActivity(launchIntent);
				mainActivity.overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
			} else {
				launchIntent = new Intent(getActivity(),
						OnLineAnswerActivity.class);
				startActivity(launchIntent);
			}
			break;

		case R.id.consultation:

			launchIntent = new Intent(getActivity(), ViewPagerActivity.class);
			// The consultation entry reuses ViewPagerActivity, which is flagged through the
			// IS_CONSULATION boolean extra.
			launchIntent.putExtra("IS_CONSULATION", true);
			startActivity(launchIntent);

			break;

		default:
			break;
		}

	}
}
