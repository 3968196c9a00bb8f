package com.caltavo.questionbank.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.radish.baselibrary.Intent.IntentData;
import com.radish.baselibrary.navigationbar.DefaultNavigationBar;
import com.radish.baselibrary.utils.ActivityCollector;
import com.radish.baselibrary.utils.ToastUtil;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate puts the layout of initLayout() under the vertical root llRoot,
 * binds the views, fills the @IntentData fields from the extras, then runs initBundle, initTitle,
 * initView, initData and initListener in that order.
 */
public abstract class BaseGActivity extends AppCompatActivity implements BaseView {

    private static final int REQUEST_PERMISSION = 1001;

    /**
     * Root of the content view. The title bar is added to it above the screen's layout.
     */
    protected LinearLayout llRoot;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // Called before setContentView: screens set the status bar inside it.
        int layoutId = initLayout();
        llRoot = new LinearLayout(this);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        View content = LayoutInflater.from(this).inflate(layoutId, llRoot, false);
        llRoot.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(llRoot);
        ButterKnife.bind(this);
        injectIntentData();
        initBundle();
        initTitle();
        initView();
        initData();
        initListener();
    }

    /**
     * Sets each @IntentData field whose name is a key of the extras. Fields without a key keep
     * their value, so static fields set by the caller stay as they are.
     */
    private void injectIntentData() {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseGActivity.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (!field.isAnnotationPresent(IntentData.class) || !extras.containsKey(field.getName())) {
                    continue;
                }
                Object value = extras.get(field.getName());
                try {
                    field.setAccessible(true);
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : this, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // A value of another type than the field leaves the field alone.
                    e.printStackTrace();
                }
            }
        }
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * The standard title bar with the given title; back finishes the screen.
     */
    protected DefaultNavigationBar initTitle(String title) {
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle(title)
                .setLefClick(v -> finish())
                .builder();
    }

    /**
     * The standard title bar with a text button on the right.
     */
    protected DefaultNavigationBar initTitle(String title, String rightText, View.OnClickListener rightClick) {
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle(title)
                .setLefClick(v -> finish())
                .setRightText(rightText)
                .setRightClick(rightClick)
                .builder();
    }

    /**
     * Asks for the camera and storage permissions that are not granted yet.
     */
    protected void getPermission() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public BaseGActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.app_dialog_loading);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetError() {
        onFail();
    }

    @Override
    public void onFail() {
        closeLoading();
        ToastUtil.showShort("网络连接失败，请稍后重试");
    }

    @Override
    public void onReLoad() {
    }

    @Override
    public void onSuccess(int requestCode, String json) {
    }

    @Override
    protected void onDestroy() {
        closeLoading();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
