/*
 * Shows one avatar whose url and title were set as static fields by the screen that opened it. The
 * user can toggle the avatar in the avatar collection, or save it to public storage once the
 * permission request is granted. Each toggle posts a PageEvent for the avatar page. Leaving the
 * screen posts one for the collection page if the avatar is no longer collected. Every action
 * depends on initView finding both static values non-empty; otherwise no listener is set and
 * avatarCollection stays null.
 */
package flc.ast.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAvatarAndEmojiBinding;
import flc.ast.event.PageEvent;
import flc.ast.fragment.Fragment2;
import flc.ast.manager.AvatarCollectManager;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import org.greenrobot.eventbus.EventBus;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * One avatar given by the static url and title, the avatar twin of EmojiDetailsActivity: collect it
 * (the avatar collection) or save it to the gallery.
 */
public class AvatarDetailsActivity extends BaseAc<ActivityAvatarAndEmojiBinding> {

    /**
     * Set by the caller before startActivity. Read in initView, download and onDestroy.
     */
    public static String url;
    public static String title;
    /**
     * Stays null until initView passes the empty check; onDestroy tests for that case.
     */
    private AvatarCollectManager avatarCollection;

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCollection:
                // Removes the avatar if it is collected, otherwise adds it. The state is then read
                // back from the manager so the icon matches what was stored.
                if (avatarCollection.isCollect(url)) {
                    avatarCollection.del(url);
                } else {
                    avatarCollection.add(url);
                }
                mDataBinding.setCollected(avatarCollection.isCollect(url));
                // Posts a PageEvent carrying Fragment2.MessageID after every toggle.
                EventBus.getDefault().post(new PageEvent(Fragment2.MessageID));
                break;
            case R.id.ivSave:
                // download runs only from onGranted; if the permission is denied, nothing happens.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_download_permission)).callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        download();
                    }
                }).request();
                break;
        }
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
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        // The ad slot is filled before the check, so it shows even when the avatar data is
        // missing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }
        avatarCollection = AvatarCollectManager.getInstance();
        mDataBinding.setCollected(avatarCollection.isCollect(url));
        mDataBinding.myTitle.setTvTitle(title);
        mDataBinding.setImageUrl(url);
        // Listeners are set only here, so the click handler can count on avatarCollection being
        // non-null.
        mDataBinding.ivCollection.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
    }

    private void download() {
        // The dialog stays up until the completion or failure callback dismisses it.
        showDialog(getString(R.string.saving));
        // The file name is the current time in milliseconds plus .jpg, so saves made in different
        // milliseconds get different names.
        Downloader.newTask(this).url(url).saveToPublic(true).fileName(System.currentTimeMillis() + ".jpg").start(new Downloader.ICallback() {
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
                // Shows the failure cause's text to the user.
                ToastUtils.showShort(failCause.toString());
            }

            @Override
            public void onProgress(long cur, long total, int progress) {
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_avatar_and_emoji;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the collection page to drop the row it opened when the avatar is no longer collected.
        if (avatarCollection != null && !avatarCollection.isCollect(url)) {
            EventBus.getDefault().post(new PageEvent(CollectionActivity.MessageID));
        }
    }
}
