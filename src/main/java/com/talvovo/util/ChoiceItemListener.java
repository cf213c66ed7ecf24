/*
 * Takes a pick from ChoiceDialog's list, writes the chosen string into ChoiceDialog.targetView and
 * stores its index in ChoiceDialog.selectedIndex.
 */
package com.talvovo.util;

import android.content.DialogInterface;

class ChoiceItemListener implements DialogInterface.OnClickListener {
	private final String items[];
	ChoiceItemListener(String[] strings){
		this.items = strings;
	}

	public void onClick(DialogInterface dialog, int item) {
		String itemStr = items[item];
		ChoiceDialog.selectedIndex = item;
		ChoiceDialog.targetView.setText(itemStr);
	}

}
