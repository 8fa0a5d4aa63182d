/*
 * Pairs a launcher entry's ResolveInfo with a mutable checked flag, so the list adapter can
 * remember which apps the user ticked across view recycling and search filtering.
 */
package com.zenverel;

import android.content.pm.ResolveInfo;

class ApkHolder {
    public ResolveInfo resolveInfo;
    public Boolean isChecked=false;

    public ApkHolder (Boolean isChecked, ResolveInfo resolveInfo)
    {
        this.isChecked=isChecked;
        this.resolveInfo=resolveInfo;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }




}
