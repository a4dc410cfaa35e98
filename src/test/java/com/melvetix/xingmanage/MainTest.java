/*
 * Tests the manager's list screens against the stub server's JSON state: the main order list with
 * paging, refresh and detail, the forced-update dialog, the message menu, the back-press toast and
 * an expired session, the personal menu, the completed list, and the message list. Expected values
 * are read from that state instead of fixed, by matching a shown row's id to a server record. The
 * state is shared by every test, so tests that change it put it back afterwards: the version
 * entry, a removed list array, and a message's targetParam.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.android.library.basic.utils.ColorUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvetix.common.AppConstants;
import com.melvetix.common.ui.ToBeSignActivity;
import com.melvetix.xingmanage.manager.ManagerHolder;
import com.melvetix.xingmanage.ui.ChangePasswordActivity;
import com.melvetix.xingmanage.ui.CompletedActivity;
import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.MainActivity;
import com.melvetix.xingmanage.ui.MessageActivity;
import com.melvetix.xingmanage.ui.OrderDetailsActivity;
import com.melvetix.xingmanage.ui.SettingActivity;
import com.melvetix.xingmanage.ui.approve.ApproveManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;


public class MainTest extends AppTestBase {

    /**
     * Every list screen here uses the same recycler id, so these helpers work on Main, Completed
     * and Messages alike.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.basic_recycler);
    }

    /**
     * Counts all rows the adapter holds, so it grows with each loaded page, not just the visible
     * rows.
     */
    private static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * Scrolling binds the row only after layout on the main looper, so this waits until a view
     * holder exists for that position before returning its view.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A linear search that compares the field as a string; returns null when no element matches.
     */
    private static JsonObject find(String array, String field, String value) {
        for (JsonElement e : server.state().getAsJsonArray(array)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A load-more that fails while the server lacks the list; then back to the top, so the next one can start. */
    private static void failLoadMore(Activity activity, String array) {
        JsonElement kept = server.state().remove(array);
        row(activity, rows(activity) - 1);
        waitUntil(() -> String.valueOf(toast()).startsWith("请求参数错误"));
        server.state().add(array, kept);
        // Scrolling back to the top lets the next scroll to the bottom count as a new load-more.
        row(activity, 0);
    }

    /**
     * The page number in the last request body the server got for that path.
     */
    private static int sentPage(String path) {
        return server.lastBody(path).get("page").getAsInt();
    }

    /**
     * A null orderId skips the check on the orderId extra.
     */
    private static void assertOpens(Activity from, Class<?> screen, String orderId) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (orderId != null) assertEquals(orderId, intent.getStringExtra("orderId"));
    }

    @Test
    public void mainListsPagesRefreshesAndOpensDetail() {
        login("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        String path = "/order/getTransportOrderList";
        waitUntil(() -> rows(main) == 10);
        JsonObject sent = server.lastBody(path);
        // Main asks with queryType 0 and a page size of 10 rows; the completed list uses queryType
        // 1.
        assertEquals(0, sent.get("queryType").getAsInt());
        assertEquals(10, sent.get("rows").getAsInt());

        View first = row(main, 0);
        JsonObject order = find("orders", "orderId", text(first, R.id.tv_order_id));
        // Main shows only orders whose status is below 9.
        assertTrue(order.get("status").getAsInt() < 9);
        // receiveSendType 1 selects the send label and the issue icon; any other value selects the
        // receive label and the receipt icon.
        boolean send = order.get("receiveSendType").getAsInt() == 1;
        assertEquals(send ? "发料单号：" : "收料单号：", text(first, R.id.tv_order_label));
        TextView status = first.findViewById(R.id.tv_describe);
        String describe = order.get("describe").getAsString();
        assertEquals(describe, status.getText().toString());
        // The status colour comes from ColorUtils' mapping of the describe text.
        assertEquals(Color.parseColor(ColorUtils.getColor(describe)), status.getCurrentTextColor());
        assertEquals(order.get("transportType").getAsString(), text(first, R.id.tv_transport_type));
        assertEquals(order.get("projectName").getAsString(), text(first, R.id.tv_project_name));
        ImageView icon = first.findViewById(R.id.iv_order_type);
        assertEquals(send ? R.drawable.ic_issue : R.drawable.ic_receipt, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // load-more appends the next pages and stops after the last one
        int total = 0;
        // The expected total counts orders that have no arrange field and a status below 9.
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("arrange") && o.get("status").getAsInt() < 9) total++;
        }
        failLoadMore(main, "orders");
        // Each pass loads one page until the pages cover the total; with 23 orders, page 2 expects
        // 20 rows and page 3 expects 23, and the loop stops because 3 × 10 ≥ 23.
        for (int page = 2; (page - 1) * 10 < total; page++) {
            int expected = Math.min(total, page * 10);
            row(main, rows(main) - 1);
            waitUntil(() -> rows(main) == expected);
            assertEquals(page, sentPage(path));
        }
        // A further scroll after the last page sends no request, so the last page sent stays at
        // the rounded-up page count: (23 + 9) / 10 = 3.
        row(main, rows(main) - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals((total + 9) / 10, sentPage(path));

        // pull to refresh (what the ptr handler calls) starts again at page 1
        PtrFrameLayout ptr = main.findViewById(R.id.basic_ptr);
        // onRefresh is called directly instead of simulating a pull gesture.
        main.onRefresh(ptr);
        waitUntil(() -> rows(main) == 10 && sentPage(path) == 1);

        View again = row(main, 0);
        String id = text(again, R.id.tv_order_id);
        again.performClick();
        Intent intent = nextStarted(main);
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("orderId"));
        // The detail intent carries the order's allotId from the server record as well as its id.
        assertEquals(find("orders", "orderId", id).get("allotId").getAsString(), intent.getStringExtra("allotId"));
    }

    @Test
    public void newerVersionShowsForcedUpdateDialog() {
        // A versionCode of 2 with force set makes the server report an update that the app must
        // install.
        JsonObject version = new JsonObject();
        version.addProperty("clientType", 1);
        version.addProperty("versionCode", 2);
        version.addProperty("force", true);
        version.addProperty("description", "修复若干问题");
        version.addProperty("downloadUrl", "/files/xingmanage-2.0.0.apk");
        JsonArray versions = server.state().getAsJsonArray("appVersions");
        versions.add(version);
        // The entry is removed in finally, because the server's state is shared and other tests
        // must see no update.
        try {
            login("manager", "123456");
            MainActivity main = start(MainActivity.class, null);
            waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
            View dialog = latestDialog().getWindow().getDecorView();
            assertEquals("修复若干问题", text(dialog, R.id.basic_dialog_message));
            // A forced update hides the cancel button.
            assertEquals(View.GONE, dialog.findViewById(R.id.basic_dialog_cancel).getVisibility());
            click(dialog, R.id.basic_dialog_ok);
            Intent intent = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The relative downloadUrl is resolved against the server's url and opened with
            // ACTION_VIEW.
            assertEquals(server.url() + "/files/xingmanage-2.0.0.apk", intent.getDataString());
        } finally {
            versions.remove(version);
        }
    }

    @Test
    public void messageMenuBackToastAndExpiredLogin() {
        login("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> rows(main) == 10);
        Toolbar toolbar = main.findViewById(R.id.basic_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_message, 0));
        assertOpens(main, MessageActivity.class, null);

        // A single back press only shows the hint toast and does not finish Main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());

        // Removing the token from the server's sessions makes the next request count as expired.
        // The app then returns to Login, clears the login from ManagerHolder, and removes it from
        // the basic_cache preferences.
        String token = ManagerHolder.getInstance().getLoginInfo().realmGet$token();
        server.state().getAsJsonObject("sessions").remove(token);
        main.onRefresh(main.findViewById(R.id.basic_ptr));
        Intent intent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("登录过期,请重新登录"));
        assertNull(ManagerHolder.getInstance().getLoginInfo());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("basic_cache", 0).contains("login_info"));
    }

    @Test
    public void personalMenuShowsLoginAndOpensEntries() {
        login("manager", "123456");
        JsonObject user = find("users", "loginName", "manager");
        MainActivity main = start(MainActivity.class, null);
        View menu = openPersonalMenu(main);
        assertEquals(user.get("realName").getAsString(), text(menu, R.id.tv_name));
        assertEquals(user.get("mobile").getAsString(), text(menu, R.id.tv_phone));
        assertNotNull(((ImageView) menu.findViewById(R.id.image)).getDrawable());

        // The same menu view is clicked again and again; nextStarted takes each started intent in
        // turn.
        click(menu, R.id.tv_approve_manager);
        assertOpens(main, ApproveManagerActivity.class, null);
        click(menu, R.id.tv_tobe_sgin_receipt);
        Intent sign = nextStarted(main);
        assertEquals(ToBeSignActivity.class.getName(), sign.getComponent().getClassName());
        // The to-be-signed screen gets APP_SCHEME followed by 2 as its appScheme extra.
        assertEquals(AppConstants.APP_SCHEME + "2", sign.getStringExtra("appScheme"));
        assertEquals("已完成", text(menu, R.id.tv_material_report));
        click(menu, R.id.tv_material_report);
        assertOpens(main, CompletedActivity.class, null);
        click(menu, R.id.tv_modify_pwd);
        assertOpens(main, ChangePasswordActivity.class, null);
        click(menu, R.id.tv_setting);
        assertOpens(main, SettingActivity.class, null);
    }

    @Test
    public void completedListsFinishedOrdersAndOpensDetail() {
        login("manager", "123456");
        CompletedActivity completed = start(CompletedActivity.class, null);
        waitUntil(() -> rows(completed) > 0);
        assertEquals(1, server.lastBody("/order/getTransportOrderList").get("queryType").getAsInt());
        // Every loaded row of the completed list must have a server status of 9 or more.
        for (int k = 0; k < rows(completed); k++) {
            String id = text(row(completed, k), R.id.tv_order_id);
            assertTrue(id, find("orders", "orderId", id).get("status").getAsInt() >= 9);
        }
        View first = row(completed, 0);
        String id = text(first, R.id.tv_order_id);
        first.performClick();
        assertOpens(completed, OrderDetailsActivity.class, id);
    }

    @Test
    public void messagesMarkUnreadReadAndOpenTheirOrder() {
        // Message 12 is set unread on the server, and the expected markRead ids are the unread
        // ones among the first ten messages in server order, comma-joined.
        find("messages", "msgId", "12").addProperty("isRead", 0);
        StringBuilder unread = new StringBuilder();
        JsonArray all = server.state().getAsJsonArray("messages");
        for (int k = 0; k < 10; k++) {
            JsonObject m = all.get(k).getAsJsonObject();
            if (m.get("isRead").getAsInt() == 0) unread.append(unread.length() > 0 ? "," : "").append(m.get("msgId").getAsString());
        }
        boolean secondRead = all.get(1).getAsJsonObject().get("isRead").getAsInt() == 1;
        JsonObject third = all.get(2).getAsJsonObject();
        // Without targetParam the third message opens nothing when clicked; the value is put back
        // afterwards.
        JsonElement target = third.remove("targetParam");
        login("manager", "123456");
        MessageActivity messages = start(MessageActivity.class, null);
        // Waits for ten rows and for a markRead request carrying exactly the expected ids.
        waitUntil(() -> rows(messages) == 10 && server.lastBody("/message/markRead") != null
                && unread.toString().equals(server.lastBody("/message/markRead").get("msgIds").getAsString()));
        assertEquals(1, find("messages", "msgId", "12").get("isRead").getAsInt());
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.unread_dot).getVisibility());
        assertEquals(secondRead ? View.GONE : View.VISIBLE, row(messages, 1).findViewById(R.id.unread_dot).getVisibility());

        row(messages, 0).performClick();
        assertOpens(messages, OrderDetailsActivity.class, "FL101");
        row(messages, 2).performClick();
        assertNull(shadowOf(messages).getNextStartedActivity());
        third.add("targetParam", target);

        // After the failed load-more, scrolling to row 9 loads page 2, and the list reaches 12
        // rows in total.
        failLoadMore(messages, "messages");
        row(messages, 9);
        waitUntil(() -> rows(messages) == 12);
        assertEquals(2, sentPage("/message/getMessageList"));

        // The action button on the second row sends updateReadStatus for message 11 and reloads
        // the list from page 1.
        click(row(messages, 1), R.id.action_button);
        waitUntil(() -> rows(messages) == 10 && sentPage("/message/getMessageList") == 1);
        assertEquals("11", server.lastBody("/message/updateReadStatus").get("msgIds").getAsString());
    }
}
