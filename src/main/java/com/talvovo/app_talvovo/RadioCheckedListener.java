/*
 * Checked-change listener for the repair and sticker radio groups of OldChooseBusinessWayActivity.
 * It maps the checked id to an index and stores it as repairIndex or stickerIndex, depending on
 * which button array it was built with. It then recalculates the pay total and highlights the
 * chosen button.
 */
package com.talvovo.app_talvovo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final OldChooseBusinessWayActivity activity;
    private int selectedIndex;
    private RadioButton[] buttons;

    public RadioCheckedListener(OldChooseBusinessWayActivity activity, RadioButton[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // way_1 to way_6 map to indexes 0 to 5. Any other id, or a cleared group, changes nothing.
        switch (checkedId) {
            case R.id.way_1:
                selectedIndex = 0;
                break;
            case R.id.way_2:
                selectedIndex = 1;
                break;
            case R.id.way_3:
                selectedIndex = 2;
                break;
            case R.id.way_4:
                selectedIndex = 3;
                break;
            case R.id.way_5:
                selectedIndex = 4;
                break;
            case R.id.way_6:
                selectedIndex = 5;
                break;
            default:
                return;
        }
        // The arrays are compared with ==, so only the same array object matches. A copy updates
        // neither index, though the total and colours still refresh.
        if (this.buttons == activity.repairButtons) {
            activity.repairIndex = this.selectedIndex;
        } else if (this.buttons == activity.stickerButtons) {
            activity.stickerIndex = this.selectedIndex;
        }
        activity.updatePayTotal();
        // All non-null buttons are reset to font_48 first, so for way_3 only buttons[2] ends up in
        // font_33.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].setTextColor(activity.getResources()
                        .getColor(R.color.font_48));
            }
        }
        buttons[selectedIndex].setTextColor(activity
                .getResources().getColor(R.color.font_33));
    }

}
