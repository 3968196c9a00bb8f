/*
 * Builds the update prompt from a CustomDialog with the dialog_version_manager layout, fills in
 * the version and release notes, and shows either the forced-update button or the normal now/later
 * pair. Each instance creates its CustomDialog once and reuses it. The click listener is bound
 * again on every show, so it captures the latest entity and view. Either update button starts
 * VersionManagerChecker.downFile and then hides the prompt.
 */
package com.caltavo.questionbank.versionmanager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.util.SingleClickUtil;

public class VersionManagerDialog implements VersionManagerDialogHelper {

    private CustomDialog updateDialog;// 升级或强制更新弹窗

    // 强制更新时按返回键或搜索键退出应用
    private DialogInterface.OnKeyListener mOnKeyListener = (dialog, keyCode, event) -> {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_BACK:
                MyApp.close();
                break;
        }
        return false;
    };

    public void safetyShowUpdate(VersionManagerChecker versionManagerChecker, VersionManagerEntity versionManagerEntity, BaseView baseView) {
        // getViews() indices 0 to 3 follow this array order, so reordering it breaks the casts
        // below.
        int[] showView = new int[]{
                R.id.tvVersionManagerVersion,// 版本号
                R.id.tvVersionManagerContent,// 更新内容
                R.id.llVersionManagerNormal,// 普通更新
                R.id.tvVersionManagerForce,// 强制更新
                R.id.tvVersionManagerNow,// 立即更新
                R.id.tvVersionManagerLater};// 稍后再说
        if (updateDialog == null) {
            updateDialog = new CustomDialog(baseView.getBaseActivity(),
                    R.layout.dialog_version_manager,
                    showView,
                    -1,
                    false,
                    false,
                    0);
        }
        updateDialog.setOnDialogItemClickListener((dlg, view) -> {
            // Rapid repeat taps are ignored, so a double tap cannot start two downloads.
            if (SingleClickUtil.isFastDoubleClick(view)) {
                return;
            }
            switch (view.getId()) {
                case R.id.tvVersionManagerForce:
                case R.id.tvVersionManagerNow:
                    VersionManagerChecker.downFile(versionManagerEntity.getData().getUrl(), baseView);
                    // The download and its progress dialog start before this prompt is hidden.
                    safetyHideUpdateDialog();
                    break;
                case R.id.tvVersionManagerLater:
                    safetyHideUpdateDialog();
                    break;
            }
        });
        // The views are fetched and filled after the dialog is shown.
        updateDialog.safetyShowDialog();
        TextView tvVersionManagerVersion = (TextView) updateDialog.getViews().get(0);// 版本号
        TextView tvVersionManagerContent = (TextView) updateDialog.getViews().get(1);// 更新内容
        LinearLayout llVersionManagerNormal = (LinearLayout) updateDialog.getViews().get(2);// 普通更新
        TextView tvVersionManagerForce = (TextView) updateDialog.getViews().get(3);// 强制更新

        // 是否是强制更新
        if (versionManagerEntity.getData().isForceUpdate()) {
            tvVersionManagerForce.setVisibility(View.VISIBLE);
            llVersionManagerNormal.setVisibility(View.GONE);
            // The key listener is attached only on the forced path, so back or search closes the
            // app instead of leaving an outdated build running.
            updateDialog.setOnKeyListener(mOnKeyListener);
        } else {
            tvVersionManagerForce.setVisibility(View.GONE);
            llVersionManagerNormal.setVisibility(View.VISIBLE);
        }
        // 设置更新内容
        String content = versionManagerEntity.getData().getContent();
        if (!TextUtils.isEmpty(content)) {
            // The server text may hold a literal backslash followed by n. For example, "a\\nb"
            // becomes two lines, a and b.
            if (content.contains("\\n")) {
               content = content.replace("\\n", "\n");
            }
            tvVersionManagerContent.setText(content);
        }
        // 设置版本号
        tvVersionManagerVersion.setText(String.format("V%s", versionManagerEntity.getData().getAppNo()));
    }

    public void safetyHideUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.safetyHideDialog();
        }
    }

}
