/*
 * Collects photos of a book's table of contents in a grid and uploads every one of them for the
 * current book, but only when the user is logged in. photoItems starts with a fixed add-photo
 * entry. Tapping that entry records insertPosition and opens the photo-source dialog, after which
 * startPhoto inserts a new AnswerImage at that position and stores the photoParams that
 * onActivityResult passes to PhotoResultUtils. Photos are removed through their close button or
 * notification 9019, and finish recycles every remaining item. Tapping the sample image opens a
 * larger local drawable.
 */
package com.v.zy.mobile.nouse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyShowNoUploadImageActivity;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.ActivityCallback;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyCatalog;
import com.v.zy.other.AnswerImage;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.adapter.ItemAdapter;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.PhotoResultUtils;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParams;

/**
 * description: 上传目录
 */
@VLayoutTag(value = R.layout.upload_catalog, initParent = true)
@VNotificationTag(value = {"9019"})
public class VZyUploadCatalogActivity
        extends VZyTitleBackOtherActivity
        implements ActivityCallback, VAdapterListener {
    // Overwritten by each startPhoto call, so onActivityResult always works with the most recently
    // inserted photo.
    private VParams photoParams;

    @VViewTag(R.id.example_img)
    private ImageView exampleImage;

    // AnswerImage entries shown in the grid, possibly including addButtonItem; insertPosition is
    // the grid index where the next photo goes.
    ArrayList photoItems;
    int insertPosition;
    @VViewTag(R.id.list_item)
    GridView catalogGrid;
    // Placeholder with an empty path and the plus icon, recognised everywhere by identity and
    // never uploaded.
    AnswerImage addButtonItem;

    @Override
    protected void initData() {
        super.initData();
        this.photoItems = new ArrayList();
        this.addButtonItem = new AnswerImage(this);
        this.addButtonItem.setPath("");
        this.addButtonItem.setBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_answer_plus));
        this.photoItems.add(this.addButtonItem);

        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("上传目录");
        setRightButton(true, "上传");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == exampleImage) {
            // The drawable resource id itself is passed as the PARAM_INDEX value.
            startActivity(createIntent(VZyShowImgLocalActivity.class,
                    createParams(VZyShowImgLocalActivity.PARAM_INDEX, R.drawable.example_catalog_img_big)));
        }
    }

    @Override
    protected void onRightButtonClick() {
        // When nobody is logged in the button does nothing, and no message is shown.
        if (AppContext.isLoggedIn()) {
            // A size of 1 or less counts as nothing to send; with the add entry present that means
            // no photo has been taken yet.
            if (photoItems.size() <= 1) {
                showToast("请先将目录照片拍完再提交！");
            } else {
                VZyCatalog catalog = new VZyCatalog();
                catalog.setBookId(AppContext.getCurrentBook().getId());
                catalog.setUploader(AppContext.getCurrentUser().getId());

                // The add entry is dropped so that every remaining entry is a real photo; it is
                // not restored after the call.
                if (photoItems.contains(addButtonItem)) {
                    photoItems.remove(addButtonItem);
                }
                int count = photoItems.size();
                String[] imgUrl = new String[count];
                // Paths keep grid order, e.g. photos A, B, C give imgUrl = {A, B, C}.
                for (int i = 0; i < count; i++) {
                    imgUrl[i] = ((AnswerImage) photoItems.get(i)).getPath();
                }

                // The same path array goes both to the upload request and to the callback.
                AppContext.getApiClient().uploadCatalog("waitRequester", catalog, imgUrl, new CatalogUploadCallback(this, this, imgUrl));
            }
        }

    }

    @Override
    public VAdapterItem createViewHolder(View list, int position, int viewType) {
        return new UploadCatalogItem();
    }

    @Override
    public int getItemCount(View wrapperView) {
        return this.photoItems.size();
    }

    @Override
    public void startPhoto(int source) {
        // Source 0 corresponds to the first dialog entry (take photo); the branches differ only in
        // the boolean passed to createConfig.
        if (source == 0) {
            AnswerImage newItem = new AnswerImage(this);
            this.photoItems.add(insertPosition, newItem);
            photoParams = VZyGetPhotoConfig.createConfig(this, newItem.getPhotoPath(),
                    newItem.getThumbPath(), newItem.getPhotoListener(), true, 100);
        } else {
            AnswerImage newItem = new AnswerImage(this);
            this.photoItems.add(insertPosition, newItem);
            photoParams = VZyGetPhotoConfig.createConfig(this, newItem.getPhotoPath(),
                    newItem.getThumbPath(), newItem.getPhotoListener(), false, 100);
        }
    }

    @Override
    public String getEntryName(int position, int parentPosition) {
        return position == 0 ? "拍照" : "从相册选取";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoParams must come from the latest startPhoto call; before any call it is still null.
        PhotoResultUtils.handleResult(this, photoParams, new CatalogPhotoCallback(this), requestCode, resultCode, data);
    }

    final void removeCurrentPhoto() {
        // Undoes the insertion from startPhoto, assuming insertPosition has not changed since
        // then; the bitmap is recycled as well.
        AnswerImage currentItem = (AnswerImage) this.photoItems.get(this.insertPosition);
        this.photoItems.remove(insertPosition);
        currentItem.recycle();
        ((ItemAdapter) this.catalogGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onNotification(String tag, Object data) {
        if (tag.equals("9019")) {
            // The notification payload must be an Integer grid position.
            removePhoto(((Integer) data).intValue());
        }
    }

    private void removePhoto(int itemPosition) {
        AnswerImage currentItem = (AnswerImage) this.photoItems.get(itemPosition);
        this.photoItems.remove(itemPosition);
        if (currentItem != null) {
            currentItem.recycle();
        }
        // The add entry returns only when it is absent and four entries remain, e.g. five photos
        // with no add entry, one removed, leaves four and appends the add entry at the end.
        if (!this.photoItems.contains(this.addButtonItem) && this.photoItems.size() == 4) {
            this.photoItems.add(this.addButtonItem);
        }
        ((BaseAdapter) this.catalogGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Every entry still listed is recycled, including the add entry when present.
        for (AnswerImage photoItem : (ArrayList<AnswerImage>) photoItems) {
            photoItem.recycle();
        }
        super.finish();
    }

    @VLayoutTag(R.layout.upload_item)
    public class UploadCatalogItem extends VAdapterItem implements VItemClickListener {
        @VViewTag(R.id.btn_image)
        private ImageButton imageButton;
        @VViewTag(R.id.btn_close)
        private ImageView closeButton;

        @Override
        public void bind(int index) {
            imageButton.setImageBitmap(((AnswerImage) photoItems.get(index)).getBitmap());
            // Identity check: only the shared placeholder hides the close button.
            if (photoItems.get(index) == addButtonItem) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemClick(int index, View view) {
            // The close button removes the photo, the add entry opens the source dialog, and any
            // other photo opens a preview of its local file.
            if (view == closeButton) {
                removePhoto(index);
            } else if (photoItems.get(index) == addButtonItem) {
                // Saved before the dialog opens because startPhoto reads it afterwards to place
                // the new photo.
                VZyUploadCatalogActivity.this.insertPosition = index;
                VZyFunctionPhotoChoiceDialog functionDialog = new VZyFunctionPhotoChoiceDialog(VZyUploadCatalogActivity.this);
                VZyUploadCatalogActivity.this.openDialog(functionDialog);
            } else {
                AnswerImage currentItem = (AnswerImage) photoItems.get(index);
                // The preview receives the photo's file path and its grid index.
                VParams params = VZyUploadCatalogActivity.this.createParams(VZyShowNoUploadImageActivity.imagePath, currentItem.getPath())
                        .set(VZyShowNoUploadImageActivity.answerIndexParam, index);
                VZyUploadCatalogActivity.this.startActivity(VZyUploadCatalogActivity.this.createIntent(VZyShowNoUploadImageActivity.class, params));
            }
        }
    }
}
