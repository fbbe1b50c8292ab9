// Stand-in for Play Billing's purchase: one product, paid, with a token for consuming it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Purchase {
    private final String product;
    private final String purchaseToken = UUID.randomUUID().toString();

    Purchase(String product) {
        this.product = product;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; real purchases can also be PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
