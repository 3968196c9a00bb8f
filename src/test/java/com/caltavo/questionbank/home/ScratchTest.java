package com.caltavo.questionbank.home;

import android.content.pm.PackageInfo;
import com.caltavo.questionbank.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScratchTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        for (String p : new String[]{"/tmp/b0/resources.ap_", "/tmp/probe-zip.apk"}) {
            try {
                PackageInfo i = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(p, 0);
                System.out.println("PROBE " + p + " -> " + (i == null ? null : i.packageName));
            } catch (Throwable t) {
                System.out.println("PROBE " + p + " threw " + t);
                t.printStackTrace(System.out);
            }
        }
        System.out.println("PROBE ext " + android.os.Environment.getExternalStorageDirectory());
        System.out.println("PROBE ver " + com.blankj.utilcode.util.AppUtils.getAppVersionCode());
    }
}
