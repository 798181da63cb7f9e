// Stand-in for the Huawei device class BuildEx (a device is not rebuilt here): getOsBrand reports the device's brand.
package com.huawei.system;

import android.os.Build;

public class BuildEx {
    public static String getOsBrand() {
        return Build.BRAND;
    }
}
