/*
 * Contract for showing and hiding the update prompt; VersionManagerDialog implements it.
 */
package com.caltavo.questionbank.versionmanager;

import com.caltavo.questionbank.base.mvp.BaseView;

public interface VersionManagerDialogHelper {

    void safetyShowUpdate(VersionManagerChecker apkUpdateHelper, VersionManagerEntity versionUpdateBean, BaseView baseView);

    void safetyHideUpdateDialog();

}
