// Stand-in for Google Play Billing's BillingClient. There is no Play store here, so it answers
// unpaid: the connection and product queries succeed (each asked product comes back with one
// offer whose one pricing phase has no known price), but launchBillingFlow returns
// BILLING_UNAVAILABLE and no purchase is ever made. Only a test's own call to
// completeNextPurchaseForTest lets the next flow complete. Callbacks run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    /** Token of the purchase the next launchBillingFlow completes with; null: it completes none. */
    private static String nextPurchaseTokenForTest;

    /**
     * FOR TESTS ONLY: makes the next launchBillingFlow (one call only) succeed and deliver a
     * Purchase carrying {@code purchaseToken} to the PurchasesUpdatedListener. Nothing in the app
     * calls this.
     */
    public static synchronized void completeNextPurchaseForTest(String purchaseToken) {
        nextPurchaseTokenForTest = purchaseToken;
    }

    private static synchronized String takeNextPurchaseTokenForTest() {
        String token = nextPurchaseTokenForTest;
        nextPurchaseTokenForTest = null;
        return token;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports OK, and onBillingServiceDisconnected is never called; Play Billing calls it
     * when the store connection is lost.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // No price list here: the price is unknown, given as 0.
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(0L, "USD");
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    "offer:" + product.productId,
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            list.add(new ProductDetails(product.productId, Collections.singletonList(offer)));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String token = takeNextPurchaseTokenForTest();
        if (token == null) {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(token));
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void endConnection() {
        // Nothing is held open.
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, whose build throws without a purchases listener, a null one passes
         * here.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
