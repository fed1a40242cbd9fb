// Stand-in for HMS IAP's OwnedPurchasesReq: the stand-in store sells one kind of product, so the
// price type is not kept.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
