/*
 * Tests the order-arrange screen through its steps, using server orders AR100 to AR104 and an
 * unknown AR999: photo upload through the picker, a camera shot that arrives after the screen is
 * recreated, weighing and materials leading to confirmation, and the damage steps. Each order
 * opens in a different step, and the tests check the status text, the submit button's label and
 * the body the server last received. The open helper builds the intent with an allotId of AL
 * followed by the order id and waits until the order's detail has loaded.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.library.basic.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.melvetix.xingmanage.ui.AllotTidyActivity;
import com.melvetix.xingmanage.ui.OrderArrangeActivity;
import com.melvetix.xingmanage.ui.OrderDetailsActivity;
import com.melvetix.xingmanage.ui.PoundInfoActivity;
import com.melvetix.xingmanage.ui.edit.EditIssueActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class OrderArrangeTest extends AppTestBase {

    /**
     * The shown order id appears only once the detail answer has arrived, so callers can read the
     * screen safely afterwards.
     */
    private static OrderArrangeActivity open(String orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("allotId", "AL" + orderId);
        OrderArrangeActivity activity = start(OrderArrangeActivity.class, intent);
        waitUntil(() -> text(activity, R.id.tv_order_id).equals(orderId));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void photosUploadedStartTheTidyAndAllotInfoOpens() throws Exception {
        login("manager", "123456");
        OrderArrangeActivity activity = open("AR100");
        // AR100 has not started its tidy; starting needs photos, and that check is made on the
        // screen.
        assertEquals("待开始整理", text(activity, R.id.tv_status));
        assertEquals("开始整理", text(activity, R.id.btn_submit));
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("请上传图片", toast());

        // The cached token must exist before it is saved aside and swapped out below.
        waitUntil(() -> CacheUtils.getToken(activity) != null);
        click(activity.getWindow().getDecorView(), R.id.add_image);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 233 is the request code the screen uses for the picker.
        assertEquals(233, pick.requestCode);
        // Two small files in DCIM on the external storage give the picker something to list.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File first = new File(dir, "tidy1.jpg"), second = new File(dir, "tidy2.jpg");
        dir.mkdirs();
        for (File photo : new File[]{first, second}) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
        }
        // An upload the server refuses ends its loading dialog too.
        String token = CacheUtils.getToken(activity);
        // An unknown token makes the server refuse the upload; the test waits for the failure
        // toast and checks that no loading dialog is left showing before the real token is
        // restored.
        CacheUtils.saveToken(activity, "no-such-token");
        pickInPicker(activity, pick.intent, second.getPath());
        waitUntil(() -> "图片上传失败,请重新上传".equals(toast()));
        assertTrue(latestDialog() == null || !latestDialog().isShowing());
        CacheUtils.saveToken(activity, token);
        click(activity.getWindow().getDecorView(), R.id.add_image);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        pickInPicker(activity, pick.intent, first.getPath());
        RecyclerView images = activity.findViewById(R.id.rv_images);
        // Waits until the image list holds three items.
        waitUntil(() -> images.getAdapter().getItemCount() == 3);

        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        waitUntil(() -> text(activity, R.id.tv_status).equals("整理中"));
        assertEquals("确认整理完毕", text(activity, R.id.btn_submit));
        JsonObject sent = server.lastBody("/order/allotTidyType");
        // Starting the tidy sends tidyType 20 and two image urls; each url's last path segment
        // must be a key in the server's uploads.
        assertEquals(20, sent.get("tidyType").getAsInt());
        String[] urls = sent.get("tidyImg").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(server.state().getAsJsonObject("uploads").has(url.substring(url.lastIndexOf('/') + 1)));
        }

        click(activity.getWindow().getDecorView(), R.id.btn_allot_tidy);
        Intent next = nextStarted(activity);
        assertEquals(AllotTidyActivity.class.getName(), next.getComponent().getClassName());
        AllotTidyActivity tidy = start(AllotTidyActivity.class, next);
        waitUntil(() -> text(tidy, R.id.tv_operator).equals("整理人：赵整理"));
        // The time is shown as yyyy-MM-dd HH:mm:ss after its label.
        assertTrue(text(tidy, R.id.tv_time).matches("时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void cameraPhotoTakenWhileTheScreenIsMadeAnewIsUploaded() throws Exception {
        login("manager", "123456");
        Intent intent = new Intent().putExtra("orderId", "AR101").putExtra("allotId", "ALAR101");
        // The controller is kept so the same screen can be recreated below.
        ActivityController<OrderArrangeActivity> controller = controller(OrderArrangeActivity.class, intent);
        OrderArrangeActivity activity = controller.get();
        waitUntil(() -> CacheUtils.getToken(activity) != null && text(activity, R.id.tv_status).equals("整理中"));
        // With storage denied, the add-image click asks for permission; the grant is then handed
        // straight to onRequestPermissionsResult with request code 234, and the screen starts the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.getWindow().getDecorView(), R.id.add_image);
        activity.onRequestPermissionsResult(234, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the shot under the output uri's last path segment in the app's Pictures
        // directory, where the camera would put it.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment()))) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The result goes to the recreated instance, and two items appear, so the shot's target
        // survives recreation.
        OrderArrangeActivity again = controller.recreate().get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
        RecyclerView images = again.findViewById(R.id.rv_images);
        waitUntil(() -> images.getAdapter().getItemCount() == 2);
    }

    @Test
    public void weighingAndMaterialsConfirmTheDocuments() {
        login("manager", "123456");
        OrderArrangeActivity activity = open("AR104");
        // AR104 is waiting for its documents.
        assertEquals("待录入单据", text(activity, R.id.tv_status));

        click(activity.getWindow().getDecorView(), R.id.btn_pound_info);
        Intent next = nextStarted(activity);
        assertEquals(PoundInfoActivity.class.getName(), next.getComponent().getClassName());
        PoundInfoActivity pound = start(PoundInfoActivity.class, next);
        RecyclerView rows = pound.findViewById(R.id.recycler);
        // Waits until the single row is laid out, so getChildAt(0) exists.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        click(rows.getChildAt(0), R.id.item_layout);
        click(pound.getWindow().getDecorView(), R.id.btn_pound);
        // Choosing the weighing record fills gross 21.4 and empty 10.9 back on the arrange screen.
        waitUntil(() -> text(activity, R.id.et_rent_gross_pound).equals("21.4"));
        assertEquals("10.9", text(activity, R.id.et_rent_empty_pound));

        Toolbar toolbar = activity.findViewById(R.id.basic_toolbar);
        // Entering materials before they have been edited is refused with a toast.
        toolbar.getMenu().performIdentifierAction(R.id.input_materials, 0);
        assertEquals("请编辑物资规格、数量", toast());

        click(activity.getWindow().getDecorView(), R.id.btn_edit_issue);
        next = nextStarted(activity);
        assertEquals(EditIssueActivity.class.getName(), next.getComponent().getClassName());
        EditIssueActivity edit = start(EditIssueActivity.class, next);
        RecyclerView groups = edit.findViewById(R.id.sortRecycler);
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        click(edit.getWindow().getDecorView(), R.id.tv_save);
        // Saving the edit hides the edit hint on the arrange screen, which unlocks the materials
        // action.
        waitUntil(() -> activity.findViewById(R.id.layout_edit_hint).getVisibility() == View.GONE);

        toolbar.getMenu().performIdentifierAction(R.id.input_materials, 0);
        waitUntil(() -> latestDialog() != null);
        // The dialog's OK button belongs to the basic library, so its R class is named in full.
        click(latestDialog().getWindow().getDecorView(), com.belvalin.android.library.basic.R.id.basic_dialog_ok);
        waitUntil(() -> text(activity, R.id.tv_status).equals("待刷漆"));
        // The confirm body carries the gross weight, the scale id and the two material items.
        JsonObject sent = server.lastBody("/order/confirmOrder");
        assertEquals("21.4", sent.get("rentGrossPound").getAsString());
        assertEquals("S20240522001", sent.get("scaleId").getAsString());
        assertEquals(2, sent.getAsJsonArray("materialItems").size());
        assertEquals("确认刷漆完毕", text(activity, R.id.btn_submit));

        // At the painting step, submitting opens the order's details for AR104 and finishes the
        // arrange screen.
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        next = nextStarted(activity);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AR104", next.getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void damageStepsShowTheirViews() throws InterruptedException {
        login("manager", "123456");
        // AR103 shows its remark and two images but no confirm layout.
        OrderArrangeActivity checking = open("AR103");
        assertEquals("两根钢管弯曲", text(checking, R.id.et_remark));
        assertEquals(2, ((RecyclerView) checking.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertEquals(View.GONE, checking.findViewById(R.id.layout_confirm).getVisibility());

        OrderArrangeActivity damage = open("AR102");
        assertEquals(View.VISIBLE, damage.findViewById(R.id.layout_confirm).getVisibility());
        // Confirming damage without images is refused on the screen; the damage_info menu item
        // then sends tidyType 50 and moves the status on.
        click(damage.getWindow().getDecorView(), R.id.btn_damage_confirm);
        assertEquals("请上传图片", toast());
        ((Toolbar) damage.findViewById(R.id.basic_toolbar)).getMenu().performIdentifierAction(R.id.damage_info, 0);
        waitUntil(() -> text(damage, R.id.tv_status).equals("损坏物资确认中"));
        assertEquals(50, server.lastBody("/order/allotTidyType").get("tidyType").getAsInt());

        // A detail that fails to load is shown once, not asked for again and again.
        int toasts = ShadowToast.shownToastCount();
        start(OrderArrangeActivity.class, new Intent().putExtra("orderId", "AR999"));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
