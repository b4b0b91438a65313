/*
 * Stand-in for ir.myket.billingclient.IabHelper (Myket in-app billing client), which no package
 * registry serves. It answers unpaid: setup succeeds as with the store installed, the inventory holds
 * only what was bought here and not consumed, and a purchase flow ends cancelled (response 1) unless a
 * test queued a purchase with queuePurchaseForTest. The public key is ignored, never checked.
 * Results are delivered later on the main looper, as the real client answers asynchronously.
 */
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Bought and not yet consumed, by SKU; kept by the store across helpers. */
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static String queuedTestToken;
    private static boolean storeInstalled = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the next purchase flow succeeds with this purchase token. */
    public static void queuePurchaseForTest(String token) {
        queuedTestToken = token;
    }

    /** For tests only: false makes setup answer billing unavailable, as without the store app. */
    public static void setStoreInstalledForTest(boolean installed) {
        storeInstalled = installed;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        IabResult result = new IabResult(storeInstalled ? RESULT_OK : RESULT_BILLING_UNAVAILABLE);
        handler.post(() -> listener.onIabSetupFinished(result));
    }

    /**
     * querySkuDetails is ignored here; the real client then also fetches product details from the
     * store.
     */
    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory(owned);
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(RESULT_OK), inventory));
    }

    /**
     * The activity is ignored and no store screen opens, unlike the real client, which shows the
     * store's payment page.
     */
    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        if (queuedTestToken == null) {
            handler.post(() -> listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED), null));
            return;
        }
        Purchase purchase = new Purchase(sku, queuedTestToken);
        queuedTestToken = null;
        owned.put(sku, purchase);
        handler.post(() -> listener.onIabPurchaseFinished(new IabResult(RESULT_OK), purchase));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        int response = owned.remove(purchase.getSku()) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
        handler.post(() -> listener.onConsumeFinished(purchase, new IabResult(response)));
    }

    /** Drops the results not yet delivered. */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }
}
