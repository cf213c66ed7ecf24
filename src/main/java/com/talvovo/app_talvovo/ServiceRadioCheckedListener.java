/*
 * One instance serves one RadioGroup, and the buttons array it receives decides whether it updates
 * the baoxiu or the tiemo choice. On a change it maps rb_1 through rb_6 to index 0 through 5. It
 * stores that index and the matching key from orderBean.data.service, asks the activity to
 * recompute the price, and recolors the buttons.
 */
package com.talvovo.app_talvovo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
   * 保修和贴膜单选监听,切换字体颜色,并且刷新价格
   */
  class ServiceRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private int selectedIndex;
    private RadioButton buttons[]; // 当前监听者的单选组

    final ChooseBusinessWayActivity activity;
    public ServiceRadioCheckedListener(ChooseBusinessWayActivity activity,
        RadioButton[] buttons) {
      this.activity = activity;
      this.buttons = buttons;
    }

    // *根据选中的RadioButton的ID判断其位置
    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedId) {
      // Reset before the switch; an unknown id returns early, so no state or color changes.
      selectedIndex = -1;
      switch (checkedId) {
        case (R.id.rb_1):
          selectedIndex = 0;
          break;
        case (R.id.rb_2):
          selectedIndex = 1;
          break;
        case (R.id.rb_3):
          selectedIndex = 2;
          break;
        case (R.id.rb_4):
          selectedIndex = 3;
          break;
        case (R.id.rb_5):
          selectedIndex = 4;
          break;
        case (R.id.rb_6):
          selectedIndex = 5;
          break;
        default:
          return;
      }
      // Compared with ==, so the array must be the same instance the activity holds, not a copy.
      if (buttons == activity.baoxiuButtons) {
        activity.baoxiuIndex = selectedIndex;
        // Example: rb_3 gives index 2, so baoxiuKey becomes the key of the third baoxiu entry; the
        // list needs at least that many entries.
        activity.baoxiuKey = activity.orderBean.data.service.baoxiu
            .get(activity.baoxiuIndex).key;
        
      } else if (buttons == activity.tiemoButtons) {
        activity.tiemoIndex = selectedIndex;
        activity.tiemoKey = activity.orderBean.data.service.tiemo
            .get(activity.tiemoIndex).key;
      }
      // Runs after the key is stored, so the price reflects the new choice.
      activity.updatePrice();

      // 重置字体颜色后高亮选中项
      for (int i = 0; i < buttons.length; ++i) {
        // Null slots are skipped when resetting colors.
        if (null != buttons[i]) {
          buttons[i].setTextColor(activity.getResources().getColor(
              R.color.shoucang_text));
        }
      }
      // buttons[selectedIndex] must be non-null, or this throws.
      buttons[selectedIndex].setTextColor(activity.getResources().getColor(
          R.color.red));
    }
  }
