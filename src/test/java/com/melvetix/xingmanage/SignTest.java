/*
 * Robolectric tests of the e-sign flow, run against the stub server whose state and last request
 * bodies they read. The first test opens a sign page from the to-be-signed list and checks that
 * the sign callback refreshes both the list and an open order detail. The second covers the H5
 * screen: a face-auth deep link, the Back key and the server's sign link. The third shows a signed
 * PDF through DownloadManager, using runDownloads to do the download service's work. The helpers
 * with and follow build launch intents and hand a URL to the installed WebViewClient.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.android.library.basic.core.manager.BusManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvetix.common.AppConstants;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.entity.original.SignFilesResults;
import com.melvetix.common.ui.H5Activity;
import com.melvetix.common.ui.PdfWebviewActivity;
import com.melvetix.common.ui.ToBeSignActivity;
import com.melvetix.xingmanage.ui.OrderDetailsActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class SignTest extends AppTestBase {

    /**
     * Builds an explicit intent for type on the Robolectric application context, carrying one
     * string extra.
     */
    private static Intent with(Class<?> type, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    private static WebView web(Activity h5) {
        return h5.findViewById(R.id.webview);
    }

    /** What the WebView does with a link the page opens. */
    private static boolean follow(Activity h5, String url) {
        // Asks the client the activity installed whether it takes the URL itself. True means the
        // engine does not load it, though the client may load it into the same WebView, as the
        // first test expects.
        return shadowOf(web(h5)).getWebViewClient().shouldOverrideUrlLoading(web(h5), url);
    }

    @Test
    public void listSignOpensPageAndSignCallbackRefreshesListAndDetail() {
        login("manager", "123456");
        // Order ids of the flows with signStatus "1", in server order. The list must show exactly
        // this many rows, with the first id in row 0.
        List<String> waiting = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("signFlows"))
            if ("1".equals(e.getAsJsonObject().get("signStatus").getAsString()))
                waiting.add(e.getAsJsonObject().get("orderId").getAsString());
        ToBeSignActivity list = start(ToBeSignActivity.class, with(ToBeSignActivity.class, "appScheme", AppConstants.APP_SCHEME + "2"));
        RecyclerView recycler = list.findViewById(R.id.basic_recycler);
        // Also waits for a laid-out child, because getChildAt(0) gives null until the adapter's
        // rows are attached.
        waitUntil(() -> recycler.getAdapter().getItemCount() == waiting.size() && recycler.getChildCount() > 0);
        View row = recycler.getChildAt(0);
        assertEquals(waiting.get(0), ((TextView) row.findViewById(R.id.tv_document_no)).getText().toString());
        click(row, R.id.btn_tobe_sign);
        Intent intent = nextStarted(list);
        JsonObject body = server.lastBody("/eSign/getSignUrl");
        // The extra is AppConstants.APP_SCHEME plus "2", and the request body must carry that same
        // value.
        assertEquals("xingapp2", body.get("appScheme").getAsString());
        // Builds the expected page URL from the signFlowId the app sent, so the test does not
        // depend on which flow row 0 holds.
        String page = server.url() + "/sign/page?flowId=" + body.get("signFlowId").getAsString();
        assertEquals(page, intent.getStringExtra("url"));

        // an open detail whose order already stands where signing moves it (the server state stays as it was)
        JsonObject found = null;
        // Keeps the last order with no arrange field whose status already equals the post-sign
        // status: 5 when receiveSendType is 1, otherwise 9. For example, receiveSendType 2 with
        // status 9 matches. The seed data must hold such an order.
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("arrange") && o.get("status").getAsInt() == (o.get("receiveSendType").getAsInt() == 1 ? 5 : 9))
                found = o;
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        JsonObject order = found;
        OrderDetailsActivity detail = start(OrderDetailsActivity.class, with(OrderDetailsActivity.class, "orderId", order.get("orderId").getAsString()));
        TextView number = detail.findViewById(R.id.tv_add_number);
        // The number view ends with the order id only after the detail has loaded from the server.
        waitUntil(() -> number.getText().toString().endsWith(order.get("orderId").getAsString()));
        H5Activity h5 = start(H5Activity.class, intent);
        assertEquals(page, shadowOf(web(h5)).getLastLoadedUrl());
        // A sign page for another flow. The client takes it and loads it into the same WebView,
        // and the page stays open.
        String link = server.url() + "/sign/page?flowId=F106";
        assertTrue(follow(h5, link));
        assertEquals(link, shadowOf(web(h5)).getLastLoadedUrl());
        assertFalse(h5.isFinishing());

        // Kept so that the identity check below can detect a new queryMySign request, which is the
        // list refreshing.
        JsonObject query = server.lastBody("/eSign/queryMySign");
        // The signCallback link finishes the H5 screen.
        assertTrue(follow(h5, "js://signCallback"));
        assertTrue(h5.isFinishing());
        // Waits for both effects of the callback: the list queries again, and the open detail
        // sends updateOrderStatus for its own order.
        waitUntil(() -> server.lastBody("/eSign/queryMySign") != query && server.lastBody("/order/updateOrderStatus") != null
                && order.get("orderId").getAsString().equals(server.lastBody("/order/updateOrderStatus").get("orderId").getAsString()));
        // The detail re-sends the status its order already has, because the lookup above only
        // picked that order and left the server state unchanged.
        assertEquals(order.get("status").getAsString(), server.lastBody("/order/updateOrderStatus").get("orderStatus").getAsString());
    }

    /**
     * Otto subscriber that counts each SignStatusEvent posted while it is registered.
     */
    public static class SignEvents {
        int count;

        @Subscribe
        public void on(SignStatusEvent event) {
            count++;
        }
    }

    @Test
    public void faceAuthDeepLinkLoadsDecodedAddressBackWalksHistoryAndServersSignLinkCloses() throws Exception {
        String page = server.url() + "/sign/page?flowId=F106";
        // The url extra is padded with spaces, and the load below expects the trimmed URL.
        H5Activity h5 = start(H5Activity.class, with(H5Activity.class, "url", " " + page + " "));
        assertEquals(page, shadowOf(web(h5)).getLastLoadedUrl());

        String realname = page + "&step=face";
        // realnameUrl carries the page URL-encoded. The client takes the link, and the intent it
        // starts resolves to H5Activity, which loads the decoded address.
        assertTrue(follow(h5, "com.melvetix.xingmanage://faceauth?realnameUrl=" + URLEncoder.encode(realname, "utf-8")));
        Intent deepLink = nextStarted(h5);
        assertEquals(H5Activity.class.getName(),
                h5.getPackageManager().resolveActivity(deepLink, 0).activityInfo.name);
        H5Activity face = start(H5Activity.class, deepLink);
        assertEquals(realname, shadowOf(web(face)).getLastLoadedUrl());

        // The return value is not checked here; only the history and Back handling below matter.
        follow(face, page);
        shadowOf(web(face)).pushEntryToHistory(realname); // the engine's part: the two pages it loaded
        shadowOf(web(face)).pushEntryToHistory(page);
        // With two history entries, the first Back calls goBack once and keeps the screen open.
        // The second Back finds no page to return to and finishes the screen.
        face.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web(face)).getGoBackInvocations());
        assertFalse(face.isFinishing());
        face.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(face.isFinishing());

        // the page's "确认签署" link: the server answers with the app's sign link (this flow is signed already)
        HttpURLConnection done = (HttpURLConnection) new URL(server.url() + "/sign/done?flowId=F106").openConnection();
        // Redirects are off so that the Location header, the app's sign link, can be read instead
        // of followed.
        done.setInstanceFollowRedirects(false);
        String back = done.getHeaderField("Location");
        SignEvents events = new SignEvents();
        // Unregistered in finally, so a failed assertion does not leave the subscriber on the
        // shared bus for later tests.
        BusManager.getInstance().register(events);
        try {
            assertTrue(follow(h5, back));
        } finally {
            BusManager.getInstance().unregister(events);
        }
        // Following the server's sign link must post exactly one status event and close the page.
        assertEquals(1, events.count);
        assertTrue(h5.isFinishing());
    }

    /** The system download service's part, which the host lacks: fetch each new request into its destination, then broadcast. */
    private static void runDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every request the app has enqueued.
        Cursor cursor = manager.query(new DownloadManager.Query());
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
            // Skips finished requests, so the second call in the third test fetches only the new
            // none.pdf request.
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED)
                continue;
            HttpURLConnection http = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            // Any code other than 200 counts as a failure, and no file is written.
            boolean ok = http.getResponseCode() == 200;
            if (ok) {
                File file = new File(request.getDestination().getPath());
                // The destination's folders may not exist yet on the host file system.
                file.getParentFile().mkdirs();
                try (InputStream in = http.getInputStream()) {
                    // REPLACE_EXISTING lets a rerun overwrite a file from an earlier download.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // The status is set before the broadcast, so a receiver that queries the request sees
            // the final result.
            request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    @Test
    public void signedFileIsDownloadedThenShownKeptFileShownAtOnceFailureShowsMessage() throws Exception {
        login("manager", "123456");
        // SL103's flow is signed; this only reads it
        OrderDetailsActivity detail = start(OrderDetailsActivity.class, with(OrderDetailsActivity.class, "orderId", "SL103"));
        Toolbar bar = detail.findViewById(R.id.basic_toolbar);
        // The look item appears in the toolbar menu only after the order has loaded.
        waitUntil(() -> bar.getMenu().findItem(R.id.menu_look) != null);
        bar.getMenu().performIdentifierAction(R.id.menu_look, 0);
        Intent intent = nextStarted(detail);
        PdfWebviewActivity pdf = start(PdfWebviewActivity.class, intent);
        // The PDF screen has enqueued one download by now, and this completes it and sends the
        // completion broadcast.
        runDownloads();
        PDFView view = pdf.findViewById(R.id.pdfView);
        // One page means the downloaded file was opened and rendered.
        waitUntil(() -> view.getPageCount() == 1);
        DownloadManager manager = (DownloadManager) pdf.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // A second start with the same intent must show the kept file without enqueuing a new
        // request, so the count stays at 1.
        PDFView again = start(PdfWebviewActivity.class, intent).findViewById(R.id.pdfView);
        waitUntil(() -> again.getPageCount() == 1);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // A file entry whose URL the server is expected to refuse, so the download ends as
        // STATUS_FAILED and the screen shows the "file failed to load" toast.
        SignFilesResults missing = new SignFilesResults();
        missing.fileName = "none.pdf";
        missing.fileUrl = server.url() + "/files/none.pdf";
        start(PdfWebviewActivity.class, new Intent(detail, PdfWebviewActivity.class).putExtra("signFiles", missing));
        runDownloads();
        waitUntil(() -> "文件加载失败".equals(toast()));
    }
}
