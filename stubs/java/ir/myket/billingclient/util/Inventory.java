/*
 * Stand-in for ir.myket.billingclient.util.Inventory (Myket billing client), which no package registry
 * serves. The purchases owned and not yet consumed, by SKU.
 */
package ir.myket.billingclient.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases;

    public Inventory(Map<String, Purchase> purchases) {
        this.purchases = new HashMap<>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
