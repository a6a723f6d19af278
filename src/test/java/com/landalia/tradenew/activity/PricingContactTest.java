/*
 * Exercises the pricing, ask-query and customer-care screens, each reached from a dashboard that
 * setUp opens after logging in against a fresh stub backend. Each test builds the next activity
 * from the intent the dashboard started, fills its fields and clicks. It then waits for the
 * asynchronous result: views filled from server answers, or messages the backend recorded. The
 * backend's contactMessages list holds what each form sent as JSON, so the tests check the sent
 * field names and values there as well as on screen.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.adapters.ProductPricingRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** Pricing, ask a query, customer care: each opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PricingContactTest {

    private StubBackend backend;
    /**
     * Opened per test through DashBoardTest.openDashboard after logging in. tap reads the intents
     * it starts.
     */
    private DashBoard dashboard;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
        dashboard = DashBoardTest.openDashboard();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks a dashboard tile and returns the intent it started. getNextStartedActivity removes
     * that intent, so the next call sees only later starts.
     */
    private Intent tap(int tile) {
        dashboard.findViewById(tile).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void pricingShowsCustomerItemsAndPrices() {
        // The screen takes a customer lookup, then an item lookup, then a full search that fills
        // the price detail.
        PricelistActivity pricing = Robolectric.buildActivity(PricelistActivity.class, tap(R.id.layoutPricing)).setup().get();
        ((EditText) pricing.findViewById(R.id.edtCustomerCode)).setText("C1001");
        pricing.findViewById(R.id.imgCustomerSearch).performClick();
        TextView name = pricing.findViewById(R.id.txtCustomerName);
        // The customer lookup answers asynchronously. The name view turning non-empty marks its
        // arrival, after which the name and the potential "A" are checked.
        AppTestSupport.waitFor("the customer", () -> name.length() > 0);
        assertEquals("Metro Builders", name.getText().toString());
        assertEquals("A", ((EditText) pricing.findViewById(R.id.edtPotential)).getText().toString());

        ((EditText) pricing.findViewById(R.id.edtItemNo)).setText("RH30");
        pricing.findViewById(R.id.imgItemSearch).performClick();
        RecyclerView list = pricing.findViewById(R.id.priceRecyclerView);
        // Exactly one item is expected for "RH30". Its name and price are read from the adapter's
        // backing list.
        AppTestSupport.waitFor("the item", () -> list.getAdapter().getItemCount() == 1);
        ProductPricingRecyclerAdapter adapter = (ProductPricingRecyclerAdapter) list.getAdapter();
        assertEquals("RH 30 rotary hammer", adapter.getProductPricingList().get(0).getName());
        assertEquals("45000", adapter.getProductPricingList().get(0).getPrice());

        pricing.findViewById(R.id.btnSearch).performClick();
        TextView prices = pricing.findViewById(R.id.txtPriceDetail);
        AppTestSupport.waitFor("the prices", () -> prices.length() > 0);
        assertTrue(prices.getText().toString(), prices.getText().toString().contains("LSP: \u20B9 45000, Qty: 5, Discount: 15"));
    }

    @Test
    public void askQuerySendsTheChosenReasonAndRefusesAnEmptyComment() {
        AskQueryActivity ask = Robolectric.buildActivity(AskQueryActivity.class, tap(R.id.layoutAskQuery)).setup().get();
        // Opens the reason popup, then calls its listener directly with the menu's item at index
        // 1.
        ask.findViewById(R.id.lllayoutReason).performClick();
        PopupMenu reasons = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(reasons).getOnMenuItemClickListener().onMenuItemClick(reasons.getMenu().getItem(1));
        // That item shows as "Pricing", yet the request later carries reason "2" rather than the
        // label.
        assertEquals("Pricing", ((TextView) ask.findViewById(R.id.txtReason)).getText().toString());

        // Without a comment the send is refused at once with a toast.
        ask.findViewById(R.id.askQueryButton).performClick();
        assertEquals("Please enter comment.", ShadowToast.getTextOfLatestToast());

        EditText comment = ask.findViewById(R.id.txtComment);
        comment.setText("Price of RH 30 for Metro Builders?");
        ask.findViewById(R.id.askQueryButton).performClick();
        // Two separate waits: one for the backend to record the message, and one for the comment
        // field to be cleared after the send.
        AppTestSupport.waitFor("the message sent", () -> backend.contactMessages().size() == 1);
        AppTestSupport.waitFor("the form cleared", () -> comment.length() == 0);
        JsonObject sent = backend.contactMessages().get(0);
        assertEquals("ask-query", sent.get("type").getAsString());
        assertEquals("2", sent.get("reason").getAsString());
        assertEquals("Price of RH 30 for Metro Builders?", sent.get("message").getAsString());
        assertEquals("Thank you. Your message has been sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerCareFromTheDrawerSendsTheMessage() {
        // No CALL_PHONE permission: the drawer's customer-care item opens the message screen.
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // Calls the activity's handler directly with the menu item instead of opening the drawer
        // and tapping it.
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(R.id.customerCare));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CustomerCareActivity.class.getName(), next.getComponent().getClassName());

        CustomerCareActivity care = Robolectric.buildActivity(CustomerCareActivity.class, next).setup().get();
        ((EditText) care.findViewById(R.id.txtSubjectLine)).setText("Order 4711");
        ((EditText) care.findViewById(R.id.txtComment)).setText("Delivery is late.");
        // Subject and comment travel as separate "subject" and "message" fields under type
        // "customer-care".
        care.findViewById(R.id.submitButton).performClick();
        AppTestSupport.waitFor("the message sent", () -> backend.contactMessages().size() == 1);
        JsonObject sent = backend.contactMessages().get(0);
        assertEquals("customer-care", sent.get("type").getAsString());
        assertEquals("Order 4711", sent.get("subject").getAsString());
        assertEquals("Delivery is late.", sent.get("message").getAsString());
    }
}
