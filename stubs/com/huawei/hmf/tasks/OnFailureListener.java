// Stand-in for com.huawei.hmf.tasks.OnFailureListener of Huawei HMS Core (not served by Maven Central).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
