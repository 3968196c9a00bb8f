/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, WeChat and QQ binding,
 * password change, logout and account cancellation. Profile values are read from
 * SharedPreferencesHelper each time the screen resumes, and presenter results write their updates
 * back there before refreshing the views. An avatar change goes from a bottom sheet, through
 * TakePhoto capture or gallery pick with compression, to takeSuccess, then
 * onSelectImageSuccessSingle, then the presenter upload, then uploadHeadPicResult. Binding a
 * platform goes from a ShareSDK authorization to ThirdLoginComplete, then a Handler message, then
 * appTripleRegOnLogin, then regOnLoginResult. Unbinding goes from a confirm dialog to
 * appTripleUnbind, then unbindResult.
 */
package com.caltavo.questionbank.pro.activity.information;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.dialog.OnDialogViewClickListener;
import com.radish.baselibrary.dialog.RadishDialog;
import com.radish.baselibrary.utils.ActivityCollector;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.radish.framelibrary.upload.LGImgCompressor;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;
import com.caltavo.questionbank.imagepicker.SHSImage;
import com.caltavo.questionbank.imagepicker.SelectImageListener;
import com.caltavo.questionbank.pro.activity.AccountCancellationActivity;
import com.caltavo.questionbank.pro.activity.EditNameActivity;
import com.caltavo.questionbank.pro.activity.change.ChangePasswordActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.entity.PicEntity;
import com.caltavo.questionbank.pro.entity.UnbindEntity;
import com.caltavo.questionbank.util.GlideImageLoader;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.util.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Desc 编辑资料
 */
public class InformationActivity extends BaseMvpActivity<InformationPresenter> implements InformationContract.View, SelectImageListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;                   // 头像
    @BindView(R.id.tvName)
    TextView tvName;                            // 联系方式
    @BindView(R.id.tvNickname)
    TextView tvNickname;                        // 昵称
    @BindView(R.id.tvWechat)
    TextView tvWechat;                          // 微信
    @BindView(R.id.tvQQ)
    TextView tvQQ;                              // QQ
    @BindView(R.id.tvChangePassword)
    TextView tvChangePassword;                  // 修改密码


    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;                    // 头像
    @BindView(R.id.rlNickname)
    RelativeLayout rlNickname;                  // 昵称
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat;                    // 微信
    @BindView(R.id.rlQQ)
    RelativeLayout rlQQ;                        // QQ

    @BindView(R.id.tvLogout)            // 退出登录
    TextView tvLogout;

    /**
     * Created in initData. It receives the empty message posted from the worker thread in
     * ThirdLoginComplete, and its handleMessage sends the collected third-party data to the
     * presenter for binding.
     */
    private Handler handler;

    /**
     * Request code for the ImageGridActivity picker, checked in onActivityResult alongside
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 99;
    /**
     * Replaced on every new selection just before it is passed to uploadHeadPic, so it always
     * refers to the most recently chosen avatar.
     */
    private File imagefile;      // 上传的文件
    private TakePhoto takePhoto;

    /**
     * Holds the TakePhoto call that invoke() left waiting for a runtime permission, so
     * onRequestPermissionsResult can resume it once the user answers.
     */
    private InvokeParam invokeParam;

    private String thirdLoginUsrId;    // 第三方登录id
    private String thirdLoginToken;
    private String thirdLoginUsrName;  // 第三方用户名称
    private String thirdLoginUnionId;  // 第三方UnionId
    private String thirdLoginUsrIcon;  // 第三方头像
    private int thirdLoginUsrGender;   // 第三方性别
    private int thirdPlatType;         // 第三方平台类型，1 = 微信，2 = QQ

    @Override
    protected int initLayout() {
        StatusBarUtils.setStatusBarMode(this, false);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        return R.layout.activity_information;
    }

    @Override
    protected void initTitle() {
        initTitle("编辑资料");
    }

    @Override
    protected void initData() {
        // A no-argument Handler handles messages on the looper of the thread that builds it, so
        // the presenter call below runs there even though the message is sent from a background
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The presenter is only called when authorization produced a user id or a known
                // platform type. With both an empty id and a type of 0, nothing is sent.
                if (mPresenter != null && (!TextUtils.isEmpty(thirdLoginUsrId) || (thirdPlatType != 0))) {

                    // The numeric gender is turned back into text here. For example, "f" from the
                    // platform becomes 2 in switchUsrGender, and 2 becomes "女".
                    mPresenter.appTripleRegOnLogin(thirdLoginUsrId, thirdLoginUsrIcon, thirdLoginUsrName, getUsrGender(thirdLoginUsrGender),
                            thirdPlatType);
                }

            }
        };
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its pending capture state into the bundle first, so a capture in
        // progress can continue if the activity is recreated while the camera app is open.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onResume() {
        // Everything is reloaded from preferences on every resume, so changes made in
        // EditNameActivity or elsewhere show up when the user returns to this screen.
        super.onResume();
        Glide.with(this).load(SharedPreferencesHelper.getUserImg())
                .apply(new RequestOptions().placeholder(R.mipmap.mine_main_default_header).error(R.mipmap.mine_main_default_header))
                .into(ivHeader);
        tvName.setText(SharedPreferencesHelper.getUserPhone());
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserName())) {
            tvNickname.setText(SharedPreferencesHelper.getUserName());
        } else {
            // With no stored nickname, the field shows the placeholder label instead of being left
            // blank.
            tvNickname.setText("昵称");
        }

        updateWeChatBind(SharedPreferencesHelper.getWechat());
        updateQQBind(SharedPreferencesHelper.getQq());
        //支持无损压缩拍照，长按图片预览
        takePhoto = getTakePhoto();
        // Limits are 50 * 1024 = 51200 bytes and 800 pixels. showPopPic replaces this config with
        // the Luban one before any pick starts.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, false);  //设置为需要压缩
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.rlHeader,
            R.id.rlNickname,
            R.id.rlWechat,
            R.id.rlQQ,
            R.id.tvChangePassword,
            R.id.tvLogout,
            R.id.rlAccountCancellation
    })
    public void onClick(View view) {
        // Ignores a second tap that arrives too soon, so one tap cannot open two screens or two
        // dialogs.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlAccountCancellation:    // 注销账号
                IntentUtils.getInstance().with(this, AccountCancellationActivity.class).start();
                break;
            case R.id.rlHeader:                 // 头像
                getPermission();
                showPopPic();
                break;
            case R.id.rlNickname:               // 昵称
                IntentUtils.getInstance().with(this, EditNameActivity.class)
                        .putString("nickname", SharedPreferencesHelper.getUserName())
                        .start();
                break;
            case R.id.rlWechat:              // 微信

                // platType records which platform the user tapped. The unbind dialog's confirm
                // button reads it when pressed, so it must be set before unbindDialog is shown.
                platType = 1;
                // A stored flag of 0 means unbound, so the tap starts authorization. Any other
                // value means bound, so the tap asks whether to unbind.
                if (SharedPreferencesHelper.getWechat() == 0) {
                    platAuthorize(Wechat.NAME);
                } else {
                    unbindDialog("微信");
                }
                break;
            case R.id.rlQQ:                     // QQ
                platType = 2;
                if (SharedPreferencesHelper.getQq() == 0) {
                    platAuthorize(QQ.NAME);
                } else {
                    unbindDialog("QQ");
                }
                break;
            case R.id.tvChangePassword:         // 修改密码
                IntentUtils.getInstance().with(this, ChangePasswordActivity.class).start();
                break;
            case R.id.tvLogout:                 // 退出登录
                logoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The instance is created lazily and wrapped by TakePhotoInvocationHandler with this activity
     * as the InvokeListener. Calls that need a permission therefore go through invoke() before
     * they run. Every TakePhoto call in this class goes through this getter.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * description:显示是否绑定微信
     */
    private void updateWeChatBind(int isBind) {
        // Only 0 counts as unbound: it shows "未绑定" in gray (#999999). Any other value shows "已绑定"
        // in red (#FF3939).
        tvWechat.setText(isBind == 0 ? "未绑定" : "已绑定");
        tvWechat.setTextColor(Color.parseColor(isBind == 0 ? "#999999" : "#FF3939"));
    }

    /**
     * description:显示是否绑定QQ
     * <p>
     * params: [isBind:绑定返回1，未绑定返回0]
     * return: void
     */
    private void updateQQBind(int isBind) {
        tvQQ.setText(isBind == 0 ? "未绑定" : "已绑定");
        tvQQ.setTextColor(Color.parseColor(isBind == 0 ? "#999999" : "#FF3939"));
    }

    //显示选择头像图片的弹窗
    private void showPopPic() {
        // Each capture gets its own timestamped file under filesDir/temp. The parent directory is
        // created when it is missing so the camera has a place to write.
        File file = new File(getApplicationContext().getFilesDir().getAbsolutePath(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // The compression and option settings are applied before the sheet opens, so they cover
        // both the camera path and the gallery path.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_sel_pic)
                .setCanceledOnTouchOutside(true)
                .setFromBottom(true)
                .setFullWidth()
                .setClick(R.id.tv_camera, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        // The camera saves its photo into imageUri. The result comes back through
                        // onActivityResult and then takeSuccess.
                        getTakePhoto().onPickFromCapture(imageUri);
                        dialog.dismiss();
                    }
                })
                .setClick(R.id.tv_album, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        // builder.setWithOwnGallery(false) in configTakePhotoOption makes this
                        // open the system gallery rather than TakePhoto's own album.
                        getTakePhoto().onPickFromGallery();
                        dialog.dismiss();
                    }
                })
                .setClick(R.id.tv_cancel, new OnDialogViewClickListener() {
                    @Override
                    public void onClick(RadishDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setMultiMode(false);                      //单图
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    private void camera() {
        Intent intent = new Intent(InformationActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void album() {
        Intent intent = new Intent(InformationActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    /**
     * description:设置是否压缩，使用鲁班算法，压缩大小为200KB
     */
    private void configCompress(TakePhoto takePhoto) {
        // 200 * 1024 = 204800 bytes is the Luban target size for the avatar.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(200 * 1024).create());
        // Keeps the raw image path when compression fails. takeSuccess then falls back to the
        // original path if the compressed one is empty.
        config.enableReserveRaw(true); // 即使压缩失败，是否显示原图
        takePhoto.onEnableCompress(config, false); // 压缩多张图片时是否显示加载框
    }

    /**
     * description:设置是否纠正拍照的照片旋转角度
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //是否使用TakePhoto自带相册，否则调用系统相册
        builder.setWithOwnGallery(false);
        //矫正拍照时旋转角度 耗时，建议在智能硬件厂商中设置。
        builder.setCorrectImage(true);
        // The options take effect for the next capture or pick only after they are set on the
        // TakePhoto instance here.
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see every activity result so it can finish a capture or gallery pick and
        // call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                imagefile = null;

                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // 如果没选择图片
                if (imageItems == null || imageItems.size() == 0) {
                    return;
                }

                // 压缩文件
                String path = LGImgCompressor.getInstance(this).compressImage(imageItems.get(0).path, 100, 100, 100);
                imagefile = new File(path);

                mPresenter.uploadHeadPic(SharedPreferencesHelper.getUserId(), imagefile);
            }
        }

    }

    @Override
    public void uploadHeadPicResult(String response) {
        // Assumes the response parses and carries data with a picture URL. The stored URL is what
        // onResume loads next time.
        PicEntity picEntity = new Gson().fromJson(response, PicEntity.class);
        SharedPreferencesHelper.saveUserImg(picEntity.getData().getPicUrl());

        // disallowHardwareConfig makes Glide decode the avatar as a software bitmap rather than a
        // hardware one.
        Glide.with(this).load(SharedPreferencesHelper.getUserImg())
                .disallowHardwareConfig()
                .into(ivHeader);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//以下代码为TakePhoto图片视频
        // The result is translated into a TakePhoto permission type. handlePermissionsResult then
        // resumes or drops the call that invoke() saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(InformationActivity.this, type, invokeParam, this);
    }

    @Override
    public void onSelectImageSuccessSingle(SHSImage shsImage) {
        LogUtils.i("onSelectImageSuccess%s", shsImage);
        // Uploads the compressed path (the original when compression kept the raw image) under
        // the stored user id.
        if (TextUtils.isEmpty(shsImage.getCompressPath())) {
            // An empty path leads to the failure toast instead of an upload. This is what happens
            // when takeSuccess found no single image and passed an empty SHSImage.
            onSelectImageFail("no image path");
            return;
        }
        // The file is uploaded under the user id stored in preferences, and uploadHeadPicResult
        // handles the response.
        imagefile = new File(shsImage.getCompressPath());

        mPresenter.uploadHeadPic(SharedPreferencesHelper.getUserId(), imagefile);

    }

    @Override
    public void onSelectImageFail(String message) {
        // The same toast covers every failure, whatever the message. The message itself is only
        // logged.
        ToastUtils.showShort("未正确选择图片或照片格式不正确");
        LogUtils.i("onSelectImageFail%s", message);
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.e("takeSuccess:" + result.toString());
        // The list path and the single path below both run for every result. The list callback
        // does nothing in this class, so the avatar upload depends on the single path.
        final List<SHSImage> shsImageList = new ArrayList<>();
        if (null == result.getImages() || (result.getImages().size() == 0)) {
            // Callbacks are posted with runOnUiThread so the toast and presenter calls happen on
            // the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSelectImageSuccessMultiple(shsImageList);
                }
            });
        } else {
            for (TImage image : result.getImages()) {
                SHSImage shsImage = new SHSImage();
                shsImage.setOriginalPath(image.getOriginalPath());
                shsImage.setCompressPath(image.getCompressPath());
                shsImageList.add(shsImage);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSelectImageSuccessMultiple(shsImageList);
                }
            });
        }

        final SHSImage shsImage = new SHSImage();
        // With no single image, an SHSImage with no paths set is delivered, and
        // onSelectImageSuccessSingle then reports it as a failure.
        if (result.getImage() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSelectImageSuccessSingle(shsImage);
                }
            });
        } else {
            shsImage.setOriginalPath(result.getImage().getOriginalPath());
            // Uses the compressed path when one exists. Otherwise it uses the original, which is
            // possible because enableReserveRaw keeps the raw image.
            shsImage.setCompressPath(TextUtils.isEmpty(result.getImage().getCompressPath())
                    ? result.getImage().getOriginalPath() : result.getImage().getCompressPath());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSelectImageSuccessSingle(shsImage);
                }
            });
        }
    }

    @Override
    public void onSelectImageSuccessMultiple(List<SHSImage> shsImageList) {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e("takeFail:" + msg);
        // A TakePhoto failure shows the same toast as a selection that has no path.
        onSelectImageFail(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the method TakePhoto is about to call. WAIT means a request is
        // pending, so the call is stored until onRequestPermissionsResult arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 1 means WeChat and 2 means QQ, set in onClick and sent with the unbind request. It is
     * separate from thirdPlatType, which is set from the authorized platform's name.
     */
    private int platType;
    /**
     * Built once and reused. Its title is reset on every show because the builder's title only
     * holds the first platform name.
     */
    private AlertDialog unbindDialog;

    /**
     * 解绑
     *
     * @param platName
     */
    private void unbindDialog(String platName) {
        if (unbindDialog == null) {
            unbindDialog = new AlertDialog.Builder(this).
                    setTitle(String.format("确定要解除 %s 绑定吗?", platName))
                    .setPositiveButton("确定", (dialog, which) -> {
                        if (mPresenter != null) {
                            // Reads platType when the button is pressed, so the dialog unbinds
                            // whichever platform was tapped last.
                            mPresenter.appTripleUnbind(SharedPreferencesHelper.getUserId(), platType);
                        }
                        unbindDialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> unbindDialog.dismiss())
                    .create();
        }
        // The title must be set again because the dialog is cached. Without this, tapping QQ after
        // WeChat would still ask about WeChat.
        unbindDialog.setTitle(String.format("确定要解除 %s 绑定吗?", platName));
        unbindDialog.show();
    }

    @Override
    public void unbindResult(String response) {
        // 刷新第三方绑定状态
        UnbindEntity unbindEntity = new Gson().fromJson(response, UnbindEntity.class);
        // Only types 1 and 2 change state, clearing the stored flag and the label. Any other type
        // leaves both as they are.
        switch (unbindEntity.getData().getPlatformType()) {
            case 1:            // 微信
                SharedPreferencesHelper.saveWechat(0);
                updateWeChatBind(0);
                break;
            case 2:            // QQ
                SharedPreferencesHelper.saveQq(0);
                updateQQBind(0);
                break;
        }
    }

    @Override
    public void regOnLoginResult(String response) {
        // 刷新第三方绑定状态
        UnbindEntity unbindEntity = new Gson().fromJson(response, UnbindEntity.class);
        // Mirrors unbindResult but stores 1, so the next tap on that row offers to unbind instead
        // of authorizing again.
        switch (unbindEntity.getData().getPlatformType()) {
            case 1:            // 微信
                SharedPreferencesHelper.saveWechat(1);
                updateWeChatBind(1);
                break;
            case 2:            // QQ
                SharedPreferencesHelper.saveQq(1);
                updateQQBind(1);
                break;
        }
    }

    private AlertDialog logoutDialog;

    /**
     * 退出登录
     */
    private void logoutDialog() {
        if (logoutDialog == null) {
            // Built on the first logout tap and reused after that. The title has no format
            // arguments.
            logoutDialog = new AlertDialog.Builder(this).
                    setTitle(String.format("确定要退出登录吗?"))
                    .setPositiveButton("确定", (dialog, which) -> {
                        logoutDialog.dismiss();
                        // The dialog closes before the request is sent. Nothing is cleared until
                        // studentLoginOutResult arrives.
                        mPresenter.studentLoginOut();
                    })
                    .setNegativeButton("取消", (dialog, which) -> logoutDialog.dismiss())
                    .create();
        }
        logoutDialog.show();
    }

    @Override
    public void studentLoginOutResult(String response) {
        // 清除
        SharedPreferencesHelper.clearTokenAndUserId();
        IntentUtils.getInstance().with(this, LoginActivity.class).start();
        // finishAll closes the other activities tracked by ActivityCollector, and finish() closes
        // this one, which leaves the login screen on its own.
        ActivityCollector.finishAll();
        finish();
    }

    /***************************第三方授权登录**********************************/

    /**
     * description: 第三方授权登录
     *
     * @param platName
     */
    private void platAuthorize(String platName) {
        Platform plat = ShareSDK.getPlatform(platName);

        if (plat.isAuthValid()) {
            // Drops any earlier authorization so that a fresh one is always requested, possibly
            // for a different account.
            plat.removeAccount(true);
        }

        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // Only the user-info action is handled. It is the action started by showUser
                // below, and other actions are ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.showShort("授权成功");
                    ThirdLoginComplete(platform, action);
                }
            }

            @Override
            public void onError(Platform platform, int action,
                                Throwable t) {
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.showShort("授权失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.showShort("取消授权");
                }
            }
        });
        plat.SSOSetting(false);    // 是否使用SSO授权
        // Asks the platform for the current user's info. This starts authorization and leads to
        // onComplete, onError or onCancel above.
        plat.showUser(null);
    }

    // 第三方登录成功后的回调
    private void ThirdLoginComplete(Platform plat, int action) {
        // Leaves without changing anything when the platform is missing or its authorization is no
        // longer valid, so no bind request is sent.
        if (plat == null || !plat.isAuthValid()) {
            return;
        }
        thirdLoginToken = plat.getDb().getToken();
        thirdLoginUsrId = plat.getDb().getUserId();
        thirdLoginUsrName = plat.getDb().getUserName();
        // The union id is read by a raw "unionid" key, while the other fields come from typed
        // getters.
        thirdLoginUnionId = plat.getDb().get("unionid");
        thirdLoginUsrIcon = plat.getDb().getUserIcon();

        switchUsrGender(plat);
        switchPlatName(plat);

        // The message is sent from a new thread, and the Handler created in initData receives it
        // and makes the presenter call.
        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void switchUsrGender(Platform plat) {
        // A null gender becomes an empty string so the switch cannot throw. Values other than "f"
        // and "m" map to 0.
        String gender = plat.getDb().getUserGender() == null ? "" : plat
                .getDb().getUserGender();
        switch (gender) {
            case "f": // 女
                thirdLoginUsrGender = 2;
                break;
            case "m": // 男
                thirdLoginUsrGender = 1;
                break;
            default:
                thirdLoginUsrGender = 0;
                break;
        }
    }

    private void switchPlatName(Platform plat) {
        String platName = plat.getName();
        // Only the names "Wechat" and "QQ" are recognized. Any other name leaves thirdPlatType at
        // its earlier value, which is 0 if no platform has been authorized yet.
        switch (platName) {
            case "Wechat": // 微信
                thirdPlatType = 1;
                break;
            case "QQ": // QQ
                thirdPlatType = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Reverses switchUsrGender's numbers into the text sent to the server: 1 becomes "男", 2
     * becomes "女", and anything else becomes an empty string.
     */
    private String getUsrGender(int usrGender) {
        switch (usrGender) {
            case 1: // 男
                return "男";
            case 2: // 女
                return "女";
            default:
                return "";
        }
    }

}
