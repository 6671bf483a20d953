/*
 * Shows one image or GIF given by the static url and offers three actions: toggling a collected
 * mark, setting it as wallpaper, and saving it to public storage. isGif, taken from the url in
 * initView, picks the route for each action: GIFs use GifCollectManager and are downloaded,
 * converted to an mp4 and offered as a live wallpaper through VideoWallpaperService, while other
 * images use ImageCollectManager and are set as a still wallpaper by SetWallpaperTask. Each
 * download or conversion shows a progress dialog that its callback dismisses. On destroy, an
 * EventBus PageEvent asks the collection page to refresh when the item is no longer collected.
 */
package flc.ast.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.stark.callshow.service.VideoWallpaperService;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;
import com.stark.gifcompressor.lib.GIFCompressor;
import com.stark.gifcompressor.lib.GIFListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityWallpapeDetailsBinding;
import flc.ast.event.PageEvent;
import flc.ast.manager.GifCollectManager;
import flc.ast.manager.ImageCollectManager;
import flc.ast.utils.SetWallpaperCallback;
import flc.ast.utils.SetWallpaperTask;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SpUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

import org.greenrobot.eventbus.EventBus;

public class WallpaperDetailsActivity extends BaseAc<ActivityWallpapeDetailsBinding> {

    /**
     * Set by the list screens before launch. When empty, initView returns before choosing managers
     * or binding the image.
     */
    public static String url;

    private ImageCollectManager collection;
    private GifCollectManager GIFCollection;
    /**
     * True when the url contains ".gif" anywhere, for example ".../a.gif" but not ".../a.jpg"; it
     * decides which manager and which wallpaper route is used.
     */
    private boolean isGif;

    /**
     * Used only by the set-wallpaper download; the save download in handleClickDownload has its
     * own callback. Start and progress events are ignored.
     */
    private Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int id) {

        }

        @Override
        public void onProgress(long progress, long total, int speed) {

        }

        @Override
        public void onComplete(@NonNull Uri uri) {
            // Closes the dialog opened in onClickCallback before a new one is shown for the next
            // stage.
            dismissDialog();

            if (isGif) {
                // GIFs are converted to a video and set as a live wallpaper
                showDialog(getString(R.string.handling));
                // Target mp4 path for the converted video, built under "/temp".
                String path = FileUtil.generateFilePath("/temp", ".mp4");
                // The downloaded GIF is the only data source; compress() at the end starts the job
                // and the listener reports its outcome.
                GIFCompressor.into(path).addDataSource(mContext, uri).setListener(new GIFListener() {
                    @Override
                    public void onGIFCompressionProgress(double progress) {
                    }

                    @Override
                    public void onGIFCompressionCompleted() {
                        dismissDialog();
                        // The mp4 path is turned into a Uri so it can be stored as a string below.
                        Uri videoUri = UriUtil.getVideoUri(mContext, path);
                        try {
                            Intent intent = new Intent();
                            // Asks the system live wallpaper chooser to preview
                            // VideoWallpaperService from this app's package.
                            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(Utils.getApp().getPackageName(), VideoWallpaperService.class.getCanonicalName()));
                            // The video location and a mute flag go into the callShow preferences
                            // before the chooser opens; apply() writes each of the two edits
                            // asynchronously.
                            SpUtil.get("callShow").sp.edit().putString("wallpaper_video", videoUri.toString()).apply();
                            SpUtil.get("callShow").sp.edit().putBoolean("is_mute", true).apply();
                            // Request code 100 is matched in onActivityResult. If the chooser
                            // cannot be started, its failure toast is shown here.
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("设置动态壁纸失败");
                        }

                    }

                    @Override
                    public void onGIFCompressionCanceled() {

                    }

                    @Override
                    public void onGIFCompressionFailed(@NonNull Throwable error) {
                        // A failed conversion only closes the dialog; no message is shown.
                        dismissDialog();
                    }
                }).compress();
            } else {

                // Still images: the callback closes the dialog shown below and toasts the outcome
                // reported by SetWallpaperTask.
                SetWallpaperCallback callback = new SetWallpaperCallback() {
                    @Override
                    public void onResult(boolean success) {
                        dismissDialog();
                        ToastUtils.showShort(success ? "设置壁纸成功" : "设置壁纸失败");
                    }
                };
                showDialog("设置壁纸中...");
                // RxUtil runs the task with the downloaded uri; the result arrives through
                // callback.
                RxUtil.create(new SetWallpaperTask(uri, callback));
            }
        }

        @Override
        public void onFail(FailCause cause) {
            dismissDialog();
            // The failure cause's text becomes the toast.
            ToastUtils.showShort(cause.toString());
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_wallpape_details;
    }

    @Override
    public void initView() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        isGif = url.contains(".gif");

        // Both managers are fetched whatever isGif is; onDestroy treats a non-null collection as
        // the sign that this setup ran.
        collection = ImageCollectManager.getInstance();
        GIFCollection = GifCollectManager.getInstance();
        // Binds the image url for the layout and this activity as the buttons' click listener.
        mDataBinding.setImageUrl(url);
        mDataBinding.setOnClickListener(this);
        if (isGif) {
            // icon_sc2 marks a collected item and icon_sc1 one that is not.
            mDataBinding.ivCollect.setImageResource(GIFCollection.isCollect(url) ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
        } else {
            mDataBinding.ivCollect.setImageResource(collection.isCollect(url) ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public MyTitleView getMyTitle() {
        return mDataBinding.myTitle;
    }

    @Override
    public boolean isStatusBarTextDark() {
        // False asks for light status-bar text on this screen.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the live wallpaper chooser
        if (requestCode == 100) {
            ToastUtils.showShort(resultCode == RESULT_OK
                    ? "设置动态壁纸成功"
                    : "设置动态壁纸失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initView set no managers when url was empty, and then nothing could be uncollected.
        if (collection == null) {
            return;
        }
        // Let the collection page refresh when this item is no longer collected
        if (isGif) {
            if (!GIFCollection.isCollect(url)) {
                EventBus.getDefault().post(new PageEvent(CollectionActivity.MessageID));
            }
        } else {
            if (!collection.isCollect(url)) {
                EventBus.getDefault().post(new PageEvent(CollectionActivity.MessageID));
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivCollect:
                // Toggle: remove when collected, add otherwise, then read the state back so the
                // icon shows what the manager holds.
                if (isGif) {
                    if (GIFCollection.isCollect(url)) {
                        GIFCollection.del(url);
                    } else {
                        GIFCollection.add(url);
                    }
                    mDataBinding.ivCollect.setImageResource(GIFCollection.isCollect(url) ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
                } else {
                    if (collection.isCollect(url)) {
                        collection.del(url);
                    } else {
                        collection.add(url);
                    }
                    mDataBinding.ivCollect.setImageResource(collection.isCollect(url) ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
                }
                break;
            case R.id.ivSetWallpaper:
                showDialog(getString(R.string.handling));
                // mCallback handles the result, converting to a live wallpaper or setting a still
                // one depending on isGif.
                Downloader.newTask(this).url(url).start(mCallback);

                break;

            case R.id.ivSave:
                // Saving waits for the permission request; handleClickDownload runs only from
                // onGranted, so a refusal does nothing here.
                checkPermissions();
                break;

        }
    }

    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform(this, entering);
        transform.setAllContainerColors(MaterialColors.getColor(findViewById(android.R.id.content),
                R.attr.colorSurface));
        transform.addTarget(android.R.id.content);
        return transform;
    }

    private void checkPermissions() {
        // Requests one permission, shown with a description from the string resources.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_download_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                handleClickDownload();
            }
        }).request();
    }

    private void handleClickDownload() {
        showDialog(getString(R.string.handling));
        // Unlike the set-wallpaper download, this one is saved to public storage, named by the
        // current millisecond time plus ".gif" or ".jpg".
        Downloader.newTask(this).url(url).saveToPublic(true).fileName(System.currentTimeMillis() + (isGif ? ".gif" : ".jpg")).start(new Downloader.ICallback() {
            @Override
            public void onStart(int id) {

            }

            @Override
            public void onProgress(long progress, long total, int speed) {

            }

            @Override
            public void onComplete(@NonNull Uri uri) {
                // Success only reports; the saved Uri is not used further.
                dismissDialog();
                ToastUtils.showShort(getString(R.string.downloadSuccess));
            }

            @Override
            public void onFail(FailCause cause) {
                dismissDialog();
                ToastUtils.showShort(cause.toString());
            }
        });
    }
}
