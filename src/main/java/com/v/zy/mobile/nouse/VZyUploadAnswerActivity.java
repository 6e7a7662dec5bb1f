/*
 * Lets the user attach answer photos for one question in the current chapter and upload them.
 * initData reads the question list and index from the launch parameters, seeds photoItems with a
 * fixed add-photo entry, and asks the API for any existing answer, which showAnswerImages can
 * display. Tapping the add entry records its grid position and opens the photo-source dialog.
 * startPhoto then inserts a new AnswerImage at that position and builds the photoParams that
 * onActivityResult hands to PhotoResultUtils. Photos are removed through their close button or
 * notification 9019, and the upload button fills its two image arguments from the first one or two
 * photos.
 */
package com.v.zy.mobile.nouse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyShowImageActivity;
import com.v.zy.mobile.activity.VZyShowNoUploadImageActivity;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.ActivityCallback;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;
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
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * description: 上传答案
 */
@VLayoutTag(value = R.layout.upload_answer_new, initParent = true)
@VNotificationTag(value = {"9019"})
public class VZyUploadAnswerActivity
        extends VZyTitleBackOtherActivity
        implements ActivityCallback, VAdapterListener {
    // Launch-parameter keys read in initData: the question list and the position of the current
    // question within it.
    public static final VParamKey QUESTION_LIST_KEY = new VParamKey(null);
    public static final VParamKey QUESTION_INDEX_KEY = new VParamKey(null);

    // Replaced on every startPhoto call, so a result always goes to the AnswerImage that was
    // inserted last.
    private VParams photoParams;

    @VViewTag(value = R.id.img_question_1, clickable = true)
    private ImageView questionImage1;
    @VViewTag(value = R.id.img_question_2, clickable = true)
    private ImageView questionImage2;
    @VViewTag(value = R.id.txt_num)
    private TextView numberText;

    // Raw list of AnswerImage entries backing the grid; it may hold addButtonItem, which bind
    // recognises by identity.
    ArrayList photoItems;
    // Grid position of the add entry when it was tapped; startPhoto inserts there, which pushes
    // the add entry one place right.
    int insertPosition;
    @VViewTag(value = R.id.list_item)
    GridView gridView;
    // Placeholder whose path is empty and whose bitmap is the plus icon; it is never uploaded.
    AnswerImage addButtonItem;
    private VZyQuestionList questionsList;
    private int questionIndex;
    String imageUrl;

    @Override
    protected void initData() {
        super.initData();
        questionsList = (VZyQuestionList) getParam(QUESTION_LIST_KEY);
        this.photoItems = new ArrayList();
        this.addButtonItem = new AnswerImage(this);
        this.addButtonItem.setPath("");
        this.addButtonItem.setBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_answer_plus));
        this.photoItems.add(this.addButtonItem);

        // get current index
        questionIndex = (Integer) getParam(QUESTION_INDEX_KEY);
        VZyQuestion question=new VZyQuestion();
        question.setChapterId(AppContext.getCurrentChapter().getId());
        question.setNumber(questionsList.get(questionIndex).getNumber());
        // The lookup needs only the chapter id and question number; the callback receives this
        // activity as two separate arguments.
        AppContext.getApiClient().queryAnswer("h", question, new AnswerQueryCallback(this, this));
    }

    // A null URL shows the static answer placeholder instead of loading an image, and each of the
    // two views is handled on its own.
    public void showAnswerImages(String imageUrl1, String imageUrl2) {
        if (imageUrl1 != null) {
            MyBitmapUtils.display(getContext(), questionImage1, imageUrl1, R.drawable.img_loading, R.drawable.img_no_read);
        } else {
            questionImage1.setImageResource(R.drawable.img_answer);
        }

        if (imageUrl2 != null) {
            MyBitmapUtils.display(getContext(), questionImage2, imageUrl2, R.drawable.img_loading, R.drawable.img_no_read);
        } else {
            questionImage2.setImageResource(R.drawable.img_answer);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("上传答案");
        setRightButton(true, "上传");
        // Builds a label from the chapter name and the question number, so questionsList and
        // questionIndex must already be set by initData.
        numberText.setText("当前题目：" + AppContext.getCurrentChapter().getName() + "/第" + questionsList.get(questionIndex).getNumber() + "题");
    }

    @Override
    protected void onRightButtonClick() {
        // With the add entry still in the list, a size of 1 means no photo has been taken yet.
        if (photoItems.size() <= 1) {
            showToast("请先将答案照片拍完再提交！");
        } else {
            // The add entry is taken out before counting and is not put back here, so count is the
            // number of real photos.
            if (photoItems.contains(addButtonItem)) {
                photoItems.remove(addButtonItem);
            }
            int count = photoItems.size();
            String imageUrl1 = null;
            String imageUrl2 = null;
            // Example: two photos A then B give imageUrl2 = A and imageUrl1 = B. Any count other
            // than 1 or 2 leaves both null.
            if (count == 1) {
                imageUrl2 = ((AnswerImage) photoItems.get(0)).getPath();
            } else if (count == 2) {
                imageUrl2 = ((AnswerImage) photoItems.get(0)).getPath();
                imageUrl1 = ((AnswerImage) photoItems.get(1)).getPath();
            }

            VZyPendingQuestion pendingQuestion = new VZyPendingQuestion();
            pendingQuestion.setAnswererId(AppContext.getCurrentUser().getId());
            pendingQuestion.setChapterId(AppContext.getCurrentChapter().getId());
            pendingQuestion.setNumber(questionsList.get(questionIndex).getNumber());
            // Arguments go in the order imageUrl2, imageUrl1, and count is passed on to the
            // callback.
            AppContext.getApiClient().uploadAnswer("waitRequester", pendingQuestion, imageUrl2, imageUrl1, new AnswerUploadCallback(this, this, count));
        }
    }

    @Override
    public VAdapterItem createViewHolder(View list, int position, int viewType) {
        return new UploadAnswerItem();
    }

    @Override
    public int getItemCount(View wrapperView) {
        return this.photoItems.size();
    }

    @Override
    public void startPhoto(int source) {
        // Source 0 matches the first dialog entry (take photo); any other value takes the album
        // branch, and the two branches differ only in the boolean given to createConfig.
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
        // Position 0 is labelled as taking a photo and every other position as choosing from the
        // album, which gives the source values startPhoto receives.
        return position == 0 ? "拍照" : "从相册选取";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoParams comes from the most recent startPhoto call.
        PhotoResultUtils.handleResult(this, photoParams, new AnswerPhotoCallback(this), requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == questionImage1) {
            openImagePreview();
        } else if (v == questionImage2) {
            openImagePreview();
        }
    }

    private void openImagePreview() {
        // Does nothing while imageUrl is null; both question images open the same single URL.
        if (imageUrl != null) {
            VParams showParams = createParams(VZyShowImageActivity.imageUrls, imageUrl).set(VZyShowImageActivity.showShareFlag, "Yes").set(VZyShowImageActivity.imageTitle, "当前题目");
            startActivity(createIntent(VZyShowImageActivity.class, showParams));
        }
    }

    final void removeCurrentPhoto() {
        // Relies on insertPosition still pointing at the entry startPhoto inserted; removing it
        // also recycles its bitmap.
        AnswerImage currentItem = (AnswerImage) this.photoItems.get(this.insertPosition);
        this.photoItems.remove(insertPosition);
        currentItem.recycle();
        ((ItemAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onNotification(String tag, Object data) {
        if (tag.equals("9019")) {
            // data must be an Integer grid position, otherwise the cast throws.
            removePhoto(((Integer) data).intValue());
        }
    }

    private void removePhoto(int itemPosition) {
        AnswerImage currentItem = (AnswerImage) this.photoItems.get(itemPosition);
        this.photoItems.remove(itemPosition);
        if (currentItem != null) {
            currentItem.recycle();
        }
        // The add entry comes back only when it is absent and exactly one entry is left, e.g. two
        // photos with no add entry, one removed, leaves one photo and appends the add entry after
        // it.
        if (!this.photoItems.contains(this.addButtonItem) && this.photoItems.size() == 1) {
            this.photoItems.add(this.addButtonItem);
        }
        ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Recycles every entry still in the list, including the add entry if present, before the
        // activity closes.
        for (AnswerImage photoItem : (ArrayList<AnswerImage>) photoItems) {
            photoItem.recycle();
        }
        super.finish();
    }

    @VLayoutTag(R.layout.upload_item)
    public class UploadAnswerItem extends VAdapterItem implements VItemClickListener {
        @VViewTag(value = R.id.btn_image)
        private ImageButton imageButton;
        @VViewTag(value = R.id.btn_close)
        private ImageView closeButton;

        @Override
        public void bind(int index) {
            imageButton.setImageBitmap(((AnswerImage) photoItems.get(index)).getBitmap());
            // Compared by identity, so only the shared placeholder hides its close button.
            if (photoItems.get(index) == addButtonItem) {
                closeButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemClick(int index, View view) {
            // Three cases: the close button removes the photo, the add entry opens the source
            // dialog, and any other photo opens an unuploaded-image preview.
            if (view == closeButton) {
                removePhoto(index);
            } else if (photoItems.get(index) == addButtonItem) {
                // Stored before the dialog opens because startPhoto, called later, reads it to
                // place the new photo.
                VZyUploadAnswerActivity.this.insertPosition = index;
                VZyFunctionPhotoChoiceDialog functionDialog = new VZyFunctionPhotoChoiceDialog(VZyUploadAnswerActivity.this);
                VZyUploadAnswerActivity.this.openDialog(functionDialog);
            } else {
                AnswerImage currentItem = (AnswerImage) photoItems.get(index);
                // Opens a preview of a photo that is not yet uploaded, passing its file and grid
                // index.
                VParams params = VZyUploadAnswerActivity.this.createParams(VZyShowNoUploadImageActivity.imagePath, currentItem.getPath())
                        .set(VZyShowNoUploadImageActivity.answerIndexParam, index);
                VZyUploadAnswerActivity.this.startActivity(VZyUploadAnswerActivity.this.createIntent(VZyShowNoUploadImageActivity.class, params));
            }
        }
    }
}
