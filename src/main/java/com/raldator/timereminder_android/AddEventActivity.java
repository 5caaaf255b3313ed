/*
 * Creates a new event or edits an existing one. The mode comes from the "add_from" preference (0
 * to 4) and from the "edit" preference. initData runs four steps in order: loadEventData fills
 * color and icon from a stored row, initNameTips builds nameTips, and initIconList needs both to
 * build the icon grid and its selection. After that, icon taps, name-tip taps, the selfIcon
 * message and the picker callbacks (showTime*) all update the shared fields color, icon,
 * dateValue, lunar and lunarDate. saveEvent or the delete dialog reads these fields, writes the
 * Realm row inside a transaction, posts the update message for the mode and finishes.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.timereminder_android.adapter.IconAdapter;
import com.raldator.timereminder_android.adapter.NameTipsAdapter;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.bean.IconBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加&编辑事件
 */
public class AddEventActivity extends BaseActivity {

    /**
     * Filled in from the layout by AddEventActivity_ViewBinding, so these fields are only usable
     * after binding and are null again after unbind.
     */
    @BindView(R.id.event_name_recyclerview)
    public RecyclerView event_name_recyclerview;

    @BindView(R.id.icon_recyclerview)
    public RecyclerView icon_recyclerview;

    @BindView(R.id.edit_view)
    public EditText edit_view;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    public IconAdapter iconAdapter;
    public NameTipsAdapter nameTipsAdapter;
    /**
     * Icons shown by iconAdapter; selectedIndex and the position math in onNameClick both index
     * into this list.
     */
    public List<IconBean> iconBeans;
    public List<String> nameTips;
    /**
     * Static, so its value outlives this screen; initData resets it to 0 each time so a previous
     * selection does not leak into a new screen.
     */
    public static int selectedIndex = 0;
    /**
     * Colour and image of the chosen icon, saved with the event; initIconList treats color 0 as
     * "no stored icon to look for".
     */
    public int color = 0;
    public int icon = 0;
    public DataDB eventDb;
    /**
     * Counts icons put at the front of iconBeans by message selfIcon or by initIconList (the edited
     * event's own icon). onNameClick adds it to shift a name tip's position to its icon's position.
     */
    public int customIconCount = 0; // 自定义图标数量，默认为0
    public boolean lunar = false; // 是否使用农历，默认为false
    public String lunarDate = ""; // 农历日期，默认为空字符串
    /**
     * Only assigned when editing in mode 1; in every other case it is still null when handed to
     * the DataDB save methods.
     */
    public String frequency; // 提醒频率
    /**
     * Which Realm field this fills depends on the mode: todayYear for 1, todayMonth for 2,
     * todayWeek for 3 and day for 4.
     */
    public String dateValue = ""; // 日期值，默认为空字符串
    /**
     * Static, so loadEventData sets it on every path, to the row's birthday flag or to false.
     */
    public static boolean birthdayEdit = false; // 是否是生日编辑，默认为false

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_event;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the shared custom-icon list empty for this screen; initIconList and the selfIcon
        // handler then append to it.
        SelfIconActivity.savedIcons = new ArrayList<>(); // 初始化保存的自定义图标
        selectedIndex = 0; // 默认选择第一个图标

        setSwipeBackEnable(false); // 禁用滑动返回功能
        // Keeps the layout from resizing when the keyboard opens over the name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING); // 设置输入模式为不调整窗口

        // Order matters: initIconList matches against the color and icon set here and passes the
        // nameTips built by initNameTips to TimerUtils.getIcon.
        loadEventData(); // 加载事件数据
        initNameTips(); // 初始化事件名称提示
        initIconList(); // 初始化图标列表
        bindClickListeners(); // 绑定点击监听器

        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                // Message selfIcon brings a new icon whose color and image are read from the "color"
                // and "icon" preferences. The icon goes to the front of the list and becomes both the
                // selection and the current color/icon.
                if(event.getMessage() == MessageEvent.selfIcon){ // 处理自定义图标添加事件
                    customIconCount++; // 自定义图标数量加一
                    List<IconBean> iconList = new ArrayList<>(); // 创建新的图标列表
                    IconBean iconBean = new IconBean(); // 创建新的图标对象
                    iconBean.setColor(PreferenceUtil.getInt("color",0)); // 设置颜色
                    iconBean.setImage(PreferenceUtil.getInt("icon",0)); // 设置图标
                    color = PreferenceUtil.getInt("color",0); // 更新当前颜色
                    icon =  PreferenceUtil.getInt("icon",0);
                    // Also recorded in the static savedIcons list, which is shared with
                    // SelfIconActivity.
                    SelfIconActivity.savedIcons.add(iconBean); // 将新图标添加到保存的图标列表
                    iconList.add(iconBean); // 将新图标添加到图标列表

                    // When iconBeans is empty or null, only the new icon is shown.
                    if(iconBeans != null && iconBeans.size() != 0){
                        for (IconBean iconBean1:iconBeans){ // 遍历原有图标列表
                            iconList.add(iconBean1); // 将原有图标添加到图标列表
                        }
                    }

                    iconBeans = new ArrayList<>(); // 重新初始化图标列表
                    iconBeans = iconList; // 更新图标列表
                    iconAdapter.setIconList(iconBeans); // 更新适配器中的图标列表
                    // The new icon sits at position 0, so the selection moves to it.
                    selectedIndex = 0; // 重置选择索引
                    iconAdapter.notifyDataSetChanged(); // 通知适配器数据变更
                    icon_recyclerview.scrollToPosition(0); // 滚动到第一个图标
                }
            }
        });

        // Puts the cursor after any name loaded by loadEventData.
        edit_view.setSelection(edit_view.getText().length()); // 设置光标到文本末尾
    }

    /**
     * Only loads a row when the "edit" preference is true and a non-zero "create_date" extra is
     * present. Example: edit is true but the extra is missing; eventDb stays null, the title is
     * still "edit", and saveEvent then takes its create branch.
     */
    public final void loadEventData() {
        if (PreferenceUtil.getBoolean("edit", false)) { // 判断是否是编辑模式
            tv_title.setText(getString(R.string.edit)); // 设置标题为编辑
            tv_delete.setVisibility(View.VISIBLE); // 显示删除按钮
            if (getIntent().getLongExtra("create_date", 0) != 0) { // 获取创建日期
                eventDb = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0)); // 根据日期获取事件数据
                edit_view.setText(eventDb.getName()); // 设置事件名称
                tv_time.setText(eventDb.getTime()); // 设置事件时间
                color = eventDb.getColor(); // 设置事件颜色
                icon = eventDb.getIcon(); // 设置事件图标
                // Mode 0 loads only name, time, color and icon; each other mode also loads its own
                // date field into dateValue.
                if(PreferenceUtil.getInt("add_from",0) == 1){
                    lunar = eventDb.isLunar(); // 设置是否是农历
                    frequency = eventDb.getFrequency(); // 设置提醒频率
                    dateValue = eventDb.getTodayYear(); // 设置日期值
                    lunarDate = eventDb.getLunarDate(); // 设置农历日期
                }else if(PreferenceUtil.getInt("add_from",0) == 2){
                    dateValue = eventDb.getTodayMonth(); // 设置月事件日期值
                }else if(PreferenceUtil.getInt("add_from",0) == 3){
                    dateValue = eventDb.getTodayWeek(); // 设置周事件日期值
                }else if(PreferenceUtil.getInt("add_from",0) == 4){
                    dateValue = eventDb.getDay(); // 设置天事件日期值
                }
                birthdayEdit = eventDb.isBirthday(); // 设置是否是生日编辑
                // A birthday event's name cannot be typed into. Delete and icon change are also
                // refused for it in bindClickListeners.
                if (birthdayEdit){
                    edit_view.setFocusable(false); // 禁用输入
                    edit_view.setFocusableInTouchMode(false); // 禁用输入触摸
                }
            }
        }else {
            birthdayEdit = false; // 初始化为false
        }
    }

    public final void bindClickListeners() {
        setOnClickListeners(new int[]{R.id.tv_delete, R.id.iv_close, R.id.iv_add, R.id.iv_save, R.id.iv_select_time, R.id.tv_time}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored, so a double tap cannot open two
                // dialogs or save twice.
                if (isRapidClick()) return;
                switch (v.getId()) {
                    case R.id.iv_select_time:
                    case R.id.tv_time:
                        // Hides the keyboard so it does not cover the picker dialog.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 获取输入法管理器
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏输入法
                        }

                        // Each mode opens its own picker and passes the current time text as its
                        // starting value.
                        if (PreferenceUtil.getInt("add_from",0) == 0){
                            DialogUtil.setSelectLifeTime(AddEventActivity.this, tv_time.getText().toString()); // 设置选择生活时间对话框
                        }else if(PreferenceUtil.getInt("add_from",0) == 1){
                            // In year mode, the last argument is true only when the name contains
                            // "生日".
                            if(edit_view.getText().toString().contains("生日")){
                                DialogUtil.setSelectYearTime(AddEventActivity.this,tv_time.getText().toString(),isLunar(),getLunarDate(),true); // 设置选择日期时间对话框
                            }else {
                                DialogUtil.setSelectYearTime(AddEventActivity.this,tv_time.getText().toString(),isLunar(),getLunarDate(),false); // 设置选择日期时间对话框
                            }
                        }else if(PreferenceUtil.getInt("add_from",0) == 2){
                            DialogUtil.setSelectMonthTime(AddEventActivity.this,tv_time.getText().toString()); // 设置选择月时间对话框
                        }else if(PreferenceUtil.getInt("add_from",0) == 3){
                            DialogUtil.setSelectWeekTime(AddEventActivity.this,tv_time.getText().toString()); // 设置选择周时间对话框
                        }else if(PreferenceUtil.getInt("add_from",0) == 4){
                            DialogUtil.setSelectDayTime(AddEventActivity.this,tv_time.getText().toString()); // 设置选择天时间对话框
                        }
                        break;
                    case R.id.tv_delete:
                        // Birthday rows are refused here, before any confirmation dialog is shown.
                        if (eventDb != null && eventDb.isBirthday()){
                            ToastUtils.showShort("出生日不可删除！"); // 提示不可删除出生日事件
                        }else {
                            DialogUtil.setDeleteDialog(AddEventActivity.this, () -> { // 设置删除事件对话框
                                // Runs only after the delete dialog confirms. With a null eventDb
                                // the transaction commits empty, but the messages are still posted
                                // and the screen closes.
                                realm.beginTransaction(); // 开始事务
                                if (eventDb != null) eventDb.deleteFromRealm(); // 删除事件
                                realm.commitTransaction(); // 提交事务
                                // One update message per mode, the same that saveEvent posts.
                                // Message detail is posted after every delete.
                                if(PreferenceUtil.getInt("add_from",0) == 0) {
                                    postEvent(MessageEvent.UpdateLife); // 发送事件
                                }else if(PreferenceUtil.getInt("add_from",0) == 1) {
                                    postEvent(MessageEvent.UpdateYear); // 发送事件
                                }else if(PreferenceUtil.getInt("add_from",0) == 2) {
                                    postEvent(MessageEvent.UpdateMonth); // 发送事件
                                }else if(PreferenceUtil.getInt("add_from",0) == 3) {
                                    postEvent(MessageEvent.UpdateWeek); // 发送事件
                                }else if(PreferenceUtil.getInt("add_from",0) == 4) {
                                    postEvent(MessageEvent.UpdateDay); // 发送事件
                                }
                                postEvent(MessageEvent.detail); // 发送事件
                                finish(); // 结束活动
                            });
                        }
                        break;
                    case R.id.iv_close:
                        finish(); // 关闭活动
                        break;
                    case R.id.iv_add:
                        // Hides the keyboard before leaving for the icon screen.
                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 获取输入法管理器
                        if (im != null) {
                            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏输入法
                        }
                        if (eventDb != null && eventDb.isBirthday()){
                            ToastUtils.showShort("出生日图标不可编辑！"); // 提示出生日图标不可编辑
                        }else {
                            // A new icon comes back to this screen only as the selfIcon message
                            // handled in initData.
                            startActivity(new Intent(AddEventActivity.this, SelfIconActivity.class)); // 启动自定义图标活动
                        }
                        break;
                    case R.id.iv_save:
                        saveEvent(); // 保存事件
                        break;
                }
            }
        });
    }

    private boolean isLunar() {
        return lunar; // 返回是否是农历
    }

    private String getLunarDate() {
        return lunarDate; // 返回农历日期
    }

    /**
     * Changes only the displayed text; dateValue and the lunar fields keep their values.
     */
    public void showTime(String msg) {
        tv_time.setText(msg); // 显示时间
    }

    /**
     * Year-mode callback: stores the lunar flag, the lunar date and dateValue together, so
     * saveEvent writes a consistent set.
     */
    public void showTimeWithLunar(String msg,boolean lunar,String lunarDate,String todayYear) {
        this.lunar = lunar; // 设置是否是农历
        this.lunarDate = lunarDate; // 设置农历日期
        this.dateValue = todayYear; // 设置日期值
        tv_time.setText(msg); // 显示时间
    }

    /**
     * Same effect as showTimeWithValue: sets dateValue and the shown text.
     */
    public void showTimeWithDate(String msg,String todayYear) {
        this.dateValue = todayYear; // 设置日期值
        tv_time.setText(msg); // 显示时间
    }

    public void showTimeWithValue(String msg,String value) {
        this.dateValue = value; // 设置日期值
        tv_time.setText(msg); // 显示时间
    }

    /**
     * Checks that the name and the time are non-empty, showing a toast and keeping the screen open
     * on the first one that fails. Otherwise it updates or creates the row for the current mode,
     * posts that mode's update message and finishes. If "add_from" is outside 0 to 4, no branch
     * runs but the screen still closes.
     */
    public final void saveEvent() {
        if (TextUtils.isEmpty(edit_view.getText().toString())){
            ToastUtils.showShort("请输入事件名称！"); // 提示请输入事件名称
        }else if (TextUtils.isEmpty(tv_time.getText().toString())){
            ToastUtils.showShort("请输入时间！"); // 提示请输入时间
        }else {
            // Updating needs both the edit flag and a loaded row; if either is missing, a new row
            // is created instead.
            if (PreferenceUtil.getBoolean("edit", false) && eventDb != null) { // 判断是否是编辑模式
                if (PreferenceUtil.getInt("add_from",0) == 0) {
                    realm.beginTransaction(); // 开始事务
                    eventDb.setName(edit_view.getText().toString()); // 设置事件名称
                    eventDb.setTime(tv_time.getText().toString()); // 设置事件时间
                    eventDb.setColor(color); // 设置事件颜色
                    eventDb.setIcon(icon); // 设置事件图标
                    realm.commitTransaction(); // 提交事务

                    // Editing a birthday row in mode 0 also stores TimerUtils.getYear of the new
                    // time under the "birthday" preference.
                    if (eventDb.isBirthday()){
                        PreferenceUtil.put("birthday", TimerUtils.getYear(tv_time.getText().toString(),0)); // 更新生日年份
                    }

                    postEvent(MessageEvent.UpdateLife); // 发送事件
                } else if(PreferenceUtil.getInt("add_from",0) == 1) {
                    realm.beginTransaction(); // 开始事务
                    eventDb.setName(edit_view.getText().toString()); // 设置事件名称
                    eventDb.setTime(tv_time.getText().toString()); // 设置事件时间
                    eventDb.setColor(color); // 设置事件颜色
                    eventDb.setIcon(icon); // 设置事件图标
                    // Mode 1 is the only mode that writes the lunar flag, lunarDate and frequency
                    // along with dateValue.
                    eventDb.setLunar(lunar);
                    eventDb.setTodayYear(dateValue); // 设置年事件日期值
                    eventDb.setFrequency(frequency); // 设置提醒频率
                    eventDb.setLunarDate(lunarDate); // 设置农历日期
                    realm.commitTransaction(); // 提交事务
                    postEvent(MessageEvent.UpdateYear); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 2) {
                    realm.beginTransaction(); // 开始事务
                    eventDb.setName(edit_view.getText().toString()); // 设置事件名称
                    eventDb.setTime(tv_time.getText().toString()); // 设置事件时间
                    eventDb.setColor(color); // 设置事件颜色
                    eventDb.setIcon(icon); // 设置事件图标
                    eventDb.setTodayMonth(dateValue); // 设置月事件日期值
                    realm.commitTransaction(); // 提交事务
                    postEvent(MessageEvent.UpdateMonth); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 3) {
                    realm.beginTransaction(); // 开始事务
                    eventDb.setName(edit_view.getText().toString()); // 设置事件名称
                    eventDb.setTime(tv_time.getText().toString()); // 设置事件时间
                    eventDb.setColor(color); // 设置事件颜色
                    eventDb.setIcon(icon); // 设置事件图标
                    eventDb.setTodayWeek(dateValue); // 设置周事件日期值
                    realm.commitTransaction(); // 提交事务
                    postEvent(MessageEvent.UpdateWeek); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 4) {
                    realm.beginTransaction(); // 开始事务
                    eventDb.setName(edit_view.getText().toString()); // 设置事件名称
                    eventDb.setTime(tv_time.getText().toString()); // 设置事件时间
                    eventDb.setColor(color); // 设置事件颜色
                    eventDb.setIcon(icon); // 设置事件图标
                    eventDb.setDay(dateValue); // 设置天事件日期值
                    realm.commitTransaction(); // 提交事务
                    postEvent(MessageEvent.UpdateDay); // 发送事件
                }
            } else {
                if (PreferenceUtil.getInt("add_from",0) == 0) {
                    // Mode 0 creation passes no frequency or dateValue; the other modes pass both.
                    DataDB.saveLifeEvent(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, icon,false); // 保存生活事件
                    postEvent(MessageEvent.UpdateLife); // 发送事件
                } else if(PreferenceUtil.getInt("add_from",0) == 1) {
                    DataDB.saveYearEvent(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, icon,frequency,lunarDate, isLunar(), dateValue); // 保存年事件
                    postEvent(MessageEvent.UpdateYear); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 2) {
                    DataDB.saveMonthEvent(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, icon,frequency,dateValue); // 保存月事件
                    postEvent(MessageEvent.UpdateMonth); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 3) {
                    DataDB.saveWeekEvent(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, icon,frequency,dateValue); // 保存周事件
                    postEvent(MessageEvent.UpdateWeek); // 发送事件
                }else if(PreferenceUtil.getInt("add_from",0) == 4) {
                    DataDB.saveDayEvent(realm, edit_view.getText().toString(), tv_time.getText().toString(), false, false, color, icon,frequency,dateValue); // 保存天事件
                    postEvent(MessageEvent.UpdateDay); // 发送事件
                }
            }
            finish(); // 结束活动
        }
    }

    /**
     * Builds the icon list from a default icon plus what TimerUtils.getIcon adds for the name
     * tips. When editing, it looks for the entry whose colour and image both match the row and
     * selects it. If there is no match, it rebuilds the list with the row's own icon first and
     * counts it as a custom icon; selectedIndex stays 0, so that icon is selected. Example: a row
     * icon not in the list gives [own, default, ...] and customIconCount 1.
     */
    public final void initIconList() {
        List<IconBean> iconBeans1 = new ArrayList<>();
        IconBean iconBean = new IconBean();
        iconBean.setColor(R.color.color_47cf7a_100);
        iconBean.setImage(R.mipmap.icon_default);
        iconBeans1.add(iconBean);
        iconBeans = TimerUtils.getIcon(iconBeans1,nameTips);
        if (color != 0){
            boolean show = false;
            for (int i = 0; i < iconBeans.size(); i++) {
                if (color == iconBeans.get(i).getColor() && icon == iconBeans.get(i).getImage()){
                    show = true;
                    selectedIndex = i;
                    break;
                }
            }
            if(!show){
                iconBeans1 = new ArrayList<>();
                iconBeans = new ArrayList<>();
                IconBean iconBean1 = new IconBean();
                iconBean1.setColor(color);
                iconBean1.setImage(icon);
                iconBeans1.add(iconBean1);
                IconBean iconBean2 = new IconBean();
                iconBean2.setColor(R.color.color_47cf7a_100);
                iconBean2.setImage(R.mipmap.icon_default);
                iconBeans1.add(iconBean2);
                SelfIconActivity.savedIcons.add(iconBean1);
                customIconCount++;
                iconBeans = TimerUtils.getIcon(iconBeans1, nameTips);
            }
        }
        // Two rows that scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        icon_recyclerview.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        iconAdapter = new IconAdapter(iconBeans, this, new IconAdapter.IconChooseListener() {
            @Override
            public void onIconChosen(int icon, int color) {
                // Tapping an icon changes only color and icon; saveEvent reads them.
                AddEventActivity.this.color = color;
                AddEventActivity.this.icon = icon;
            }
        });
        icon_recyclerview.setAdapter(iconAdapter);
        // Makes the starting color and icon match whatever entry is selected, so saving without
        // tapping an icon keeps it.
        color = iconBeans.get(selectedIndex).getColor();
        icon = iconBeans.get(selectedIndex).getImage();
    }

    /**
     * Loads the name tips for the current mode into a four-column vertical grid. Tapping a tip
     * copies its text into the name field and, when the text is found in nameTips, selects the
     * matching icon.
     */
    public final void initNameTips() {
        nameTips = TimerUtils.getName(PreferenceUtil.getInt("add_from",0));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        event_name_recyclerview.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        nameTipsAdapter = new NameTipsAdapter(this, nameTips, new NameTipsAdapter.NameClickListener() {
            @Override
            public void onNameClick(String name) {
                edit_view.setText(name); // 设置事件名称
                // Moves the cursor to the end of the copied name.
                edit_view.setSelection(edit_view.getText().length());
                boolean show = false;
                if(nameTips == null || nameTips.size() == 0){
                    show = false;
                }else {
                    // Maps a tip's position to an icon position. The offset counts icons put in
                    // front plus one for the default icon. Example: with 2 custom icons, tip 3
                    // (i = 2) selects index 2 + 2 + 1 = 5.
                    for (int i = 0; i < nameTips.size(); i++) {
                        if (name.equals(nameTips.get(i))){
                            show = true;
                            selectedIndex = i + customIconCount + 1;
                            break;
                        }
                    }
                }
                // Only a tip found in nameTips moves the selection; otherwise the name changes and
                // the icon stays as it was.
                if(show){
                    iconAdapter.notifyDataSetChanged(); // 通知适配器数据变更
                    icon_recyclerview.scrollToPosition(selectedIndex); // 滚动到选定的图标
                    color = iconBeans.get(selectedIndex).getColor(); // 设置事件颜色
                    icon = iconBeans.get(selectedIndex).getImage(); // 设置事件图标
                }
            }
        });
        event_name_recyclerview.setAdapter(nameTipsAdapter); // 设置适配器
    }

}
