// Stand-in for HMS IAP's client and the store behind it (billing, not rebuilt). Every product asked
// for exists; the purchase screen answers unpaid unless a test's own call to payNextPurchase() says
// the next purchase is paid. A paid purchase stays owned until it is consumed.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IapClient {
    /** Purchase data of the purchases that are paid and not consumed yet. */
    private static final List<String> owned = new ArrayList<>();
    private static boolean nextPaid;

    /** For tests only: the next purchase screen is paid. */
    public static void payNextPurchase() {
        nextPaid = true;
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            products.add(new ProductInfo(productId));
        }
        return Task.success(new ProductInfoResult(products));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent screen = new Intent("com.huawei.hms.iap.PURCHASE")
                .putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, screen)));
    }

    /** Reads what the purchase screen returned; the screen returns the intent it was started with. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null || !nextPaid) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
        }
        nextPaid = false;
        try {
            String purchaseData = new JSONObject()
                    .put("productId", data.getStringExtra("productId"))
                    .put("developerPayload", data.getStringExtra("developerPayload"))
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseState", 0)
                    .toString();
            owned.add(purchaseData);
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, purchaseData, sign(purchaseData));
        } catch (JSONException e) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null, null);
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (String purchaseData : owned) {
            if (purchaseData.contains("\"purchaseToken\":\"" + req.getPurchaseToken() + "\"")) {
                owned.remove(purchaseData);
                return Task.success(new ConsumeOwnedPurchaseResult(OrderStatusCode.ORDER_STATE_SUCCESS));
            }
        }
        return Task.failure(new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED)));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> signatures = new ArrayList<>();
        for (String purchaseData : owned) {
            signatures.add(sign(purchaseData));
        }
        return Task.success(new OwnedPurchasesResult(new ArrayList<>(owned), signatures));
    }

    private static String sign(String purchaseData) {
        return Integer.toHexString(purchaseData.hashCode());
    }
}
