/*
 * Stand-in for Huawei's task failure listener (see Task).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
