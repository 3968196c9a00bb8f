/*
 * Asks the server whether a newer build of the app exists and, if so, shows an update prompt; from
 * that prompt the package is downloaded with a progress dialog, checked to belong to this app, and
 * handed to the system installer. checkUpdate posts the check request, parses the JSON reply and
 * compares the server's build number with the installed version code. When the server build is
 * newer, the parsed entity goes to updateCheck, which builds a VersionManagerDialog. That dialog
 * calls back into the static downFile, whose download listener then calls installApk. State lives
 * in static fields, so each new check or download replaces the dialog, checker and progress dialog
 * stored by the one before.
 */
package com.caltavo.questionbank.versionmanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.DownloadUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManagerChecker {

    /**
     * Replaced with a fresh instance by every updateCheck that finds a newer build, and exposed
     * through the getter and setter below.
     */
    private static VersionManagerChecker versionManagerChecker;
    /**
     * Set only through setUpdateDialog; while it is null, safetyHideUpdateDialog does nothing.
     */
    private static VersionManagerDialogHelper versionManagerDialogHelper;
    /**
     * Shared by downFile and its listener callbacks, and replaced on each download.
     */
    private static ProgressDialog progressDialog;// 下载更新应用的 dialog
    private static VersionManagerDialog versionManagerDialog;

    public static VersionManagerChecker getVersionManagerChecker() {
        return versionManagerChecker;
    }

    public static void setVersionManagerChecker(VersionManagerChecker versionManagerChecker) {
        VersionManagerChecker.versionManagerChecker = versionManagerChecker;
    }

    /**
     * baseView must also be a LifecycleOwner or the cast below throws, and the request is tied to
     * that owner's lifecycle. Loading is shown on subscribe and closed in doFinally on both
     * success and error.
     */
    public static void checkUpdate(int updateTag, BaseView baseView) {
        Map<String, Object> parmars = new HashMap<>();
        parmars.put("type", 2);
        MyApp.apiService(ApiService.class)
                .versionCheckAppVersion("/uncheckapp/tkappVersion/check", parmars)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> baseView.showLoading())
                .doFinally(() -> baseView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) baseView)))
                .subscribe(responseBody -> {
                    // The body can be read only once, so the same string feeds both the JSONObject
                    // and Gson.
                    String json = responseBody.string();
                    LogUtils.e("===versionCheckAppVersion：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A code of 1 means success; -2 and -3 open the token and logout dialogs;
                        // any other code shows the server's msg. A missing code or msg field
                        // throws JSONException, which is only printed.
                        int code = jsonObject.getInt("code");
                        if (code == 1) {
                            Gson gson = new Gson();
                            VersionManagerEntity versionManagerEntity = gson.fromJson(json, VersionManagerEntity.class);
                            // Only the about-us tag reports "already latest". For example, with
                            // server fnum 12 and installed code 12, that tag shows the toast and
                            // any other tag stays silent.
                            if (updateTag == CommonUtil.TAGS_VERSION_UPDATE_ABOUTUS_UPDATE){
                                if (isNewVersion(versionManagerEntity)) {
                                    updateCheck(versionManagerEntity, updateTag, baseView);
                                } else {
                                    ToastUtils.showShort("当前已是最新版本");
                                }
                            } else {
                                if (isNewVersion(versionManagerEntity)) {
                                    updateCheck(versionManagerEntity, updateTag, baseView);
                                }
                            }
                        } else {
                            if (code == -2) {
                                //token失效
                                CommonUtil.showTokenDialog(baseView.getBaseActivity());
                            } else if (code == -3){
                                // 账号在其他设备登录
                                CommonUtil.showLogoutDialog(baseView.getBaseActivity());
                            } else {
                                ToastUtil.showShort(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Network and stream read failures end up here instead of in the JSON branch.
                    baseView.onFail();
                });
    }

    /**
     * An instance method that writes the static helper field and returns this so calls can be
     * chained.
     */
    public VersionManagerChecker setUpdateDialog(VersionManagerDialogHelper versionManagerDialog) {
        VersionManagerChecker.versionManagerDialogHelper = versionManagerDialog;
        return this;
    }

    /**
     * Repeats the version comparison, so a direct caller gets no prompt for an equal or older
     * build. Each call creates a new dialog and checker.
     */
    public static void updateCheck(VersionManagerEntity versionManagerEntity, int updateTag, BaseView baseView) {
        // 如果需要更新，则显示弹窗
        if (isNewVersion(versionManagerEntity)) {
            versionManagerDialog = new VersionManagerDialog();
            versionManagerChecker = new VersionManagerChecker();
            versionManagerDialog.safetyShowUpdate(versionManagerChecker, versionManagerEntity, baseView);
        }
    }

    //版本检测是否需要更新
    private static boolean isNewVersion(VersionManagerEntity versionUpdateBean) {
        // 获取当前应用版本
        int versionCode = AppUtils.getAppVersionCode();
        // getData() must be non-null. For example, installed 15 and fnum 16 returns true, while
        // fnum 15 returns false.
        int newVersionCode = versionUpdateBean.getData().getFnum();// 最新版本
        // 新版本大于本地版本则需要更新
        return newVersionCode > versionCode;
    }

    /**
     * Delegates to the helper registered through setUpdateDialog.
     */
    public static void safetyHideUpdateDialog() {
        if (versionManagerDialogHelper != null) {
            versionManagerDialogHelper.safetyHideUpdateDialog();
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. NEW_TASK lets the activity start outside
     * an existing task stack.
     */
    public void updateDownload(String url, BaseView mView) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setData(content_url);
        mView.getBaseActivity().startActivity(intent);
    }

    /**
     * Shows a 0 to 100 progress dialog, then downloads to questionbank.apk in the external
     * Download folder and installs it on success.
     */
    public static void downFile(String url, BaseView mView) {
        progressDialog = new ProgressDialog(mView.getBaseActivity());// 进度条，在下载的时候实时更新进度，提高用户友好度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        // Called after show, so from then on the user cannot cancel the dialog.
        progressDialog.setCancelable(false);
        String dir = Environment.getExternalStorageDirectory() + "/Download";// 设置下载后文件存放的位置
        DownloadUtil.get().download(url, dir, "questionbank.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Rebuilds the path from dir and the fixed file name rather than using the
                // callback's file argument.
                installApk(mView.getBaseActivity(), new File(new File(dir), "questionbank.apk"));
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is expected on the same 0 to 100 scale as setMax(100).
                progressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.toString());
                LogUtils.e("===onDownloadFailed:" + e.toString());
            }
        });
    }

    /**
     * Opens the installer only for an archive whose package name equals this app's package. An
     * archive that is unreadable or belongs to another app gets a toast and stops here.
     */
    private static void installApk(Context context, File file) {
        if (context == null) {
            return;
        }
        // 安装包必须是本应用的更新包，系统安装器会据此校验签名是否一致
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            ToastUtils.showShort("安装包校验失败");
            LogUtils.e("===installApk: package mismatch");
            return;
        }

        Intent intent;
        // android7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            // 文件作为数据Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标应用一个临时授权
            // The authority must match a FileProvider declared as "<package>.fileProvider";
            // otherwise getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before Android 7.0 a plain file Uri is still accepted.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        ActivityUtils.startActivity(intent);
    }

    // 打开允许安装未知来源应用的设置页
    private static void startInstallPermissionSettingActivity(Context context) {
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists from Android 8.0 onward.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

}
