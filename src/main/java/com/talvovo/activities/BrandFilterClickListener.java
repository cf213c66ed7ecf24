/*
 * Toggles the network-standard filter options shown by TaoErShouAdapter's "net_adapter" rows. Each
 * option's view id is its position in the standard list, and its Boolean tag is true while
 * unselected. Clicks update three maps shared on the activity: selectedStandards (values),
 * selectedStandardNames (names) and standardViews (views), all keyed by that position. Key 0 acts
 * as the "all" choice: selecting it clears every other selection, while selecting or deselecting
 * another option drops key 0 and turns the "all" view black.
 */
package com.talvovo.activities;

import android.view.View;
import android.widget.TextView;

import com.talvovo.R;

import java.util.Iterator;
import java.util.Map;

class BrandFilterClickListener implements View.OnClickListener {
	final TaoErShouAdapter adapter;
	private TextView clickedView;

	BrandFilterClickListener(TaoErShouAdapter ad) {
		adapter = ad;
	}

	@Override
	public void onClick(View v) {
		// the tag is true while the option is not selected
		boolean canClick = (Boolean) v.getTag();
		// Kept so the later branches can recolour the tapped view without casting again.
		clickedView = (TextView) v;

		if (canClick) {
			// position 0 is the option that stands for all standards
			if (v.getId() == 0) {
				// Picking "all" empties both selection maps and marks every registered option view
				// black and unselected before "all" itself is marked below.
				adapter.activity.selectedStandards.clear();
				adapter.activity.selectedStandardNames.clear();

				for (Iterator<Map.Entry<Integer, TextView>> it = adapter.activity.standardViews
						.entrySet().iterator(); it.hasNext();) {
					Map.Entry<Integer, TextView> textViewEntry = (Map.Entry<Integer, TextView>) it
							.next();
					TextView selectedAllView = (TextView) textViewEntry
							.getValue();
					selectedAllView
							.setTextColor(adapter.activity.getResources()
									.getColor(R.color.black_text));
					selectedAllView.setTag(true);
				}
			} else {
				// Picking a specific standard removes the "all" entry, so "all" and specific
				// standards are never both stored.
				adapter.activity.selectedStandards.remove(0);
				adapter.activity.selectedStandardNames.remove(0);
				adapter.activity.standardViews.put(v.getId(), clickedView);

				if (adapter.activity.standardViews.get(0) != null) {
					TextView allView = adapter.activity.standardViews.get(0);
					allView.setTextColor(adapter.activity.getResources()
							.getColor(R.color.black_text));
				}
			}

			// Stores the tapped option's value and name from advancedFilter.data.standard under
			// its position, e.g. id 2 stores standard.get(2).val and .name at key 2, and colours
			// it with the theme colour.
			adapter.activity.standardViews.put(v.getId(), clickedView);
			adapter.activity.selectedStandards.put(v.getId(),
					adapter.activity.advancedFilter.data.standard.get(v.getId()).val);
			adapter.activity.selectedStandardNames.put(v.getId(),
					adapter.activity.advancedFilter.data.standard.get(v.getId()).name);
			clickedView.setTextColor(adapter.activity.getResources()
					.getColor(R.color.app_theme_color));
			v.setTag(false);
		} else {
			// Deselecting a specific option also drops any "all" entry and resets the "all" view
			// to black.
			if (v.getId() != 0) {
				adapter.activity.selectedStandards.remove(0);
				adapter.activity.standardViews.put(v.getId(), clickedView);
				TextView allView = adapter.activity.standardViews.get(0);
				if (allView != null) {
					allView.setTextColor(adapter.activity.getResources().getColor(
							R.color.black_text));
				}

				adapter.activity.selectedStandards.remove(0);
				adapter.activity.selectedStandardNames.remove(0);
			}

			// Whatever was tapped, its own entries are removed and it returns to black with tag
			// true, so the next tap selects it again.
			adapter.activity.selectedStandards.remove(v.getId());
			adapter.activity.selectedStandardNames.remove(v.getId());
			clickedView.setTextColor(adapter.activity.getResources().getColor(
					R.color.black_text));
			v.setTag(true);
		}
	}
}
