/*
 * Builds a phone configuration picker from JSON cached in preferences: each option group gets a
 * collapsible row of tags, there is an optional child-option panel, and an accessory row comes
 * last. setup inflates the page and calls parseNativeJson, which continues only when the code is
 * "100", creates the shared index maps and calls buildGroups. Between helpers, the flowLayout,
 * groupLayout and tagLayoutParams fields carry the views being built, so each bind method must set
 * them before createGroupTags runs. In onClick, picking a tag records the choice in the activity's
 * pageDataThree under the group index, animates the tag and reveals the next hidden group or the
 * child panel. Close buttons collapse their group and remove its stored choice.
 */
package com.talvovo.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvovo.activities.ConfigDetailsActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.ConfigPhoneDetailBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.TabFlowAnimator;
import com.talvovo.util.UiUtil;
import com.talvovo.view.FlowLayout;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机配置选择页面
 */
public class ConfigPhoneFragment extends BasePageFragment implements
    View.OnClickListener
{

  /**
   * load native data
   */
  private Gson gson;

  /**
   * 父容器
   */
  private LinearLayout groupContainer;

  /**
   * 根mModule
   */
  private View contentRoot;

  /**
   * 组Module
   */
  private View itemView;

  /**
   * 组模块数量是未知的,组的模块数量
   */
  private int groupCount;

  /**
   * 组布局
   */
  private LinearLayout groupLayout;

  /**
   * 保存每个标签的LinearLayout
   */
  private HashMap<Integer, LinearLayout> groupLayouts;

  /**
   * 组合布局容器
   */
  private FrameLayout groupFrame;

  /**
   * 保存每个标签的FrameLayout
   */
  private HashMap<Integer, FrameLayout> groupFrames;

  /**
   * 组合布局流
   */
  private FlowLayout flowLayout;

  /**
   * 保存每个标签的FlowLayout
   */
  private HashMap<Integer, FlowLayout> groupFlows;

  /**
   * 上一步按钮
   */
  private Button prevButton;
  /**
   * 下一步按钮
   */
  private Button nextButton;
  /**
   * Maps a group index (0 to 12, or 77 for the child-option panel) to that group's tags; onClick
   * reads entries 0 and 1 of the clicked tag's group for screen coordinates.
   */
  private HashMap<Integer, TextView[]> tagsByGroup;
  int[] emptyGroupIds =
  { -1, -1, -1, -1, -1, -1 };

  /**
   * 保存每个标签的开始坐标
   */
  private HashMap<String, int[]> startPositions;

  /**
   * 结束坐标
   */
  private HashMap<String, int[]> endPositions;

  private int currentIndex;

  /**
   * 动画时长
   */
  private int animDuration = 400;

  /**
   * 结束坐标
   */
  private int[] tagPositionA;

  /**
   * 开始坐标
   */
  private int[] tagPositionB;
  /**
   * 组名索引
   */
  private HashMap<String, Integer> tagGroupIndex;

  /**
   * 临时变量tag名称
   */
  private String selectedKey;

  /**
   * 组索引
   */
  private HashMap<Integer, Integer> groupIndexMap;
  /**
   * 选中组的索引
   */
  private HashMap<Integer, Integer> selectedGroupMap;

  /**
   * 组-关闭映射
   */
  private HashMap<Integer, TextView> closeButtons;

  /**
   * 被选中的组
   */
  private int selectedGroup;

  /**
   * groupTags0 to groupTags12 each hold the tags of one group index; they are filled by the
   * matching case in createGroupTags and also stored in tagsByGroup.
   */
  private TextView[] groupTags0;

  private TextView[] groupTags1;

  private TextView[] groupTags2;

  private TextView[] groupTags3;

  private TextView[] groupTags4;

  private TextView[] groupTags5;

  private TextView[] groupTags6;

  private TextView[] groupTags7;

  private TextView[] groupTags8;

  /**
   * 存放请求json
   */
  ConfigPhoneDetailBean detailBean;

  private TextView[] groupTags9;

  private TextView[] groupTags10;

  private TextView[] groupTags11;

  private TextView[] groupTags12;

  /**
   * 标签数量
   */
  private int tagCount;

  /**
   * 标签的布局参数
   */
  private LinearLayout.LayoutParams tagLayoutParams;

  /**
   * Cast from the host in setup, so the host must be a ConfigDetailsActivity; SwitchTabListener
   * reads this field to reach the view pager.
   */
  ConfigDetailsActivity detailsActivity;

  /**
   * 配件标签
   */
  private TextView[] pjTags;

  /**
   * 延迟隐藏面板
   */
  private static Handler refreshHandler = new HideHandler();

  /**
   * 子选项面板
   */
  LinearLayout childPanel;

  /**
   * 子选项标签
   */
  private TextView[] childTags;

  /**
   * 关闭按钮
   */
  private TextView removeButton;

  /**
   * 子选项标签的id集合
   */
  private HashMap<String, String> childDescMap;

  /**
   * 子选项的组id
   */
  private int childGroupIndex;

  /**
   * 外部额外选项
   */
  HashMap<String, String> extraSelections;

  /**
   * 子选项列表
   */
  private List<ConfigPhoneDetailBean.Child_desc_list> childDescList;

  /**
   * 最后一个子选项的id
   */
  private String addictionId = " ";

  /**
   * 子选项面板已展开,下次点击时展开选中组的下一组
   */
  private boolean pendingExpand = false;

  /**
   * 加载配件标签
   */
  private void loadPjTags(int i)
  {

    // Accessory tags get their own layout params with the same margins as the group tags.
    tagLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The UiUtil.dpToPx results for 10 and 5 become the left and top margins; the right and bottom
    // margins stay 0.
    tagLayoutParams.setMargins(UiUtil.dpToPx(
        detailsActivity, 10), UiUtil.dpToPx(
        detailsActivity, 5), 0, 0);
    // One accessory tag is created per pj_list entry, so an empty list creates no tags.
    tagCount = detailBean.data.pj_list.size();
    pjTags = new TextView[tagCount];
    // Tags go into the flowLayout field, which bindHeader points at the accessory module just
    // before this call.
    addPjTagViews(pjTags, tagCount, i);
  }

  /**
   * 点击关闭按钮,收起分组并复位标签
   */
  private void toggleTagSelection(View view)
  {
    // Picks the first tag id mapped to the close button's group, in the HashMap's unspecified
    // iteration order; that tag's start coordinates drive resetTabs. If nothing matches,
    // selectedKey keeps its previous value.
    for (Map.Entry<String, Integer> stringIntegerEntry : tagGroupIndex
        .entrySet())
    {
      Integer value = stringIntegerEntry.getValue();
      String key = stringIntegerEntry.getKey();
      if (value == (Integer) view.getTag())
      {
        selectedKey = key;
        break;
      }
    }
    // The close button's view tag is its group index, set in bindGroup or bindChildGroup.
    int i = (Integer) view.getTag();
    // Collapses the group's tag row and frame, then resets its tags to the chosen start
    // coordinates over animDuration, which is 400 ms unless changed.
    TabFlowAnimator.collapse(detailsActivity, groupFlows.get(i),
        groupFrames.get(i));
    TabFlowAnimator.resetTabs(detailsActivity, view,
        tagsByGroup.get(view.getTag()), startPositions.get(selectedKey),
        animDuration);
  }

  /**
   * 副标题,配件标签
   * 
   * @param i
   */
  private void bindHeader(View inflate, String SubTitle, int i)
  {
    TextView subj_header = (TextView) inflate
        .findViewById(R.id.item_text_tv);
    subj_header.setText(SubTitle);
    // Points the shared flowLayout field at this module's tag row so that loadPjTags fills it.
    flowLayout = (FlowLayout) inflate.findViewById(R.id.result_layout);
    loadPjTags(i);
  }

  /**
   * 解析json
   * 
   * @param json
   */
  private void parseNativeJson(String json)
  {
    // BaseBean is parsed first only to read the status code; the full ConfigPhoneDetailBean is
    // parsed only when that code equals "100", and otherwise nothing is built.
    gson = new Gson();
    BaseBean baseBean = gson.fromJson(json, BaseBean.class);
    if ("100".equals(baseBean.code))
    {
      detailBean = gson.fromJson(json,
          ConfigPhoneDetailBean.class);

      if (detailBean != null)
      {
        subtitleView.setText(detailBean.data.goods_name);
        // groupCount keeps its default of 0 when thr_list is null, and buildGroups then creates
        // only the accessory module.
        if (detailBean.data.desc_list.thr_list != null)
        {
          groupCount = detailBean.data.desc_list.thr_list.size();
        }

        // These maps must exist before buildGroups runs, because bindGroup and the tag helpers
        // write into them.
        groupLayouts = new HashMap<Integer, LinearLayout>();
        groupFrames = new HashMap<Integer, FrameLayout>();
        groupFlows = new HashMap<Integer, FlowLayout>();
        tagsByGroup = new HashMap<Integer, TextView[]>();
        startPositions = new HashMap<String, int[]>();
        endPositions = new HashMap<String, int[]>();
        tagGroupIndex = new HashMap<String, Integer>();
        closeButtons = new HashMap<Integer, TextView>();

        buildGroups();
      }
    }
  }

  /**
   * 为标签赋值
   * 
   * @param tags
   * @param numTags
   */
  private void addPjTagViews(TextView[] tags, int numTags, int i)
  {
    // Unlike group tags, accessory tags use the server id as their view id, start with a Boolean
    // false view tag and use ToggleClickListener rather than this class's onClick, so they have no
    // entry in tagGroupIndex.
    for (int t = 0; t < numTags; ++t)
    {
      tags[t] = (TextView) View.inflate(detailsActivity,
          R.layout.item_phone_style, null);

      // Integer.parseInt throws NumberFormatException if an id is not a decimal integer.
      int tag_id = Integer
          .parseInt(detailBean.data.pj_list.get(t).id);
      tags[t].setId(tag_id);
      tags[t].setLayoutParams(tagLayoutParams);
      tags[t].setTag(false);
      tags[t].setText(detailBean.data.pj_list.get(t).val);
      tags[t].setOnClickListener(new ToggleClickListener(this));
      flowLayout.addView(tags[t]);
    }
  }

  /**
   * 初始化分组
   */
  private void buildGroups()
  {

    subtitleView.setText(detailBean.data.goods_name);

    // childDescMap maps each child option id to itself, so a lookup returns non-null only for ids
    // in child_desc_list; addictionId ends as the last id in that list and keeps its initial value
    // when the list is empty.
    childDescList = detailBean.data.child_desc_list;
    childDescMap = new HashMap<String, String>();
    for (int i = 0; i < detailBean.data.child_desc_list.size(); i++)
    {
      LogUtils.log("child_desc_list.get(i).id", childDescList.get(i).id);
      childDescMap.put(childDescList.get(i).id, childDescList.get(i).id);
      addictionId = childDescList.get(i).id;
    }
    // 77 is the group index used for the child-option panel in every map, and it matches case 77
    // in createGroupTags.
    childGroupIndex = 77;

    // Both maps are created before the loop because addGroupTagViews, reached through bindGroup,
    // writes into selectedGroupMap.
    groupIndexMap = new HashMap<Integer, Integer>();
    selectedGroupMap = new HashMap<Integer, Integer>();
    for (int i = 0; i < groupCount; ++i)
    {
      itemView = View.inflate(detailsActivity, R.layout.item_detail_style,
          null);
      // The row is added before bindGroup so that a child panel inflated during bindGroup is
      // appended directly below it. Example: with three groups groupIndexMap becomes {0=1, 1=2,
      // 2=3}, and a pick in group 2 looks up groupLayouts entry 3, which is empty, so no further
      // group is revealed.
      groupContainer.addView(itemView);
      // 点击本组后展开下一组
      groupIndexMap.put(i, i + 1);

      bindGroup(itemView, detailBean.data.desc_list.thr_list.get(i).name,
          i);

      LogUtils.log("!!!!!!!!进来了?????????",
          "!!!!!!!!!!!!!!!"
              + detailBean.data.desc_list.thr_list.get(i).id);

    }
    // 外部额外选项
    extraSelections = new HashMap<String, String>();

    // 添加配件module
    itemView = View.inflate(detailsActivity, R.layout.item_detail_style,
        null);
    // The accessory module is appended last and takes index groupCount, one past the last option
    // group.
    groupContainer.addView(itemView);
    bindHeader(itemView, "配件", groupCount);
  }

  /**
   * 为分组创建标签
   * 
   * @param groupIndex组索引
   */
  private void createGroupTags(int groupIndex)
  {
    // 布局参数
    tagLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Recreated for each group, and shared by all of that group's tags as their layout params.
    tagLayoutParams.setMargins(UiUtil.dpToPx(
        detailsActivity, 10), UiUtil.dpToPx(
        detailsActivity, 5), 0, 0);
    // Only indices 0 to 12 and 77 create tags, so a group at index 13 or above shows its title
    // with no tags.
    switch (groupIndex)
    {
      case 0:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags0 = new TextView[tagCount];
        addGroupTagViews(groupTags0, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags0);
        break;
      case 1:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags1 = new TextView[tagCount];
        addGroupTagViews(groupTags1, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags1);
        break;
      case 2:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags2 = new TextView[tagCount];
        addGroupTagViews(groupTags2, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags2);
        break;
      case 3:

        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags3 = new TextView[tagCount];
        addGroupTagViews(groupTags3, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags3);
        break;
      case 4:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags4 = new TextView[tagCount];
        addGroupTagViews(groupTags4, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags4);
        break;
      case 5:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags5 = new TextView[tagCount];
        addGroupTagViews(groupTags5, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags5);
        break;
      case 6:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags6 = new TextView[tagCount];
        addGroupTagViews(groupTags6, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags6);
        break;
      case 7:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags7 = new TextView[tagCount];
        addGroupTagViews(groupTags7, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags7);
        break;
      case 8:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags8 = new TextView[tagCount];
        addGroupTagViews(groupTags8, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags8);
        break;
      case 9:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags9 = new TextView[tagCount];
        addGroupTagViews(groupTags9, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags9);
        break;
      case 10:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags10 = new TextView[tagCount];
        addGroupTagViews(groupTags10, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags10);
        break;
      case 11:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags11 = new TextView[tagCount];
        addGroupTagViews(groupTags11, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags11);
        break;
      case 12:
        tagCount = detailBean.data.desc_list.thr_list
            .get(groupIndex).child.size();
        groupTags12 = new TextView[tagCount];
        addGroupTagViews(groupTags12, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, groupTags12);
        break;
      // Child tags always come from the first child_desc_list entry; buildGroups reaches this case
      // only when that list is non-empty, and the tags go into the flowLayout that bindChildGroup
      // has just set.
      case 77:
        // 这里只有一个
        tagCount = detailBean.data.child_desc_list.get(0).child.size();
        childTags = new TextView[tagCount];
        addChildTagViews(childTags, tagCount, groupIndex);
        tagsByGroup.put(groupIndex, childTags);
        break;

    }
  }

  /**
   * 创建子选项布局
   * 
   * @param inflate
   * @param string
   * @param i
   */
  private void bindChildGroup(View inflate, String string, int i)
  {
    TextView subj_header = (TextView) inflate
        .findViewById(R.id.item_text_tv);

    removeButton = (TextView) inflate
        .findViewById(R.id.item_de_close_ll);
    // The panel starts GONE; onClick shows it when the trigger tag, whose id is held in
    // addictionId, is picked in selectedGroup.
    childPanel = (LinearLayout) inflate.findViewById(R.id.ii);
    childPanel.setVisibility(View.GONE);
    // Everything here is registered under childGroupIndex, so if several tags match childDescMap,
    // each panel built later overwrites the index 77 entries and the childPanel field.
    removeButton.setTag(i);
    removeButton.setOnClickListener(this);
    closeButtons.put(i, removeButton);

    groupLayout = (LinearLayout) inflate
        .findViewById(R.id.ll_detail_item_top);
    groupLayouts.put(i, groupLayout);

    groupFrame = (FrameLayout) inflate.findViewById(R.id.item_sv);
    groupFrames.put(i, groupFrame);

    flowLayout = (FlowLayout) inflate.findViewById(R.id.result_layout);
    groupFlows.put(i, flowLayout);

    subj_header.setText(string);

    createGroupTags(i);

  }

  /**
   * 标签数据
   * 
   * @param tags标签
   * @param tagCount标签数量
   * @param groupIndex组索引
   */
  private void addChildTagViews(TextView[] tags, int tagCount, int groupIndex)
  {
    // Mirrors addGroupTagViews for the child panel: each tag id gets fresh start and end
    // coordinate arrays and maps to groupIndex 77, and the view id is the tag's position in the
    // list.
    for (int t = 0; t < tagCount; ++t)
    {
      tagPositionA = new int[2];

      endPositions.put(detailBean.data.child_desc_list.get(0).child
          .get(t).id, tagPositionA);

      tagPositionB = new int[2];

      startPositions.put(
          detailBean.data.child_desc_list.get(0).child.get(t).id,
          tagPositionB);

      tags[t] = (TextView) View.inflate(detailsActivity,
          R.layout.item_phone_style, null);
      tags[t].setId(t);
      tags[t].setLayoutParams(tagLayoutParams);
      tags[t].setTag(detailBean.data.child_desc_list.get(0).child.get(t).id);

      tagGroupIndex.put(
          detailBean.data.child_desc_list.get(0).child.get(t).id, groupIndex);
      tags[t].setText(detailBean.data.child_desc_list.get(0).child.get(t).name);
      tags[t].setOnClickListener(this);
      flowLayout.addView(tags[t]);
    }
  }

  /**
   * 创建布局
   * 
   * @param inflate
   * @param subjTitle
   * @param groupIdex
   */
  private void bindGroup(View inflate, String subjTitle, int groupIdex)
  {
    TextView titleView = (TextView) inflate
        .findViewById(R.id.item_text_tv);

    removeButton = (TextView) inflate
        .findViewById(R.id.item_de_close_ll);
    // The group index stored as the view tag is read back by toggleTagSelection and onClick.
    removeButton.setTag(groupIdex);
    removeButton.setOnClickListener(this);
    closeButtons.put(groupIdex, removeButton);

    groupLayout = (LinearLayout) inflate
        .findViewById(R.id.ll_detail_item_top);
    // Inside buildGroups the index is always below groupCount, so only group 0 starts visible;
    // onClick reveals later groups one at a time.
    if (groupIdex != 0 && groupIdex != groupCount)
    {
      groupLayout.setVisibility(View.GONE);
    }
    groupLayouts.put(groupIdex, groupLayout);

    groupFrame = (FrameLayout) inflate.findViewById(R.id.item_sv);
    groupFrames.put(groupIdex, groupFrame);

    // Sets the shared flowLayout field, which createGroupTags fills next.
    flowLayout = (FlowLayout) inflate.findViewById(R.id.result_layout);
    groupFlows.put(groupIdex, flowLayout);

    titleView.setText(subjTitle);

    createGroupTags(groupIdex);
  }

  /**
   * 设置标签数据
   * 
   * @param tags
   * @param tagCount
   * @param groupIndex
   */
  private void addGroupTagViews(TextView[] tags, int tagCount, int groupIndex)
  {

    for (int t = 0; t < tagCount; ++t)
    {

      // Each tag id gets fresh two-element arrays; onClick fills them in place with screen
      // coordinates before the animator reads them back from the same maps.
      tagPositionA = new int[2];

      endPositions.put(
          detailBean.data.desc_list.thr_list.get(groupIndex).child.get(t).id,
          tagPositionA);

      tagPositionB = new int[2];

      startPositions.put(
          detailBean.data.desc_list.thr_list.get(groupIndex).child.get(t).id,
          tagPositionB);

      tags[t] = (TextView) View.inflate(detailsActivity,
          R.layout.item_phone_style, null);
      // The view id is the tag's position, while the view tag holds the option id string that keys
      // startPositions, endPositions and tagGroupIndex; if the same id appears in two groups, the
      // later group overwrites these entries.
      tags[t].setId(t);
      tags[t].setLayoutParams(tagLayoutParams);
      tags[t].setTag(detailBean.data.desc_list.thr_list.get(groupIndex).child
          .get(t).id);

      tagGroupIndex.put(
          detailBean.data.desc_list.thr_list.get(groupIndex).child.get(t).id,
          groupIndex);
      tags[t].setText(detailBean.data.desc_list.thr_list.get(groupIndex).child
          .get(t).name);
      tags[t].setOnClickListener(this);
      flowLayout.addView(tags[t]);
    }
    // 初始化子选项分组
    if (childDescMap.size() > 0)
    {
      for (int i = 0; i < tagCount; i++)
      {
        // A group owns the child panel when one of its option ids is a key of childDescMap.
        // Example: if child_desc_list holds id 12 and group 2 lists id 12, selectedGroup becomes
        // 2, selectedGroupMap gets 2=3, and the panel is inserted right after group 2's row.
        if (detailBean.data.desc_list.thr_list.get(groupIndex).child.get(i).id
            .equals(childDescMap.get(detailBean.data.desc_list.thr_list
                .get(groupIndex).child.get(i).id)))
        {

          selectedGroup = groupIndex;
          selectedGroupMap.put(selectedGroup, groupIndex + 1);
          LogUtils.log("###########$$$$$$$$$$$进来了?????????", selectedGroup + "");

          // Inflated only after this group's tags exist, so bindChildGroup's replacement of
          // flowLayout and tagLayoutParams does not touch them.
          itemView = View.inflate(detailsActivity, R.layout.item_detail_style,
              null);
          groupContainer.addView(itemView);

          bindChildGroup(itemView,
              detailBean.data.child_desc_list.get(0).name, childGroupIndex);
        }
      }
    }
  }

  /**
   * 初始化页面
   */
  @Override
  public void setup()
  {

    // Hides the inherited header and body layouts and shows the bottom area; the page content goes
    // into the inherited container.
    headerLayout.setVisibility(View.GONE);
    bodyLayout.setVisibility(View.GONE);
    bottomLayout.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);

    this.container.removeAllViews();
    contentRoot = View.inflate(getActivity(),
        R.layout.config_phone_detail_fragment, null);

    // The cast must come before parseNativeJson, because every helper inflates its views with
    // detailsActivity.
    detailsActivity = (ConfigDetailsActivity) getActivity();

    groupContainer = (LinearLayout) contentRoot
        .findViewById(R.id.ll_detail_container);
    prevButton = (Button) contentRoot.findViewById(R.id.prev_btn);
    nextButton = (Button) contentRoot.findViewById(R.id.next_btn);

    container.addView(contentRoot);

    prevButton.setOnClickListener(new SwitchTabListener(this));
    nextButton.setOnClickListener(new SubmitClickListener(this));
    currentIndex = 0;
    // Reads the JSON cached under NATIVE_PHONE_JSON; nothing is built unless its code is "100".
    parseNativeJson(PreferenceStore.getString(
        detailsActivity, "NATIVE_PHONE_JSON"));
  }

  /**
   * 点击标签
   */
  @Override
  public void onClick(View v)
  {

    // Close buttons and option tags share this listener; close buttons are recognized by their
    // view id, and option tags by the option id in their view tag.
    if (v.getId() == R.id.item_de_close_ll)
    {
      toggleTagSelection(v);
      // Removes the selection stored under the close button's group index.
      detailsActivity.pageDataThree.remove(v.getTag() + "");
    }
    else
    {
      // Finds the clicked tag's group through tagGroupIndex and takes all of that group's tags.
      TextView[] tags = tagsByGroup.get(tagGroupIndex.get(v.getTag()));

      int[] a;

      a = startPositions.get(v.getTag());
      int[] b;

      b = endPositions.get(v.getTag());

      LogUtils.log("is", a.length+"");

      // a and b are the same arrays stored in startPositions and endPositions, so these calls
      // update the map entries: start gets tags[1]'s screen position and end gets tags[0]'s.
      tags[1].getLocationOnScreen(a);
      tags[0].getLocationOnScreen(b);

      // 存储数据
      if (tagGroupIndex.get(v.getTag()) < 5)
      {
        // Stores the group index string mapped to the option id; for example, picking id 12 in
        // group 2 stores "2" to "12", and a later pick in that group replaces it.
        detailsActivity.pageDataThree.put(tagGroupIndex.get(v.getTag()) + "",
            v.getTag() + "");
      }
      else
      {
        detailsActivity.pageDataThree.put(tagGroupIndex.get(v.getTag()) + "",
            v.getTag() + "");
      }
      // Passes the group's close button and the freshly filled coordinates to selectTab, then
      // expands the group's flow and frame.
      TabFlowAnimator
          .selectTab(detailsActivity, v, tags,
              closeButtons.get(tagGroupIndex.get(v.getTag())), animDuration,
              startPositions.get(v.getTag()), endPositions.get(v.getTag()));
      TabFlowAnimator.expand(detailsActivity,
          groupFlows.get(tagGroupIndex.get(v.getTag())),
          groupFrames.get(tagGroupIndex.get(v.getTag())));

      // The group to reveal is by default the one after the clicked group; for a child tag at
      // index 77 there is no entry, and the resulting null means nothing is revealed below.
      Integer groupIdex = groupIndexMap.get(tagGroupIndex.get(v.getTag()));

      // After the trigger tag has opened the child panel, the next click reveals the group after
      // selectedGroup, even when that click lands on a child tag, which would otherwise reveal
      // nothing.
      if (pendingExpand)
      {
        groupIdex = selectedGroupMap.get(selectedGroup);
        pendingExpand = false;
      }
      // 外部额外选项
      if (tagGroupIndex.get(v.getTag()) == selectedGroup)
      {
        LogUtils.log("MyAddctionId", (addictionId == null) + "");
        LogUtils.log("v.getTag()", (v.getTag() == null) + "");
        LogUtils.log("child_desc_map", (childDescMap == null) + "");
        // In the group that owns the panel, picking the trigger tag opens the panel and picking
        // any other tag shrinks it.
        if (addictionId.equals(childDescMap.get(v.getTag())))
        {
          if (childPanel != null)
          {

            ViewHelper.setPivotX(childPanel, 0);
            ViewHelper.setPivotY(childPanel, 0);
            ObjectAnimator.ofFloat(childPanel, "scaleY", 0, 1)
                .setDuration(animDuration).start();
            childPanel.setVisibility(View.VISIBLE);
          }
        }
        else
        {
          if (childPanel != null)
          {
            ViewHelper.setPivotX(childPanel, 0);
            ViewHelper.setPivotY(childPanel, 0);
            ObjectAnimator.ofFloat(childPanel, "scaleY", 1, 0)
                .setDuration(animDuration).start();
            // refreshHandler sets the panel to GONE after animDuration, once the shrink animation
            // has had time to run.
            Message msg = refreshHandler.obtainMessage();
            msg.obj = childPanel;
            refreshHandler.sendMessageDelayed(msg, animDuration);

            for (Map.Entry<String, Integer> entry : tagGroupIndex.entrySet())
            {

              Integer value = entry.getValue();
              String key = entry.getKey();
              if (value == selectedGroup)
              {

                selectedKey = key;
                break;
              }
            }
            // Picking a non-trigger tag also clears any child-panel choice stored under key "77".
            detailsActivity.pageDataThree.remove(childGroupIndex + "");
            LogUtils.log("额外选项的MKEY", selectedKey + "");
            LogUtils.log("activity.appear_map",
                detailsActivity.pageDataThree.size() + "");
          }
        }
      }
      // Acts only while the target layout exists and is not shown, so clicking again after it is
      // open does nothing here.
      if (groupLayouts.get(groupIdex) != null
          && !groupLayouts.get(groupIdex).isShown())
      {
        // When the trigger tag is picked, the child panel opens first and pendingExpand defers the
        // next group to the following click.
        if (addictionId.equals(childDescMap.get(v.getTag())))
        {

          ViewHelper.setPivotX(childPanel, 0);
          ViewHelper.setPivotY(childPanel, 0);
          ObjectAnimator.ofFloat(childPanel, "scaleY", 0, 1)
              .setDuration(animDuration).start();
          childPanel.setVisibility(View.VISIBLE);
          pendingExpand = true;

        }
        else
        {
          // A pivot at the top-left makes the scaleY animation grow the row downward from its top
          // edge.
          ViewHelper.setPivotX(groupLayouts.get(groupIdex), 0);
          ViewHelper.setPivotY(groupLayouts.get(groupIdex), 0);
          ObjectAnimator.ofFloat(groupLayouts.get(groupIdex), "scaleY", 0, 1)
              .setDuration(animDuration).start();
          groupLayouts.get(groupIdex).setVisibility(View.VISIBLE);
        }
      }

    }
  }

}
