/*
 * Reports granted permissions and refused permissions to a caller, each as an array.
 */
package com.caltavo.questionbank.base;

public interface OnPermissionCallBack {
    void permissionPass(String[] needPermission);
    void permissionRefuse(String[] canceledPermission);
}
