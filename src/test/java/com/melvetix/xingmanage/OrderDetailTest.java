/*
 * Drives the order detail screen under Robolectric against a scripted backend whose state the
 * tests read back. Each test logs in, opens an order through detail, presses buttons, menu items
 * or dialog buttons, and checks both the rendered text and the order status kept in server state.
 * Screen text comes from screen, which lays the window out at a fixed 1080×20000 size and joins
 * the text of every visible TextView with '|', so an expected string such as "A|B|" means adjacent
 * visible texts in view-tree order. Flows across screens go through intents taken with nextStarted
 * and started explicitly, so what a later screen hands back is checked on the detail activity that
 * opened it.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvetix.common.entity.original.SignFilesResults;
import com.melvetix.common.ui.H5Activity;
import com.melvetix.common.ui.PdfWebviewActivity;
import com.king.zxing.CaptureHelper;
import com.melvetix.xingmanage.ui.OrderDetailsActivity;
import com.melvetix.xingmanage.ui.PoundInfoActivity;
import com.melvetix.xingmanage.ui.edit.EditIssueActivity;
import com.melvetix.xingmanage.ui.edit.ScanCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Order detail, weighings, material editing, barcode scanning. */
public class OrderDetailTest extends AppTestBase {

    @Test
    public void detailShowsTheOrderAndStartsLoading() {
        login("manager", "123456");
        OrderDetailsActivity a = detail("FL101");
        String s = screen(a);
        // Each fragment must occur in the joined text; a fragment with inner separators, such as
        // the three amounts, needs those texts to be adjacent visible TextViews in exactly that
        // order.
        for (String part : new String[]{"发料单号：FL101", "交易日期：2024-05-20", "请轻装轻卸", "150.00|800.00|50.00",
                "钢管|钢管Φ48×3.0×6m|100|根|", "合计|钢管|600.0|米|", "维修费|钢管维修|校直|5|根|", "司机名称：张师傅", "待装车"})
            assertTrue(part + " in " + s, s.contains(part));
        AMap map = ((MapView) a.findViewById(R.id.MapView)).getMap();
        // The route is drawn after the screen appears, so the markers are read only once exactly
        // one polyline exists.
        waitUntil(() -> map.getPolylines().size() == 1);
        // Marker order matters: index 0 and index 1 are told apart by latitude, to a tolerance of
        // 1e-6.
        assertEquals(32.0603, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(31.9522, map.getMarkers().get(1).getPosition().latitude, 1e-6);
        assertEquals(26, map.getPolylines().get(0).getPoints().size());
        // Kept so that the check after the status change can show the redraw added no extra
        // markers.
        int markers = map.getMarkers().size();

        TextView button = a.findViewById(R.id.button);
        assertEquals("开始装车", button.getText().toString());
        // Starting loading moves the order to status 3 on the server and reveals the edit area.
        button.performClick();
        waitUntil(() -> a.findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
        assertEquals(3, status("FL101"));
        // The refresh draws the map anew, and the material lists keep one divider as rows are bound again.
        assertEquals(markers, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        assertEquals(26, map.getPolylines().get(0).getPoints().size());
        RecyclerView materials = a.findViewById(R.id.recycler);
        // Forces every row to bind again, so a divider added on each bind would show up as a count
        // above 1.
        materials.getAdapter().notifyDataSetChanged();
        List<View> inner = views(a, R.id.recycler_view);
        assertFalse(inner.isEmpty());
        assertEquals(1, materials.getItemDecorationCount());
        for (View v : inner) assertEquals(1, ((RecyclerView) v).getItemDecorationCount());
        assertEquals(View.GONE, button.getVisibility());
        // Confirming before any material has been edited is refused with a toast.
        menu(a).performIdentifierAction(R.id.menu_confirm, 0);
        assertEquals("请编辑物资规格、数量", toast());
    }

    /** One order per state binder: its button moves the order and the screen redraws. */
    @Test
    public void eachStateOffersItsActionAndRedraws() {
        login("manager", "123456");
        // Each row holds the order id, the button text before the click, the server status
        // expected after it, and the button text after it, or null where only the status is
        // checked.
        String[][] cases = {{"FL201", "司机已到达", "2", "开始装车"}, {"SL201", "司机已到达", "6", "开始卸车"},
                {"SL301", "司机已出发", "2", "司机已到达"}, {"SL101", "开始卸车", "7", null}};
        OrderDetailsActivity a = null;
        for (String[] c : cases) {
            a = detail(c[0]);
            TextView button = a.findViewById(R.id.button);
            assertEquals(c[0], c[1], button.getText().toString());
            // For SL orders the full-weight field starts with TYPE_NULL input, so it cannot be
            // typed into before the click.
            if (c[0].startsWith("SL"))
                assertEquals(InputType.TYPE_NULL, ((EditText) a.findViewById(R.id.tv_weight_lease_full)).getInputType());
            button.performClick();
            // The wait needs both the server status and a redrawn button, either hidden or
            // carrying new text, because the status can change before the screen does.
            waitUntil(() -> status(c[0]) == Integer.parseInt(c[2])
                    && (button.getVisibility() == View.GONE || !c[1].contentEquals(button.getText())));
            if (c[3] != null) assertEquals(c[0], c[3], button.getText().toString());
        }
        // Here a still holds the last case, SL101 at status 7: the button is gone, the weight
        // field takes input and the confirm menu item exists.
        assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
        assertTrue(((EditText) a.findViewById(R.id.tv_weight_lease_full)).getInputType() != InputType.TYPE_NULL);
        assertTrue(menu(a).findItem(R.id.menu_confirm) != null);

        assertTrue(screen(detail("SL102")).contains("我方毛重|25.6|我方皮重|11.2|"));
        // FL105 shows neither a button nor any toolbar menu item.
        a = detail("FL105");
        assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
        assertEquals(0, menu(a).size());
        // FL106 offers only viewing and shows both evaluations.
        a = detail("FL106");
        assertTrue(menu(a).findItem(R.id.menu_look) != null);
        assertTrue(screen(a).contains("租赁站评价：客户配合良好|客户评价：送货及时"));
        assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void signingLookingAndEvaluating() {
        login("manager", "123456");
        OrderDetailsActivity a = detail("FL104");
        // For FL104 the button opens the H5 signing page, whose url carries the order's flow id.
        click(root(a), R.id.button);
        Intent h5 = nextStarted(a);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(server.url() + "/sign/page?flowId=F104", h5.getStringExtra("url"));
        H5Activity page = start(H5Activity.class, h5);
        WebView web = page.findViewById(R.id.webview);
        // Simulates the signing page navigating to the app's callback url; the detail activity
        // that is still open must then redraw, and the server must hold status 5.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "com.melvetix.xingmanage://sign?flowId=F104");
        waitUntil(() -> screen(a).contains("运输中"));
        assertEquals(5, status("FL104"));

        OrderDetailsActivity b = detail("SL103");
        // The view item opens the PDF viewer with the order's sign files passed as a parcelable
        // extra.
        menu(b).performIdentifierAction(R.id.menu_look, 0);
        Intent pdf = nextStarted(b);
        assertEquals(PdfWebviewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("SL103.pdf", pdf.<SignFilesResults>getParcelableExtra("signFiles").fileName);
        TextView button = b.findViewById(R.id.button);
        // The first click moves SL103 to status 9, and the button then offers evaluation.
        button.performClick();
        waitUntil(() -> "评价单据".contentEquals(button.getText()));
        assertEquals(9, status("SL103"));
        button.performClick();
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        View dialog = latestDialog().getWindow().getDecorView();
        // Submitting the evaluation dialog with no content is refused with a toast and the dialog
        // stays open.
        click(dialog, R.id.btn_submit);
        assertEquals("请填写评价内容", toast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("装卸规范");
        click(dialog, R.id.btn_submit);
        // After submitting, the evaluation shows on the screen, the button hides and the status
        // becomes 10.
        waitUntil(() -> screen(b).contains("租赁站评价：装卸规范"));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(10, status("SL103"));

        OrderDetailsActivity c = detail("SL204");
        click(root(c), R.id.button);
        // SL204 has no electronic signing started, so a confirm dialog says so, and pressing OK
        // still moves the order to status 9.
        assertTrue(answer(R.id.basic_dialog_ok).contains("尚未发起电子单据签署"));
        waitUntil(() -> status("SL204") == 9);
    }

    @Test
    public void weighingComesBackAndGoesWithTheConfirmation() {
        login("manager", "123456");
        OrderDetailsActivity a = detail("FL102");
        click(root(a), R.id.btn_pound);
        Intent in = nextStarted(a);
        // The weighing screen is opened with the order's truck number.
        assertEquals("苏A12345", in.getStringExtra("truckNo"));
        PoundInfoActivity p = start(PoundInfoActivity.class, in);
        // Only some weighings are listed: the 32500 kg record appears and the 28000 kg record does
        // not.
        waitUntil(() -> screen(p).contains("32500千克"));
        assertFalse(screen(p).contains("28000千克"));
        click(root(p), R.id.btn_pound);
        // Confirming with nothing selected is refused with a toast.
        assertEquals("请选择磅重", toast());
        // Selection is single: ticking the second row unticks the first, so the first is ticked
        // again before confirming.
        views(p, R.id.item_layout).get(0).performClick();
        views(p, R.id.item_layout).get(1).performClick();
        assertFalse(((CheckBox) views(p, R.id.check_box).get(0)).isChecked());
        views(p, R.id.item_layout).get(0).performClick();
        click(root(p), R.id.btn_pound);
        assertTrue(p.isFinishing());
        // The chosen weighing fills the detail fields in tonnes, so 32500 kg becomes 32500 / 1000
        // = 32.5.
        assertEquals("32.5", text(a, R.id.tv_weight_lease_full));
        assertEquals("12.5", text(a, R.id.tv_weight_empty_lease));

        click(root(a), R.id.btn_edit);
        EditIssueActivity e = start(EditIssueActivity.class, nextStarted(a));
        waitUntil(() -> screen(e).contains("钢管Φ48×3.0×6m"));
        // The materials are saved without changes, which lets the confirmation go ahead.
        click(root(e), R.id.tv_save);
        menu(a).performIdentifierAction(R.id.menu_confirm, 0);
        answer(R.id.basic_dialog_ok);
        waitUntil(() -> "单据确认完毕".contentEquals(((TextView) a.findViewById(R.id.button)).getText()));
        // The confirm request carries the chosen weighing's scaleId, the gross weight as the
        // string "32.5" and both material items.
        JsonObject body = server.lastBody("/order/confirmOrder");
        assertEquals("S20240520001", body.get("scaleId").getAsString());
        assertEquals("32.5", body.get("rentGrossPound").getAsString());
        assertEquals(2, body.getAsJsonArray("materialItems").size());

        // A truck with no weighings shows the empty-state view.
        PoundInfoActivity none = start(PoundInfoActivity.class, new Intent().putExtra("truckNo", "苏A00000").putExtra("transDate", "2024-05-20"));
        waitUntil(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editingKeepsAmountsPerOrderAndAsksBeforeLeaving() {
        login("manager", "123456");
        OrderDetailsActivity a = detail("SL203");
        click(root(a), R.id.btn_edit);
        Intent in = nextStarted(a);
        EditIssueActivity e = start(EditIssueActivity.class, in);
        waitUntil(() -> screen(e).contains("Φ60立杆1.0m"));
        // The edit screen lists the categories, the specs, the unit and each row's amount, with 80
        // on the first row.
        assertTrue(screen(e).contains("立杆|横杆|Φ60立杆|Φ48立杆|单位：根|Φ60立杆1.0m|80|Φ60立杆2.0m|"));
        // This order's edit screen has no toolbar items, so there is no scanning entry.
        assertEquals(0, menu(e).size());
        ((EditText) views(e, R.id.et_amount).get(1)).setText("5");
        // Going back with an unsaved change asks first; cancel closes the page and leaves the
        // detail unchanged.
        e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("您有数据尚未保存，是否直接离开这页面", answer(R.id.basic_dialog_cancel));
        assertTrue(e.isFinishing());
        assertFalse(screen(a).contains("Φ60立杆2.0m"));

        // Reopening with the same intent shows the stored amounts, not the discarded 5.
        EditIssueActivity e2 = start(EditIssueActivity.class, in);
        waitUntil(() -> screen(e2).contains("Φ60立杆2.0m|"));
        ((EditText) views(e2, R.id.et_amount).get(1)).setText("5");
        e2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // OK in the same dialog keeps the edit, and the detail then lists 5 for the second spec.
        answer(R.id.basic_dialog_ok);
        assertTrue(screen(a).contains("Φ60立杆1.0m|80|根|Φ60立杆2.0m|5|根|横杆|横杆0.9m|120|"));
        // A third opening shows 5 again, so edited amounts are kept for this order.
        EditIssueActivity e3 = start(EditIssueActivity.class, in);
        assertTrue(screen(e3).contains("Φ60立杆2.0m|5|"));

        menu(a).performIdentifierAction(R.id.menu_confirm, 0);
        // Confirmation needs the empty-truck weight first.
        assertEquals("请输入空车磅重", toast());
        type(a, R.id.tv_weight_empty_lease, "11");
        type(a, R.id.tv_weight_lease_full, "25");
        menu(a).performIdentifierAction(R.id.menu_confirm, 0);
        answer(R.id.basic_dialog_ok);
        // With both weights typed, confirming moves SL203 to status 8.
        waitUntil(() -> status("SL203") == 8);
        // The edited item goes out with its amount as the string "5".
        assertTrue(server.lastBody("/order/confirmOrder").toString().contains("\"210102\",\"materialName\":\"Φ60立杆2.0m\",\"totalAmt\":\"5\""));

        // Opened with no transport details: the materials still load.
        EditIssueActivity bare = start(EditIssueActivity.class, new Intent().putExtra("orderId", "FL205").putExtra("markType", "1"));
        waitUntil(() -> screen(bare).contains("钢管Φ48×3.0×6m"));
    }

    @Test
    public void scannedCodesAreListedAndGoWithTheConfirmation() throws Exception {
        login("manager", "123456");
        OrderDetailsActivity a = detail("FL203");
        click(root(a), R.id.btn_edit);
        EditIssueActivity e = start(EditIssueActivity.class, nextStarted(a));
        waitUntil(() -> screen(e).contains("钢管Φ48×3.0×6m"));
        // The camera permission is denied when scanning is requested and granted afterwards; the
        // result is then delivered with request code 100, and the scan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        menu(e).performIdentifierAction(R.id.menu_code, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        e.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent in = nextStarted(e);
        // The scan screen receives the order's markType "1".
        assertEquals("1", in.getStringExtra("markType"));
        ScanCodeActivity sc = start(ScanCodeActivity.class, in);
        scan(sc, "BC1001");
        waitUntil(() -> screen(sc).contains("BC1001"));
        scan(sc, "BC2001");
        // BC2001 is refused with a toast saying that traditional and disc-buckle materials cannot
        // share one order, because BC1001 is already listed.
        waitUntil(() -> "传统材料与盘扣材料不可录入在同一张单据内".equals(toast()));
        // Scanning a code that is already listed opens a dialog, and confirming it removes that
        // code.
        scan(sc, "BC1001");
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        assertFalse(screen(sc).contains("BC1001"));
        scan(sc, "BC1002");
        waitUntil(() -> screen(sc).contains("BC1002"));
        scan(sc, "BC1003");
        // Listed rows run newest first, each with name, code and amount with unit.
        waitUntil(() -> screen(sc).contains("顶托|BC1003|40个|直角扣件|BC1002|100套|"));
        RecyclerView records = sc.findViewById(R.id.recycler);
        // Rows are bound again and laid out, then each SwipeLayout row is checked through its
        // private listener list to hold exactly one listener, so rebinding adds none.
        records.getAdapter().notifyDataSetChanged();
        shown(sc);
        Field listeners = SwipeLayout.class.getDeclaredField("mSwipeListeners");
        listeners.setAccessible(true);
        assertEquals(2, records.getChildCount());
        for (int k = 0; k < records.getChildCount(); k++)
            assertEquals(1, ((List<?>) listeners.get(records.getChildAt(k))).size());
        click(root(sc), R.id.btn_save);
        // Tapping the second material row shows the scanned amount 100 for that item.
        views(e, R.id.ll_item).get(1).performClick();
        assertTrue(screen(e).contains("直角扣件|100|"));

        click(root(e), R.id.tv_save);
        // Saving groups the scanned materials by category on the detail screen, with amounts and
        // units.
        assertTrue(screen(a).contains("扣件|直角扣件|100|套|顶托|顶托|40|个|"));
        menu(a).performIdentifierAction(R.id.menu_confirm, 0);
        answer(R.id.basic_dialog_ok);
        waitUntil(() -> status("FL203") == 4);
        // Codes are sent comma-joined in list order, newest first.
        assertEquals("BC1003,BC1002", server.lastBody("/order/confirmOrder").get("barCodes").getAsString());
        waitUntil(() -> screen(a).contains("单据确认中"));
        // After confirming, both cached entries for this order, the scanned codes and the edited
        // materials, are cleared.
        assertEquals(null, CacheUtils.getString(a, "barcodeFL203"));
        assertEquals(null, CacheUtils.getString(a, "FL203"));
    }

    // ---------------------------------------------------------------- helpers

    private static OrderDetailsActivity detail(String orderId) {
        // Returns only once the order number field ends with the id, so callers see loaded data
        // and not an empty layout.
        OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent().putExtra("orderId", orderId));
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_add_number)).getText().toString().endsWith(orderId));
        return a;
    }

    private static int status(String orderId) {
        // Scans the orders in server state in order and returns the first match; an unknown id
        // fails the test with that id.
        for (JsonElement e : server.state().getAsJsonArray("orders"))
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject().get("status").getAsInt();
        throw new AssertionError(orderId);
    }

    /** Presses a button of the confirm dialog now showing and returns its text. */
    private static String answer(int button) {
        // Waits for the dialog, then reads its message before clicking, because clicking may
        // dismiss it.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        View d = latestDialog().getWindow().getDecorView();
        String text = ((TextView) d.findViewById(R.id.basic_dialog_message)).getText().toString();
        click(d, button);
        // Runs the main-thread work posted by the click, so callers see its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** The camera decodes a code (capture helper reached by reflection). */
    private static void scan(ScanCodeActivity sc, String code) throws Exception {
        // Lets a second of main-looper time pass before the decode, then calls the private capture
        // helper as if the camera had read the code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field f = ScanCodeActivity.class.getDeclaredField("captureManager");
        f.setAccessible(true);
        ((CaptureHelper) f.get(sc)).decoded(code);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Menu items are those inflated into the toolbar with id basic_toolbar, so a screen with
     * nothing inflated there has size 0.
     */
    private static Menu menu(Activity a) {
        return ((Toolbar) a.findViewById(R.id.basic_toolbar)).getMenu();
    }

    /** The shown views, after a layout pass. */
    private static List<View> shown(Activity a) {
        View root = root(a);
        // A fixed 1080 px width and a 20000 px height let lists lay out many rows, since a
        // RecyclerView creates children only for the space it is given.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<View> all = new ArrayList<>();
        collect(root, all);
        return all;
    }

    private static void collect(View v, List<View> all) {
        // A view that is not VISIBLE is skipped together with all its descendants, so text inside
        // hidden containers never reaches screen or views.
        if (v.getVisibility() != View.VISIBLE) return;
        all.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    private static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Subclasses such as EditText and CheckBox count as TextView; texts "A" and "B" give
        // "A|B|".
        for (View v : shown(a)) if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        return sb.toString();
    }

    private static List<View> views(Activity a, int id) {
        List<View> found = new ArrayList<>();
        // Matches by id across the visible tree, so list rows sharing an id come back in layout
        // order.
        for (View v : shown(a)) if (v.getId() == id) found.add(v);
        return found;
    }
}
