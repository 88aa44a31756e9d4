/*
 * Stand-in for Huawei's task success listener (see Task).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
