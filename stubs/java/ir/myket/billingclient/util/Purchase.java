/*
 * Stand-in for ir.myket.billingclient.util.Purchase (Myket billing client), which no package registry
 * serves. A bought product: its SKU and the purchase token the server verifies.
 */
package ir.myket.billingclient.util;

public class Purchase {

    private final String sku;
    private final String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
