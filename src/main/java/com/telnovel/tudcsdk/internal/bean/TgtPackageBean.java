/*
 * Mutable holder that pairs a hasTgt flag with a package name. The no-argument constructor leaves
 * them false and empty; the two-argument one stores both exactly as given, including a null name.
 */
package com.telnovel.tudcsdk.internal.bean;

public class TgtPackageBean {
    private boolean hasTgt = false;
    private String packageName = "";

    public TgtPackageBean() {

    }

    public TgtPackageBean(boolean hasTgt, String packageName) {
        this.hasTgt = hasTgt;
        this.packageName = packageName;
    }

    public boolean isHasTgt() {
        return hasTgt;
    }

    public void setHasTgt(boolean hasTgt) {
        this.hasTgt = hasTgt;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
