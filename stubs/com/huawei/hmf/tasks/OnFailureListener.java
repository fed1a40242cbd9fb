// Stand-in for HMS's OnFailureListener (com.huawei.hmf.tasks).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
