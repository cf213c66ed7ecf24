/*
 * Runs the second configuration page: setup hands the stored phone JSON to handleJson, which binds
 * fifteen checkboxes and starts a worker whose message makes RefreshHandler call renderSpecs to
 * fill them from two_list. SpecCheckListener then keeps selectedMap in step with checked boxes,
 * and PrevStepListener merges selectedMap with defaultMap into the activity's pageDataTwo and
 * tabTitleTwo. Boxes must be bound before renderSpecs, and renderSpecs must finish before a
 * listener fires, since both read checkBoxes and the maps it builds.
 */
package com.talvovo.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.talvovo.R;
import com.talvovo.activities.ConfigDetailsActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ConfigPhoneDetailBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PhoneConfigFragment2 extends BasePageFragment {
	int[] slotOrder;
    private int slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8,
            slot9, slot10, slot11, slot12, slot13, slot14, currentSlot;
    private int twoListSize;
    private int checkIndex, optionCounter;
    private String childName, defaultId, optionKey, optionName;
    // 数据类型
    private ConfigPhoneDetailBean phoneDetail;
    private Gson gson;
    private View contentView;
    private final int pageType = 2;
    private Button prevButton, nextButton;
    // 数据结构
    HashMap<String, String> selectedMap, defaultMap, idToDefault, pidMap;
    ArrayList<CheckBox> checkList;
    ArrayList<String> selectedValues;
    String currentKey;
    CheckBox[] checkBoxes;
    // 引用
    ConfigDetailsActivity activity;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the fragment, and renderSpecs runs there.
     */
    Handler refreshHandler = new RefreshHandler(this);

    public PhoneConfigFragment2() {
        // The slot fields are still zero when copied here, so the array starts as fifteen zeros
        // until bindListeners overwrites it.
        slotOrder = new int[]{slot0, slot1, slot2, slot3, slot4, slot5,
                slot6, slot7, slot8, slot9, slot10, slot11, slot12,
                slot13, slot14};
    }

    private void handleJson(String json) {
        gson = new Gson();
        BaseBean baseBean = gson.fromJson(json, BaseBean.class);
        // Only code "100" goes on to render; any other code toasts the response message.
        if ("100".equals(baseBean.code)) {
            phoneDetail = gson.fromJson(json, ConfigPhoneDetailBean.class);
            if (phoneDetail == null) {
                phoneDetail = gson.fromJson(json,
                        ConfigPhoneDetailBean.class);
                return;
            } else {
                // Boxes are bound before the task starts because renderSpecs, reached through the
                // posted message, indexes checkBoxes directly.
                bindCheckBoxes();
                new Thread(new RefreshTask(this)).start();
            }
        } else {
            UiUtil.showToast(activity, baseBean.message);
        }
    }

    private void bindCheckBoxes() {
        checkBoxes = new CheckBox[15];
        checkBoxes[0] = (CheckBox) contentView.findViewById(R.id.checkbox1);
        checkBoxes[1] = (CheckBox) contentView.findViewById(R.id.checkbox2);
        checkBoxes[2] = (CheckBox) contentView.findViewById(R.id.checkbox3);
        checkBoxes[3] = (CheckBox) contentView.findViewById(R.id.checkbox4);
        checkBoxes[4] = (CheckBox) contentView.findViewById(R.id.checkbox5);
        checkBoxes[5] = (CheckBox) contentView.findViewById(R.id.checkbox6);
        checkBoxes[6] = (CheckBox) contentView.findViewById(R.id.checkbox7);
        checkBoxes[7] = (CheckBox) contentView.findViewById(R.id.checkbox8);
        checkBoxes[8] = (CheckBox) contentView.findViewById(R.id.checkbox9);
        checkBoxes[9] = (CheckBox) contentView.findViewById(R.id.checkbox10);
        checkBoxes[10] = (CheckBox) contentView.findViewById(R.id.checkbox11);
        checkBoxes[11] = (CheckBox) contentView.findViewById(R.id.checkbox12);
        checkBoxes[12] = (CheckBox) contentView.findViewById(R.id.checkbox13);
        checkBoxes[13] = (CheckBox) contentView.findViewById(R.id.checkbox14);
        checkBoxes[14] = (CheckBox) contentView.findViewById(R.id.checkbox15);
    }

    /**
     * Rebuilds all four maps and checkList from scratch, one two_list group at a time. Each group
     * reads from child 1, so it needs at least two children, and child ids must parse as ints
     * since they become view ids.
     */
    final void renderSpecs() {
        // // 渲染
        twoListSize = phoneDetail.data.desc_list.two_list.size();
        subtitleView.setText(phoneDetail.data.goods_name);
        checkIndex = 0;
        optionCounter = 0;
        selectedMap = new HashMap<String, String>();
        defaultMap = new HashMap<String, String>();
        idToDefault = new HashMap<String, String>();
        pidMap = new HashMap<String, String>();
        checkList = new ArrayList<CheckBox>();
        for (int i = 0; i < twoListSize; i++) {
            childName = phoneDetail.data.desc_list.two_list.get(i).child
                    .get(1).name;
            defaultId = phoneDetail.data.desc_list.two_list.get(i).default_id;
            optionKey = "function_opptions" + i + optionCounter;
            // Groups whose child count is not three offer only child 1, mapped to the group's
            // default id.
            if (phoneDetail.data.desc_list.two_list.get(i).child.size() != 3) {
                defaultMap.put(defaultId, defaultId);
                idToDefault.put(
                        phoneDetail.data.desc_list.two_list.get(i).child
                                .get(1).id, defaultId);
            }
            // 判断是否是3个选项，即是正常还是多余1个
            if (phoneDetail.data.desc_list.two_list.get(i).child.size() == 3) {
                defaultMap.put(defaultId, defaultId);
                // A three-child group places children 1 and 2, bumping checkIndex first, so its
                // boxes land one slot past where a single box would: groups sized [3,2] use slots
                // 1,2 then 3, while [2,3] use slot 0 then 2,3. Every slot used must stay below 15.
                for (int j = 1; j < phoneDetail.data.desc_list.two_list.get(i).child
                        .size(); j++) {
                    optionCounter++;
                    optionKey = "function_opptions" + i + optionCounter;
                    optionName = phoneDetail.data.desc_list.two_list.get(i).child
                            .get(j).name;
                    checkIndex++;
                    idToDefault.put(
                            phoneDetail.data.desc_list.two_list.get(i).child
                                    .get(j).id, defaultId);
                    pidMap.put(
                            phoneDetail.data.desc_list.two_list.get(i).child
                                    .get(j).id,
                            phoneDetail.data.desc_list.two_list.get(i).child
                                    .get(j).pid);
                    checkBoxes[checkIndex + i].setVisibility(View.VISIBLE);
                    checkBoxes[checkIndex + i].setText(optionName);
                    // Listeners turn getId() back into a string for map lookups, so ids must be
                    // canonical decimal: an id of "07" is stored as "07" but looked up as "7".
                    checkBoxes[checkIndex + i]
                            .setId(Integer
                                    .parseInt(phoneDetail.data.desc_list.two_list
                                            .get(i).child.get(j).id));
                    checkBoxes[checkIndex + i]
                            .setTag(phoneDetail.data.desc_list.two_list.get(i).child
                                    .get(j).pid);
                    checkList.add(checkBoxes[checkIndex + i]);
                }
            } else {
                // This single box gets no tag and is not added to checkList or pidMap, so checking
                // it never clears other boxes.
                checkBoxes[checkIndex + i].setVisibility(View.VISIBLE);
                checkBoxes[checkIndex + i].setText(childName);
                checkBoxes[checkIndex + i]
                        .setId(Integer
                                .parseInt(phoneDetail.data.desc_list.two_list
                                        .get(i).child.get(1).id));
            }
        }
        bindListeners();
    }

    final void updateButtons() {
        nextButton.setText("   下一步     ");
        prevButton.setText("     上一步   ");
    }

    // 绑定多选框
    private void bindListeners() {
        // Every one of the fifteen boxes gets its own listener, hidden ones included, and
        // slotOrder becomes the identity mapping.
        for (int i = 0; i < 15; i++) {
            currentSlot = i;
            slotOrder[currentSlot] = i;
            checkBoxes[slotOrder[currentSlot]]
                    .setOnCheckedChangeListener(new SpecCheckListener(this));
        }
    }

    @Override
    public void setup() {
        activity = ((ConfigDetailsActivity) getActivity());
        headerLayout.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        container.removeAllViews();
        contentView = View.inflate(getActivity(),
                R.layout.fragment_phone_config, null);
        LogUtils.log("json",
                PreferenceStore.getString(activity, "NATIVE_PHONE_JSON"));
        handleJson(PreferenceStore.getString(activity, "NATIVE_PHONE_JSON"));
        container.addView(contentView);
        prevButton = ((Button) contentView.findViewById(R.id.prev_btn));
        nextButton = ((Button) contentView.findViewById(R.id.next_btn));

        // prev_btn gets ToNextPageListener, which jumps to pager item 2, and next_btn gets
        // PrevStepListener, which saves the selections and jumps to item 0.
        prevButton.setOnClickListener(new ToNextPageListener(this));
        nextButton.setOnClickListener(new PrevStepListener(this));
    }

    /**
     * Clears selectedValues, then for each entry appends the value and stores value to key in
     * pageDataTwo, so an (option id, default id) entry becomes pageDataTwo[default id] = option
     * id. selectedValues must be non-null beforehand.
     */
    public void collectSelected(Iterator<Map.Entry<String, String>> iterator) {
        selectedValues.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
                    .next();
            String key = entry.getKey();
            String value = entry.getValue();

            selectedValues.add(value);
            activity.pageDataTwo.put(value, key);
        }
    }
}
