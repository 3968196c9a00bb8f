package com.caltavo.questionbank.versionmanager;

import android.content.Context;

public interface VersionManagerDialogHelper {

    void safetyShowUpdate(VersionManagerChecker apkUpdateHelper, VersionManagerEntity versionUpdateBean, Context context);

    void safetyHideUpdateDialog();

}
