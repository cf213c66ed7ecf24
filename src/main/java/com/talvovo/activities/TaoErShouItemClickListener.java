/*
 * Handles item taps in TaoErShouActivity's filter lists. Picking a category with "type_adapter"
 * stores its name, pid and key on the activity and loads its brand list through setBrandAdapter.
 * Picking with "brand_adapter" passes the position to selectTypeItem for the stored type, so a
 * category must have been chosen first.
 */
package com.talvovo.activities;

import android.view.View;
import android.widget.AdapterView;

class TaoErShouItemClickListener implements AdapterView.OnItemClickListener {
	final TaoErShouActivity activity;

	private String adapterType;

	public TaoErShouItemClickListener(
			TaoErShouActivity act, String adapterType) {
		activity = act;
		this.adapterType = adapterType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapterType.equals("type_adapter")) {
			activity.typeText
					.setText(activity.advancedFilter.data.general_ledger
							.get(position).name);
			// categoryId takes the category's pid, and selectedType takes its key, which drives
			// setBrandAdapter and the net button.
			activity.categoryId = activity.advancedFilter.data.general_ledger
					.get(position).pid;
			activity.selectedType = activity.advancedFilter.data.general_ledger
					.get(position).key;
			activity.standardPanel.setVisibility(View.VISIBLE);
			activity.secondaryPanel.setVisibility(View.GONE);
			activity.setBrandAdapter(activity.selectedType);

			// The network-standard button is shown only when the chosen category key is "phone".
			if (!activity.selectedType.equals("phone")) {
				activity.netButton.setVisibility(View.GONE);
			} else {
				activity.netButton.setVisibility(View.VISIBLE);
			}

		} else if (adapterType.equals("brand_adapter")) {
			// Uses selectedType from the last category pick; both branches end with the secondary
			// panel hidden and the standard panel shown.
			activity.selectTypeItem(activity.selectedType, position);
			activity.secondaryPanel.setVisibility(View.GONE);
			activity.standardPanel.setVisibility(View.VISIBLE);
		}
	}

}
