// Stand-in for HMS Ads' Reward: what a watched rewarded video grants.
package com.huawei.hms.ads.reward;

public class Reward {
}
