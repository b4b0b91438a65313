/*
 * Stand-in for ir.myket.billingclient.util.IabResult (Myket billing client), which no package registry
 * serves. The response code of a billing call: 0 is success.
 */
package ir.myket.billingclient.util;

public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
