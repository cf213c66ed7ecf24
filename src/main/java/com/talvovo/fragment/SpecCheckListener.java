/*
 * Restyles the fragment's checkboxes and updates selectedMap whenever one is checked or unchecked.
 * Checking adds the changed box's id with its group default and, for three-child options, unchecks
 * same-pid siblings; unchecking removes the box's id. Either way every box is restyled by state,
 * blue when checked and gray otherwise.
 */
package com.talvovo.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class SpecCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final PhoneConfigFragment2 owner;

	SpecCheckListener(PhoneConfigFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtils.log("functionMap",
				owner.selectedMap.size() + "");
		if (isChecked) {
			for (int i = 0; i < 15; i++) {
				// The put below uses buttonView, not the looped box, so it repeats the same entry
				// once per checked box.
				if (owner.checkBoxes[owner.slotOrder[i]].isChecked()) {
					owner.checkBoxes[owner.slotOrder[i]]
							.setTextColor(Color.parseColor("#ffffff"));
					owner.checkBoxes[owner.slotOrder[i]]
							.setBackgroundResource(R.drawable.button_blue_bg);
					// Padding is reapplied because setting a background resource can replace it
					// with the drawable's padding.
					owner.checkBoxes[owner.slotOrder[i]].setPadding(
							UiUtil.dpToPx(owner.activity, 10),
							UiUtil.dpToPx(owner.activity, 5),
							UiUtil.dpToPx(owner.activity, 10),
							UiUtil.dpToPx(owner.activity, 5));
					owner.currentKey = "function_opptions" + owner.slotOrder[i];
					owner.selectedMap.put(buttonView.getId() + "", owner.idToDefault.get(buttonView.getId() + ""));
					// Only options from three-child groups have a pid; siblings with the same pid
					// tag are unchecked, which fires this listener again with isChecked false.
					if (owner.pidMap.get(buttonView.getId() + "") != null) {
						for (int j = 0; j < owner.checkList.size(); j++) {
							if (TextUtils.equals((String) owner.checkList.get(j).getTag(), (String) buttonView
									.getTag()) && buttonView.getId() != owner.checkList.get(j).getId()) {
								owner.checkList.get(j).setChecked(false);
								owner.selectedMap.remove(owner.checkList.get(j).getId()+"");
								String key = "function_opptions" + owner.slotOrder[j];
								owner.activity.pageDataTwo.remove(key);
								owner.checkList.get(j).setTextColor(Color.parseColor("#ff999999"));
								owner.checkList.get(j).setBackgroundResource(
										R.drawable.button_gray_bg);
								owner.checkList.get(j).setPadding(
										UiUtil.dpToPx(owner.activity, 10),
										UiUtil.dpToPx(owner.activity, 5),
										UiUtil.dpToPx(owner.activity, 10),
										UiUtil.dpToPx(owner.activity, 5));
							}
						}
					}
				}
			}
			owner.updateButtons();
		}
		if (!isChecked) {
			// 点击自由取消先择事件
			for (int k = 0; k < 15; k++) {
				// Each pass re-grays every unchecked box, so the nested call from a sibling
				// uncheck also refreshes the rest.
				if (!owner.checkBoxes[owner.slotOrder[k]].isChecked()) {
					owner.selectedMap.remove(buttonView.getId() + "");
					owner.currentKey = "function_opptions" + owner.slotOrder[k];
					owner.activity.pageDataTwo.remove(owner.currentKey);
					owner.checkBoxes[owner.slotOrder[k]]
							.setTextColor(Color.parseColor("#ff999999"));
					owner.checkBoxes[owner.slotOrder[k]]
							.setBackgroundResource(R.drawable.button_gray_bg);
					owner.checkBoxes[owner.slotOrder[k]].setPadding(
							UiUtil.dpToPx(owner.activity, 10),
							UiUtil.dpToPx(owner.activity, 5),
							UiUtil.dpToPx(owner.activity, 10),
							UiUtil.dpToPx(owner.activity, 5));
				}
			}
			owner.updateButtons();
		}
	}
}
