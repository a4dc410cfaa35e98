/*
 * Home screen that pages through transport orders and hosts the app's top-level navigation.
 * onCreate registers with the event bus, asks for the latest app version and requests page 1 of
 * orders. Repository results come back through onAppVersion, onTransportList and onLoadFailed.
 * Every request uses the single queryBody: refresh, bus events and load-more change its page
 * before calling loadTransports, and a failed load steps it back. The navigation icon opens a
 * personal popup whose items start other screens, and bus events refresh the list, update the
 * popup avatar or log the user out.
 */
package com.melvetix.xingmanage.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.helper.ImageUtils;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;
import com.belvalin.android.library.basic.listener.ItemBinder;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ColorUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.AppConstants;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.binding.AbstractProfileMenuBinding;
import com.melvetix.common.callback.CommonCallbacks.AppVersionCallback;
import com.melvetix.common.callback.OrderCallbacks.TransportListCallback;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.event.UserEvent;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.common.repository.CommonRepository;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.common.ui.ToBeSignActivity;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemMainBinding;
import com.melvetix.xingmanage.entity.event.OrderEvent;
import com.melvetix.xingmanage.manager.ManagerHolder;
import com.melvetix.xingmanage.ui.approve.ApproveManagerActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页
 */

public class MainActivity extends BaseActivity
        implements AppVersionCallback, TransportListCallback {
    //返回键退出应用
    long lastBackPressTime;
    PopupWindow popupWindow;
    /**
     * Set by showPersonalPopup; the UserEvent handler draws the new avatar into whichever popup
     * was bound last.
     */
    AbstractProfileMenuBinding popupBinding;
    //运单查询请求body
    QueryTypeBody queryBody = new QueryTypeBody();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits delivery to the @Subscribe
        // handlers below to this activity's lifetime.
        BusManager.getInstance().register(this);
        setToolBarTitle("首页");
        mToolBar.setNavigationIcon(R.drawable.ic_personal_center);
        mToolBar.setNavigationOnClickListener(this::showPersonalPopup);
        setToolBarMenu(R.menu.menu_message, this::handleMenuItem);
        VersionBody versionBody = new VersionBody();
        versionBody.clientType = 1;
        checkVersion(versionBody);

        // The list starts at page 1 with 10 rows per page, and load-more raises the page from
        // there.
        queryBody.page = 1;
        queryBody.rows = 10;

        queryBody.queryType = 0;
        loadTransports(queryBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    //退出app
    private void exitApp() {
        // Two presses within 1500 ms exit. A press at 0 ms shows the hint and records the time,
        // and a press at 1000 ms exits. A press at 2000 ms would only show the hint again and
        // restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
            ToastManager.getInstance().show(this, "再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();//注销当前
            System.exit(0);//杀掉进程
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled, so holding it down never counts as
        // the second press; repeats fall through to the base class, and returning true marks the
        // first press as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Redraws the avatar from the stored login info into the popup bound last, with ic_avatar as
     * the fallback image.
     */
    @Subscribe
    public void UserEvent(UserEvent event) {
        //修改用户的头像
        ImageUtils.getInstance().loadImage(getActivity(),
                ManagerHolder.getInstance().getLoginInfo().realmGet$headUrl(),
                popupBinding.avatarImage, 1, R.drawable.ic_avatar, 0);
    }

    /**
     * Any OrderEvent restarts paging at page 1, so the order list reloads from its first page.
     */
    @Subscribe
    public void OrderEvent(OrderEvent event) {
        //刷新运单
        queryBody.page = 1;
        loadTransports(queryBody);
    }

    /**
     * 查询运单
     */
    public void loadTransports(QueryTypeBody body) {
        // The repository reports back through the TransportListCallback methods this activity
        // implements, since the activity is passed as the callback.
        OrderRepository.getInstance().queryTransportList(this, body);
    }

    /**
     * 检查新版本
     *
     * @param versionBody
     */
    public void checkVersion(VersionBody versionBody) {
        // The answer comes back through onAppVersion.
        CommonRepository.getInstance().checkAppVersion(this, versionBody);

    }

    /**
     * 检查版本回调
     *
     * @param entity
     */
    @Override
    public void onAppVersion(AppVersionEntity entity) {
        // Nothing is shown unless the server marks an update. A forced update gets an empty cancel
        // label in place of 取消, and the cancel action does nothing in either case.
        if (entity.update) {
            String message = entity.description, cancelLabel = !entity.force ? "取消" : "";
            ViewUtils.showConfirmDialog(this, message, cancelLabel, "更新",
                    MainActivity::onNoopClick, v -> openDownloadUrl(entity, v));
        }
    }

    private static void onNoopClick(View v) {

    }

    /**
     * 跳转更新界面
     *
     * @param entity
     * @param v
     */
    private void openDownloadUrl(AppVersionEntity entity, View v) {
        Intent intent = new Intent();
        // First asks PackageManager whether the named browser activity exists; resolveActivity
        // returns null when it does not.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        //包名 加上类名 ，你想要打开那个浏览器，就修改成相应的包名
        PackageManager packageManager = getPackageManager();
        if (packageManager.resolveActivity(intent, 0) != null) {
            //这说明系统中有这个浏览器
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl));
            // Setting the class name pins the view intent to that browser instead of letting the
            // system choose an app.
            browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            startActivity(browserIntent);
        } else { //没有安装这个浏览器
            try {
                // Otherwise any app that handles ACTION_VIEW for the URL may open it; if none
                // does, the ActivityNotFoundException is caught and nothing opens.
                Uri uri = Uri.parse(entity.downloadUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }
    }


    /**
     * 消息列表
     *
     * @param item
     * @return
     */
    private boolean handleMenuItem(MenuItem item) {
        // Only the message menu item is handled; returning false reports every other item as not
        // consumed.
        if (item.getItemId() == R.id.menu_message) {
            ActivityUtils.startActivity(this, MessageActivity.class);
            return true;
        }
        return false;
    }

    /**
     * 获取运单列表（分页）
     *
     * @param transportList
     */
    @Override
    public void onTransportList(BasicPageResult<TransportList> transportList) {
        // Load-more stays enabled until the server reports the last page. A first page rebinds the
        // whole list with a new binder, and any later page is appended. Either way,
        // refreshComplete ends the refresh or load-more indicator.
        setLoadMore(!transportList.lastPage);
        if (transportList.firstPage) {
            setListData(transportList.rows, new ItemBinder<TransportList, ItemMainBinding>() {
                @Override
                public void onBindItem(ItemMainBinding binding, TransportList data, int position) {
                    // receiveSendType 1 labels the row as an issue order (发料单号), any other value
                    // as a receipt order (收料单号).
                    ViewUtils.setText(binding.tvOrderLabel, data.receiveSendType == 1 ? "发料单号：" : "收料单号：");
                    ViewUtils.setText(binding.tvOrderId, data.orderId);
                    ViewUtils.setText(binding.tvDescribe, data.describe);
                    // The describe text's color comes from ColorUtils.getColor as a color string
                    // that Color.parseColor converts.
                    ViewUtils.setTextColor(binding.tvDescribe, Color.parseColor(ColorUtils.getColor(data.describe)));
                    ViewUtils.setText(binding.tvTransportType, data.transportType);
                    // The icon follows receiveSendType: 1 gives ic_issue, any other value gives
                    // ic_receipt.
                    ViewUtils.setImageResource(binding.ivOrderType, data.releaseUserType == 1 ?
                            (data.receiveSendType == 1 ?
                                    R.drawable.ic_issue : R.drawable.ic_receipt) :
                            (data.receiveSendType == 1 ?
                                    R.drawable.ic_issue : R.drawable.ic_receipt));
                    ViewUtils.setText(binding.tvProjectName, data.projectName);
                }

                @Override
                public void onItemClick(TransportList data, int position) {
                    Bundle bundle = new Bundle();
                    // orderId is always passed, but allotId only when it is non-empty, so
                    // otherwise the detail screen gets no allotId key.
                    bundle.putString("orderId", data.orderId);
                    if (!TextUtils.isEmpty(data.allotId))
                        bundle.putString("allotId", data.allotId);
                    ActivityUtils.startActivity(getActivity(), OrderDetailsActivity.class, bundle);
                }
            });
        } else {
            appendData(transportList.rows);
        }
        refreshComplete();
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Ends the refresh or load-more, and a failed load-more is asked for again next time.
        if (queryBody.page > 1) {
            // For example, a load-more that raised page from 2 to 3 and failed sets it back to 2,
            // so the next onLoadMore asks for 3 again; a failed page-1 load leaves it at 1.
            queryBody.page--;
        }
        refreshComplete();
    }


    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public int getTransitionMode() {
        return 1;
    }

    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Rows are separated by a 15 dp divider in the app_white_primary_text color, converted to
        // pixels for the device.
        recyclerView.addDivider(ResourceUtils.getColor(R.color.app_white_primary_text), DisplayUtils.dp2px(15.0F));
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        // Pull-to-refresh restarts from page 1 after the base class handles the gesture.
        queryBody.page = 1;
        loadTransports(queryBody);
    }

    @Override
    public void onLoadMore(boolean automatic) {
        super.onLoadMore(automatic);
        // page is raised before the request so the next page is asked for; onLoadFailed undoes
        // this if the request fails.
        queryBody.page++;
        loadTransports(queryBody);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_main;
    }

    //显示个人菜单
    private void showPersonalPopup(View v) {
        // Each tap builds a new popup and rebinds popupBinding to its content, so both fields
        // always refer to the newest popup.
        popupWindow = ViewUtils.showPopupWindow(getActivity(), v, R.layout.pop_drawerlayout, true);
        popupBinding = DataBindingUtil.bind(popupWindow.getContentView());

        // The completed item's text and the to-be-signed item's visibility are set in code each
        // time the popup is shown.
        ViewUtils.setText(popupBinding.completedItem, "已完成");
        ViewUtils.setVisible(popupBinding.toBeSignItem, true);

        // User fields are filled only when login info exists; otherwise the popup keeps its layout
        // defaults.
        if (ManagerHolder.getInstance().getLoginInfo() != null) {
            LoginInfoResults info = ManagerHolder.getInstance().getLoginInfo();
            ViewUtils.setText(popupBinding.nameText, "" + info.realmGet$realName());
            ViewUtils.setText(popupBinding.mobileText, info.realmGet$mobile());
            // A non-empty headUrl is loaded with ic_avatar as placeholder, and a null or empty one
            // shows ic_avatar directly.
            if (info.realmGet$headUrl() != null && !TextUtils.isEmpty(info.realmGet$headUrl())) {
                ImageUtils.getInstance().loadImage(getActivity(), info.realmGet$headUrl(), popupBinding.avatarImage,
                        1, R.drawable.ic_avatar, 0);
            } else {
                ViewUtils.setImageResource(popupBinding.avatarImage, R.drawable.ic_avatar);
            }
        }
        //审批
        ViewUtils.setOnClick(popupBinding.approveItem, v1 -> openApproveManager(v1));
        //待签收
        ViewUtils.setOnClick(popupBinding.toBeSignItem, v1 -> openToBeSign(v1));
        //已完成
        ViewUtils.setOnClick(popupBinding.completedItem, v1 -> openCompleted(v1));

        //修改密码
        ViewUtils.setOnClick(popupBinding.changePasswordItem, v1 -> openChangePassword(v1));
        //设置
        ViewUtils.setOnClick(popupBinding.settingsItem, v1 -> openSettings(v1));
    }

    /**
     * 审批
     * @param v
     */
    private void openApproveManager(View v) {
        ActivityUtils.startActivity(this, ApproveManagerActivity.class);
    }

    /**
     * 待签收界面
     * @param v
     */
    private void openToBeSign(View v) {
        Bundle bundle = new Bundle();
        // ToBeSignActivity receives the app scheme with "2" appended, under the appScheme key.
        bundle.putString("appScheme", AppConstants.APP_SCHEME + "2");
        ActivityUtils.startActivity(this, ToBeSignActivity.class, bundle);
    }

    /**
     * 已完成界面
     * @param v
     */
    private void openCompleted(View v) {
        ActivityUtils.startActivity(this, CompletedActivity.class);

    }

    /**
     * 修改密码界面
     * @param v
     */
    private void openChangePassword(View v){
        ActivityUtils.startActivity(this, ChangePasswordActivity.class);
    }

    /**
     * 设置界面
     * @param v
     */
    private void openSettings(View v){
        ActivityUtils.startActivity(this, SettingActivity.class);
    }

    @Subscribe
    public void onTokenExpireEvent(TokenExpireEvent event) {
        // On token expiry the user is told to sign in again, and ManagerHolder logs out from this
        // screen.
        ToastManager.getInstance().show(this, "登录过期,请重新登录");
        ManagerHolder.getInstance().logout(this);
    }
}
