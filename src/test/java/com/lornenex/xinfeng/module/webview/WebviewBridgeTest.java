/*
 * Checks the JavaScript bridge that WebviewActivity registers under the name android, by calling
 * its methods from the test just as a page script would. Pages are opened through ARouter with a
 * title and a url taken from HmConst. next opens whichever screen was started last, and webView
 * finds the WebView inside the container view. bridge then fetches the interface registered on
 * that WebView. toGo must open a new web screen with the given title, page, right-hand button and
 * data. toPay must open the pay-type screen with the money in cents.
 */
package com.lornenex.xinfeng.module.webview;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages in WebviewActivity call window.android; here the test calls it as the page's script would. */
@RunWith(RobolectricTestRunner.class)
public class WebviewBridgeTest extends CleanRouter {
    private Application app;

    @Before
    public void setUp() {
        // The application is fetched again before each test.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pageToGoOpensTheScreenItNamesWithItsData() {
        ARouter.getInstance().build("/base/WebviewActivity")
                .withString("title", HmConst.SkillHelpHtml.getTitle())
                .withString("url", HmConst.SkillHelpHtml.getUrl())
                .navigation();
        WebviewActivity help = next(WebviewActivity.class);
        // The page loads at the full address built from HmConst's url, and the bar shows its
        // title.
        assertEquals("https://www.web.example/app/skill_help.html", shadowOf(webView(help)).getLastLoadedUrl());
        assertEquals("说明", text(help, R.id.bar_center_title));

        // data is itself a JSON string nested inside the JSON argument, so its quotes are escaped
        // twice.
        bridge(help).toGo("{\"title\":\"下单\",\"url\":\"/app/create_skill_order.html\",\"data\":\"{\\\"skillCode\\\":3}\","
                + "\"rightTitle\":\"订单列表\",\"rightUrl\":\"/app/order_list.html\"}");

        WebviewActivity order = next(WebviewActivity.class);
        assertEquals("https://www.web.example/app/create_skill_order.html", shadowOf(webView(order)).getLastLoadedUrl());
        assertEquals("下单", text(order, R.id.bar_center_title));
        assertEquals("订单列表", text(order, R.id.bar_right_title));
        // The new page's getParam returns the nested data string, unescaped once.
        assertEquals("{\"skillCode\":3}", bridge(order).getParam());

        // Tapping the right-hand title opens rightUrl and passes the same data along to the next
        // page.
        order.findViewById(R.id.bar_right_title).performClick();
        WebviewActivity list = next(WebviewActivity.class);
        assertEquals("https://www.web.example/app/order_list.html", shadowOf(webView(list)).getLastLoadedUrl());
        assertEquals("{\"skillCode\":3}", bridge(list).getParam());
    }

    @Test
    public void pagePayOpensThePayScreenWithItsMoney() {
        ARouter.getInstance().build("/base/WebviewActivity")
                .withString("title", HmConst.CreateOrderHtml.getTitle())
                .withString("url", HmConst.CreateOrderHtml.getUrl())
                .navigation();
        WebviewActivity page = next(WebviewActivity.class);

        // money arrives as the text "12.5" and must become 1250 cents in the intent.
        bridge(page).toPay("{\"orderId\":\"O1001\",\"bizType\":2,\"bizCode\":\"A1\",\"bizName\":\"陪聊\",\"money\":\"12.5\"}");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(1250, intent.getIntExtra("money", 0));
        assertEquals("O1001", intent.getStringExtra("orderId"));
        PayTypeActivity pay = open(intent, PayTypeActivity.class);
        assertEquals("12.50元", text(pay, R.id.pay_type_rmb));
        // bizName is shown on the pay-type screen as the order's type.
        assertEquals("类型：陪聊", text(pay, R.id.pay_type_yb));
    }

    private <T extends Activity> T next(Class<T> cls) {
        return open(shadowOf(app).getNextStartedActivity(), cls);
    }

    private static AndroidInterface bridge(Activity page) {
        return (AndroidInterface) shadowOf(webView(page)).getJavascriptInterface("android");
    }

    private static WebView webView(Activity page) {
        // The first WebView found under the container is taken to be the page.
        return find(page.findViewById(R.id.container), WebView.class).get(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
