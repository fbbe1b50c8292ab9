/*
 * Sells the in-app products cn1 to cn59 through Google Play Billing and reports purchases to the
 * game. onCreate connects the billing client, and once setup returns OK, owned purchases are
 * replayed through handlePurchase. buyItem stores the item number in the static in_Farm, and
 * queryDetailsAndLaunch then looks up product cn plus that number and launches the purchase flow.
 * Both new purchases from onPurchasesUpdated and restored ones pass through handlePurchase. It
 * maps each product id back to its number, calls Game.notifyItemBought and consumes the purchase.
 * A successful consume logs a payment to TalkingData, writes 10,000 under no_ads in the config
 * preferences and sets intersection_register.in_MrsMechanisin_Politelys.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * This class sits at the top of the activity chain (AdsActivity, TTAdsActivity,
 * FacebookAdsActivity, Cocos2dxActivity), so one instance handles both billing and ads.
 */
public class BillingActivity extends AdsActivity implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    public static final String TAG = "92fff";
    /**
     * The field holds this activity itself, and queryDetailsAndLaunch casts it back to Activity
     * when it launches the flow.
     */
    private Context context = this;

    /**
     * The ids follow the pattern cn plus a number from 1 to 59. queryDetailsAndLaunch builds
     * product ids in the same form, and handlePurchase compares against it.
     */
    static final String SKU_1 = "cn1";
    static final String SKU_2 = "cn2";
    static final String SKU_3 = "cn3";
    static final String SKU_4 = "cn4";
    static final String SKU_5 = "cn5";
    static final String SKU_6 = "cn6";
    static final String SKU_7 = "cn7";
    static final String SKU_8 = "cn8";
    static final String SKU_9 = "cn9";
    static final String SKU_10 = "cn10";
    static final String SKU_11 = "cn11";
    static final String SKU_12 = "cn12";
    static final String SKU_13 = "cn13";
    static final String SKU_14 = "cn14";
    static final String SKU_15 = "cn15";
    static final String SKU_16 = "cn16";
    static final String SKU_17 = "cn17";
    static final String SKU_18 = "cn18";
    static final String SKU_19 = "cn19";
    static final String SKU_20 = "cn20";
    static final String SKU_21 = "cn21";
    static final String SKU_22 = "cn22";
    static final String SKU_23 = "cn23";
    static final String SKU_24 = "cn24";
    static final String SKU_25 = "cn25";
    static final String SKU_26 = "cn26";
    static final String SKU_27 = "cn27";
    static final String SKU_28 = "cn28";
    static final String SKU_29 = "cn29";
    static final String SKU_30 = "cn30";
    static final String SKU_31 = "cn31";
    static final String SKU_32 = "cn32";
    static final String SKU_33 = "cn33";
    static final String SKU_34 = "cn34";
    static final String SKU_35 = "cn35";
    static final String SKU_36 = "cn36";
    static final String SKU_37 = "cn37";
    static final String SKU_38 = "cn38";
    static final String SKU_39 = "cn39";
    static final String SKU_40 = "cn40";
    static final String SKU_41 = "cn41";
    static final String SKU_42 = "cn42";
    static final String SKU_43 = "cn43";
    static final String SKU_44 = "cn44";
    static final String SKU_45 = "cn45";
    static final String SKU_46 = "cn46";
    static final String SKU_47 = "cn47";
    static final String SKU_48 = "cn48";
    static final String SKU_49 = "cn49";
    static final String SKU_50 = "cn50";
    static final String SKU_51 = "cn51";
    static final String SKU_52 = "cn52";
    static final String SKU_53 = "cn53";
    static final String SKU_54 = "cn54";
    static final String SKU_55 = "cn55";
    static final String SKU_56 = "cn56";
    static final String SKU_57 = "cn57";
    static final String SKU_58 = "cn58";
    static final String SKU_59 = "cn59";

    /**
     * in_Farm is the shared item number. buyItem sets it before the product query, handlePurchase
     * overwrites it for each product id it matches, and the consume callback reads whatever value
     * it holds when that callback runs.
     */
    public static int in_Farm = 1;


    private BillingFlowParams[] flowParamsCache = new BillingFlowParams[59];

    // 01. 初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs the whole chain, including the TTAdsActivity and FacebookAdsActivity
        // onCreate methods, before the billing client exists.
        super.onCreate(savedInstanceState);
        // The client is created only here, so buyItem, queryPurchases and onDestroy all rely on
        // onCreate having run first.
        initBillingClient();
    }

    public void buyItem(int itemNumber) {
        // Only 1 through 59 are accepted. Zero, negative numbers and anything above 59 return with
        // in_Farm unchanged.
        if (itemNumber > 59) {
            return;
        }
        if (itemNumber <= 0) {
            return;
        }

        // in_Farm has to be set first, because queryDetailsAndLaunch reads it to build the product
        // id; for example, 7 queries cn7.
        in_Farm = itemNumber;
        queryDetailsAndLaunch();
    }

    // 02. 初始化支付客户端
    private void initBillingClient() {
        // The client reports purchase results to this activity's onPurchasesUpdated. Pending
        // purchases are enabled, and handlePurchase ignores them until their state is PURCHASED.
        this.billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (billingClient != null) {
            // startConnection returns at once, and the listener reports the setup outcome later.
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is only logged.
                    Log.i(TAG, "onBillingServiceDisconnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    // Only an OK setup triggers the purchase restore; any other response code is
                    // ignored.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready; restore unconsumed purchases.
                        queryPurchases();
                    }
                }
            });

        }


    }

    public void queryPurchases() {
        // With no client, the query is skipped without any callback.
        if (this.billingClient == null) {
        } else {

            // Only INAPP products are requested. Each purchase returned goes through
            // handlePurchase, which filters by purchase state.
            this.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            // A non-OK result, or a null or empty list, leaves all state
                            // unchanged.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                //Get purchases:
                                if (list != null && list.size() > 0) {
                                    for (Purchase purchase : list) {
                                        handlePurchase(purchase);
                                    }
                                }

                            }
                        }
                    });
        }
    }


    // 03. queryProductDetailsAsync
    public void queryDetailsAndLaunch() {

        // The id is built from in_Farm, so this must run after buyItem has set it. For example,
        // in_Farm 12 gives cn12.
        String item = "cn" + in_Farm;
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();


        // The result arrives on a listener. Only the returned list is examined, and a null or
        // empty list launches nothing.
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // process returned productDetailsList
                        // 04_01. 购买
                        if (productDetailsList != null && productDetailsList.size() > 0) {
                            // The query names a single id, so this loop launches one billing flow
                            // for each matching detail returned.
                            for (ProductDetails productDetails : productDetailsList) {
                                List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
                                productDetailsParams.add(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()
                                );
                                // Each flow carries exactly one product, the detail from the
                                // current loop pass.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParams)
                                        .build();

                                // Launch the billing flow
                                billingClient.launchBillingFlow((Activity) context, billingFlowParams);
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the billing connection is closed.
        super.onDestroy();

        // The connection is ended only when the client reports it is ready.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }

    }

    /**
     * Writes one int under the given key into the private config preferences.
     */
    public void putIntOr(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    // 04. 购买结果回调
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null result is dropped before the purchase list is looked at.
        if (billingResult == null) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // A cancelled or failed flow, or an OK result with a null list, grants nothing.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Loop through the purchases list and grant entitlements.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending and unspecified purchases return before any consume, so they stay owned and a
        // later queryPurchases run can handle them once their state is PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }


        // 04_02. 确认购买
        ConsumeParams consumeParams1 =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();


        // A purchase can list several products. Each one is mapped and reported separately, but
        // the purchase is consumed only once, after the loop.
        List<String> products = purchase.getProducts();

        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                Log.e("92fff", "######## " + products.get(i));

                String product = products.get(i);


                // The id is compared with cn1 through cn59 in turn, and a match sets in_Farm; for
                // example, cn23 sets 23. An id outside that set leaves in_Farm at its previous
                // value, and that value is what gets reported.
                String item = "cn1";
                if (item.equals(product)) {
                    in_Farm = 1;
                }
                String item2 = "cn2";
                if (item2.equals(product)) {
                    in_Farm = 2;
                }
                String item3 = "cn3";
                if (item3.equals(product)) {
                    in_Farm = 3;
                }

                String item4 = "cn4";
                if (item4.equals(product)) {
                    in_Farm = 4;
                }
                String item5 = "cn5";
                if (item5.equals(product)) {
                    in_Farm = 5;
                }
                String item6 = "cn6";
                if (item6.equals(product)) {
                    in_Farm = 6;
                }

                String item7 = "cn7";
                if (item7.equals(product)) {
                    in_Farm = 7;
                }
                String item8 = "cn8";
                if (item8.equals(product)) {
                    in_Farm = 8;
                }
                String item9 = "cn9";
                if (item9.equals(product)) {
                    in_Farm = 9;
                }
                String item10 = "cn10";
                if (item10.equals(product)) {
                    in_Farm = 10;
                }

                String item11 = "cn11";
                if (item11.equals(product)) {
                    in_Farm = 11;
                }
                String item12 = "cn12";
                if (item12.equals(product)) {
                    in_Farm = 12;
                }
                String item13 = "cn13";
                if (item13.equals(product)) {
                    in_Farm = 13;
                }
                String item14 = "cn14";
                if (item14.equals(product)) {
                    in_Farm = 14;
                }
                String item15 = "cn15";
                if (item15.equals(product)) {
                    in_Farm = 15;
                }
                String item16 = "cn16";
                if (item16.equals(product)) {
                    in_Farm = 16;
                }
                String item17 = "cn17";
                if (item17.equals(product)) {
                    in_Farm = 17;
                }
                String item18 = "cn18";
                if (item18.equals(product)) {
                    in_Farm = 18;
                }
                String item19 = "cn19";
                if (item19.equals(product)) {
                    in_Farm = 19;
                }


                String item20 = "cn20";
                if (item20.equals(product)) {
                    in_Farm = 20;
                }
                String item21 = "cn21";
                if (item21.equals(product)) {
                    in_Farm = 21;
                }
                String item22 = "cn22";
                if (item22.equals(product)) {
                    in_Farm = 22;
                }

                String item23 = "cn23";
                if (item23.equals(product)) {
                    in_Farm = 23;
                }
                String item24 = "cn24";
                if (item24.equals(product)) {
                    in_Farm = 24;
                }
                String item25 = "cn25";
                if (item25.equals(product)) {
                    in_Farm = 25;
                }
                String item26 = "cn26";
                if (item26.equals(product)) {
                    in_Farm = 26;
                }

                String item27 = "cn27";
                if (item27.equals(product)) {
                    in_Farm = 27;
                }
                String item28 = "cn28";
                if (item28.equals(product)) {
                    in_Farm = 28;
                }
                String item29 = "cn29";
                if (item29.equals(product)) {
                    in_Farm = 29;
                }
                String item30 = "cn30";
                if (item30.equals(product)) {
                    in_Farm = 30;
                }

                String item31 = "cn31";
                if (item31.equals(product)) {
                    in_Farm = 31;
                }
                String item32 = "cn32";
                if (item32.equals(product)) {
                    in_Farm = 32;
                }
                String item33 = "cn33";

                if (item33.equals(product)) {
                    in_Farm = 33;
                }

                String item34 = "cn34";
                if (item34.equals(product)) {
                    in_Farm = 34;
                }

                String item35 = "cn35";
                if (item35.equals(product)) {
                    in_Farm = 35;
                }
                String item36 = "cn36";
                if (item36.equals(product)) {
                    in_Farm = 36;
                }

                String item37 = "cn37";
                if (item37.equals(product)) {
                    in_Farm = 37;
                }
                String item38 = "cn38";
                if (item38.equals(product)) {
                    in_Farm = 38;
                }
                String item39 = "cn39";
                if (item39.equals(product)) {
                    in_Farm = 39;
                }

                String item40 = "cn40";
                if (item40.equals(product)) {
                    in_Farm = 40;
                }
                String item41 = "cn41";
                if (item41.equals(product)) {
                    in_Farm = 41;
                }
                String item42 = "cn42";
                if (item42.equals(product)) {
                    in_Farm = 42;
                }
                String item43 = "cn43";
                if (item43.equals(product)) {
                    in_Farm = 43;
                }

                String item44 = "cn44";
                if (item44.equals(product)) {
                    in_Farm = 44;
                }
                String item45 = "cn45";
                if (item45.equals(product)) {
                    in_Farm = 45;
                }
                String item46 = "cn46";
                if (item46.equals(product)) {
                    in_Farm = 46;
                }


                String item47 = "cn47";
                if (item47.equals(product)) {
                    in_Farm = 47;
                }
                String item48 = "cn48";
                if (item48.equals(product)) {
                    in_Farm = 48;
                }
                String item49 = "cn49";
                if (item49.equals(product)) {
                    in_Farm = 49;
                }
                String item50 = "cn50";
                if (item50.equals(product)) {
                    in_Farm = 50;
                }

                String item51 = "cn51";
                if (item51.equals(product)) {
                    in_Farm = 51;
                }
                String item52 = "cn52";
                if (item52.equals(product)) {
                    in_Farm = 52;
                }
                String item53 = "cn53";
                if (item53.equals(product)) {
                    in_Farm = 53;
                }

                String item54 = "cn54";
                if (item54.equals(product)) {
                    in_Farm = 54;
                }
                String item55 = "cn55";
                if (item55.equals(product)) {
                    in_Farm = 55;
                }
                String item56 = "cn56";
                if (item56.equals(product)) {
                    in_Farm = 56;
                }

                String item57 = "cn57";
                if (item57.equals(product)) {
                    in_Farm = 57;
                }
                String item58 = "cn58";
                if (item58.equals(product)) {
                    in_Farm = 58;
                }
                String item59 = "cn59";
                if (item59.equals(product)) {
                    in_Farm = 59;
                }


                // Called once per product, before the consume starts, so the game is notified
                // whatever the consume result turns out to be.
                Game.notifyItemBought(in_Farm);
            }
        }

        // The callback runs after consumeAsync completes and reads in_Farm at that moment, which
        // holds the value from the latest handlePurchase or buyItem call.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // When the consume fails, the analytics call, the preference write and the flag
                // update are all skipped, although notifyItemBought has already run.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    Log.e("92fff", "onConsumeResponse in_Farm " + in_Farm);

                    // Records one payment of amount 1 in USD, with the order and item names built
                    // from in_Farm; for example, in_Farm 5 gives order5 and coin5.
                    TalkingDataSDK.onPay("user", "order" + in_Farm, 1, "USD", "google play", "coin" + in_Farm, 1);
                    // Every successful consume writes the same 10,000 under no_ads, whichever
                    // product was bought.
                    putIntOr("no_ads", 10_000);
                    // AdsActivity.showInterstitialAd reads this flag, and once it is true no
                    // interstitial is shown.
                    intersection_register.in_MrsMechanisin_Politelys = true;

                }
            }
        };
        // Consuming the purchase lets the same product be bought again. A purchase that is not
        // consumed is returned again by queryPurchases after the next successful connection.
        billingClient.consumeAsync(consumeParams1, listener);
    }



}
