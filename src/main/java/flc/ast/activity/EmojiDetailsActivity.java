/*
 * Detail screen for one image URL handed over in static fields: it shows the image under the given
 * title, toggles the URL in the emoji collect manager and saves a copy to the public gallery. Each
 * toggle posts a PageEvent for Fragment2, and leaving while the URL is unsaved posts one for
 * CollectionActivity so it can drop the row.
 */
package flc.ast.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAvatarAndEmojiBinding;
import flc.ast.event.PageEvent;
import flc.ast.fragment.Fragment2;
import flc.ast.manager.EmojiCollectManager;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import org.greenrobot.eventbus.EventBus;

public class EmojiDetailsActivity extends BaseAc<ActivityAvatarAndEmojiBinding> {

    /**
     * Set by the caller before this screen starts; being static, they keep their values across
     * launches until overwritten.
     */
    public static String url;
    public static String title;
    private EmojiCollectManager emojiCollection;

    @Override
    public void onClickCallback(View v) {
        switch (v.getId())
        {
            case R.id.ivCollection:
                // Toggles the saved state, then reads it back from the manager rather than
                // flipping a local flag, so the icon matches what the manager holds.
                if(emojiCollection.isCollect(url)){
                    emojiCollection.del(url);
                }else {
                    emojiCollection.add(url);
                }
                mDataBinding.setCollected(emojiCollection.isCollect(url));
                // Fragment2 is notified on every toggle, in either direction.
                EventBus.getDefault().post(new PageEvent(Fragment2.MessageID));
                break;
            case R.id.ivSave:
                checkPermissions();
                break;
        }

    }

    /**
     * Builds a container transform on the content view, filled with the theme's colorSurface.
     */
    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform(this, entering);
        transform.setAllContainerColors(MaterialColors.getColor(findViewById(android.R.id.content),
                R.attr.colorSurface));
        transform.addTarget(android.R.id.content);
        return transform;
    }

    @Override
    public MyTitleView getMyTitle() {
        return mDataBinding.myTitle;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.flAd);
        // With no URL or title nothing is bound and emojiCollection stays null, so the buttons
        // stay unwired and onDestroy posts nothing.
        if(TextUtils.isEmpty(url)||TextUtils.isEmpty(title)){
            return;
        }
        emojiCollection = EmojiCollectManager.getInstance();
        mDataBinding.setCollected(emojiCollection.isCollect(url));
        mDataBinding.myTitle.setTvTitle(title);
        mDataBinding.setImageUrl(url);
        mDataBinding.ivCollection.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
    }

    /**
     * Each save starts a single task, so its one completion or failure ends the dialog.
     */
    private Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onComplete(@NonNull Uri fileUri) {
            dismissDialog();
            ToastUtils.showShort(getText(R.string.save_sys_gallery_tip));
        }

        @Override
        public void onStart(int taskId) {

        }

        @Override
        public void onFail(FailCause failCause) {
            dismissDialog();
            ToastUtils.showShort(failCause.toString());
        }

        @Override
        public void onProgress(long cur, long total, int progress) {

        }
    };

    private void checkPermissions() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_download_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                download();
            }
        }).request();
    }

    private void download() {
        showDialog(getString(R.string.saving));
        // Saved as .jpg under a name made from the current time in milliseconds.
        Downloader.newTask(this)
                .url(url)
                .saveToPublic(true)
                .fileName(System.currentTimeMillis() + ".jpg")
                .start(mCallback);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_avatar_and_emoji;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked on leaving rather than on each toggle, so unsaving and saving again leaves the
        // row in place; CollectionActivity then removes the row it last opened.
        if (emojiCollection != null && !emojiCollection.isCollect(url)){
            EventBus.getDefault().post(new PageEvent(CollectionActivity.MessageID));
        }
    }
}
