/*
 * Lets a user view and edit the answer pictures of a book's catalog in a grid; while editing, the
 * grid's last cell is an add button. readParams builds the empty list and the catalog, and
 * initView then fills the list from the catalog's "|"-separated picture paths; the grid adapter
 * reads that list through getItemCount and AnswerViewHolder. Cell taps open ImageActivity or an
 * operate dialog, and replace, insert and delete go through onReplaceImage, onInsertImage and
 * onDelete. A new catalog arriving through onCatalogUpdated or onCatalogUploaded rebuilds the list
 * in updateCatalog. Modes 4 and 5, or a locked catalog, make the screen read-only.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.batchSelection.ImageActivity;
import com.v.zy.mobile.dialog.VZyUploadAnswerOperateDialog;
import com.v.zy.mobile.listener.CatalogListener;
import com.v.zy.mobile.listener.UploadAnswerListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.NotifyUserConcernUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.other.AnswerImage;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

// 答案作业
@VLayoutTag(value = R.layout.add_book_answer_work, initParent = true)
public class VZyAddBookAnswerWorkActivity extends VZyTitleBackOtherActivity
		implements UploadAnswerListener, CatalogListener, org.vwork.mobile.ui.listener.VAdapterListener {

	/**
	 * Must be supplied with an Integer, because readParams() unboxes it into mode and initView() compares it
	 * against numbers.
	 */
	public static final VParamKey KEY_MODE = new VParamKey(null);

	/**
	 * Grid cell for one AnswerImage; it reads the outer activity's items, mode and locked, so it
	 * only works once initView has filled items.
	 */
	@VLayoutTag(R.layout.upload_apply_book_item)
	public class AnswerViewHolder extends VAdapterItem implements
			org.vwork.mobile.ui.listener.VItemClickListener {

		@VViewTag(R.id.img)
		private ImageView imageView;

		@VViewTag(R.id.btn_delete)
		private Button deleteButton;
		private Bitmap loadingBitmap;
		private Bitmap errorBitmap;

		/**
		 * In the read-only state every cell shows its picture from officialAnswerUrl plus the
		 * item's path, with no delete button; while editing, the last cell shows the add image and
		 * every other cell shows its picture with delete visible.
		 */
		@Override
		public void bind(int position) {
			AnswerImage item = items.get(position);
			// Decoded on the first bind of this holder and reused on later binds.
			if (loadingBitmap == null) {
				loadingBitmap = BitmapFactory.decodeResource(getContext()
						.getResources(), R.drawable.img_loading);
			}
			if (errorBitmap == null) {
				errorBitmap = BitmapFactory.decodeResource(getContext()
						.getResources(), R.drawable.img_no_read);
			}
			if (mode == 4 || mode == 5 || locked) {
				deleteButton.setVisibility(View.GONE);
				MyBitmapUtils.display(getContext(), imageView, AppContext.officialAnswerUrl
						+ item.getUrl(), R.drawable.img_answer,
						R.drawable.img_answer);
			} else {
				// While editing, initView and updateCatalog keep addItem last; e.g. with 3
				// pictures items.size() is 4 and position 3 is the add cell.
				if (position == items.size() - 1) {
					deleteButton.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.btn_answer_add);
				} else {
					deleteButton.setVisibility(View.VISIBLE);
					MyBitmapUtils.display(getContext(), imageView, AppContext.officialAnswerUrl
							+ item.getUrl(),
							R.drawable.img_answer, R.drawable.img_answer);
				}
			}
		}

		/**
		 * Taps do nothing in the read-only state. A delete-button tap records the position in
		 * selectedIndex, which onReplaceImage, onInsertImage and onDelete later use, and opens the
		 * operate dialog; a tap on the add cell opens ImageActivity for that index.
		 */
		@Override
		public void onItemClick(int position, View view) {
			if (mode == 4 || mode == 5 || locked) {

			} else {
				if (view == deleteButton) {
					selectedIndex = position;
					VZyUploadAnswerOperateDialog dlg = new VZyUploadAnswerOperateDialog(
							VZyAddBookAnswerWorkActivity.this);
					VZyAddBookAnswerWorkActivity.this.openDialog(dlg);
				} else {
					if (position == items.size() - 1) {
						selectedIndex = position;
						// Here selectedIndex equals items.size() - 1, so max ends as 1 and
						// ImageActivity is asked for one picture.
						int max = 1;
						if (selectedIndex == items.size() - 1) {
							max = 1;
						} else {
							max = 3;
						}
						// ImageActivity gets this activity as its listener together with the
						// catalog, the target index and the picture limit.
						VParams params = VZyAddBookAnswerWorkActivity.this.createParams(
								ImageActivity.listenerParam,
								VZyAddBookAnswerWorkActivity.this)
								.set(ImageActivity.catalogParam, catalog)
								.set(ImageActivity.indexParam, selectedIndex)
								.set(ImageActivity.maxCountParam, max);
						VZyAddBookAnswerWorkActivity.this.startActivity(
								VZyAddBookAnswerWorkActivity.this.createIntent(ImageActivity.class, params));
					}
				}
			}
		}
	}

	@VViewTag(R.id.grid_upload)
	GridView uploadGrid;

	public static final VParamKey KEY_BOOK = new VParamKey(null);

	private DownloadImageUtil imageDownloader;

	VZyCatalog catalog;

	VZyBook book;

	private int selectedIndex;

	/**
	 * Replaced from KEY_MODE in readParams; 4 and 5 are view-only, 2 and 3 also post extra events
	 * in updateCatalog.
	 */
	Integer mode = 1;

	/**
	 * Set in initView when mode 1 opens a catalog with status 2 or 3; it then behaves like modes 4
	 * and 5.
	 */
	private boolean locked = false;

	private ArrayList<AnswerImage> items;

	/**
	 * The single add-button cell with an empty url; it is appended again after each rebuild of
	 * items.
	 */
	private AnswerImage addItem;

	/**
	 * Created with the activity, so posted refreshes run on the main thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Runs before initView. A book without catalog info gets a new catalog with id -1, the book's
	 * id and the current user as uploader.
	 */
	@Override
	protected void readParams() {
		items = new ArrayList<AnswerImage>();
		addItem = new AnswerImage(this);
		addItem.setUrl("");
		book = (VZyBook) getParam(KEY_BOOK);
		if (book.hasCatalogInfo()) {
			catalog = book.getCatalogInfo();
		} else {
			catalog = new VZyCatalog();
			catalog.setBookId(book.getId());
			catalog.setId(-1L);
			catalog.setUploader(AppContext.getCurrentUser().getId());
		}
		mode = (Integer) getParam(KEY_MODE);
		super.readParams();
	}
    
   /**
    * Stores the catalog on this screen and the book, puts the book in the volume map under its id,
    * posts the mode's events, then rebuilds items with addItem last; e.g. catalog "a.jpg|b.jpg"
    * gives [a.jpg, b.jpg, add].
    */
   private void updateCatalog(VZyCatalog catalog) {
    	  this.catalog = catalog;
    	  this.book.setCatalogInfo(catalog);
    	  // Pending until the pictures are handed in (HomeworkRequestCallback).
    	  AppContext.getVolumeMap().put(book.getId(), book);
    	  if (mode==2) {
    	      NotifyUserConcernUtils.notifyConcern(book, this);
    	      postEvent("9055", null);
    	      postEvent("9054", null);
    	  }else if (mode==3) {
    	      postEvent("9055", null);
    	      postEvent("9052", null);
    	      NotifyUserConcernUtils.notifyConcern(book, this);
    	  }
	        // A missing or empty catalog string leaves urls empty, so items becomes just the add
	        // cell.
	        String[] urls = new String[0];
	        if (catalog.hasCatalog() && !TextUtils.isEmpty(catalog.getCatalog())) {
	            urls = this.catalog.getCatalog().split("\\|");
	        }
	        items.clear();
	        for (String url : urls) {
	            AnswerImage ai = new AnswerImage(this);
	            ai.setUrl(url);
	            items.add(ai);
	        }
	        items.add(addItem);
	        // The grid refresh is posted to the handler instead of run inline.
	        handler.post(new RefreshRunnable(this));
    }

    @Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		// A size of 1 means only the add cell is present, so there is nothing to upload yet.
		if (items.size() == 1) {
			showToast("请先拍几张答案");
		} else {
		    // Sends the catalog through submitCatalog; HomeworkRequestCallback handles the reply.
		    AppContext.getApiClient().submitCatalog("h", 4, catalog, null, -1, new HomeworkRequestCallback(this, this));
		}
	}
    
	@Override
	protected void initView() {
		super.initView();
		// Modes 2 and 3 start with the add cell; mode 1 adds it only when the catalog is not
		// locked.
		switch (mode) {
		case 2:
			items.add(addItem);
			break;
		case 3:
			items.add(addItem);
			break;
		}
		if (mode==1) {
		    if (catalog.hasStatus() && (catalog.getStatus()==3 || catalog.getStatus()==2)) {
                locked = true;
            } else {
                items.add(addItem);
            }
		}
		// Inserting at index i keeps the catalog order ahead of any add cell; e.g. "a|b" with
		// [add] gives [a, add], then [a, b, add].
		if (catalog.hasCatalog() && !catalog.getCatalog().equals("")) {
			String[] path = catalog.getCatalog().split("\\|");
			for (int i = 0; i < path.length; i++) {
				AnswerImage image = new AnswerImage(this);
				image.setUrl(path[i]);
				items.add(i, image);
			}
		}
		// The upload button is enabled only when the screen is editable.
		if (mode == 4 || mode == 5 || locked) {
			setTitleText("答案");
			setRightButton(false, "上传");
		} else {
			setTitleText("上传答案");
			setRightButton(true, "上传");
		}
		imageDownloader = new DownloadImageUtil(this, "user_answer");
	}

	@Override
	public VAdapterItem createViewHolder(View view, int position,
			int viewType) {
		return new AnswerViewHolder();
	}

	@Override
	public int getItemCount(View view) {
		return items.size();
	}

	/**
	 * Opens ImageActivity in replace mode for the picture at selectedIndex, allowing up to 3
	 * pictures.
	 */
	@Override
	public void onReplaceImage() {
		VParams params = createParams(ImageActivity.listenerParam, this)
				.set(ImageActivity.catalogParam, catalog)
				.set(ImageActivity.indexParam, selectedIndex)
				.set(ImageActivity.replaceParam, true)
				.set(ImageActivity.maxCountParam, 3);
		startActivity(createIntent(ImageActivity.class, params));
	}

	/**
	 * Targets the slot after the selected picture. E.g. with [a, b, add] and b selected,
	 * selectedIndex becomes 2 = size - 1, so max is 1; with a selected it becomes 1 and max is 3.
	 */
	@Override
	public void onInsertImage() {
		selectedIndex++;
		LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa-------*"
				+ selectedIndex + "--------------------" + items.size());
		int max = 1;
		if (selectedIndex == items.size() - 1) {
			max = 1;
		} else {
			max = 3;
		}
		VParams params = createParams(ImageActivity.listenerParam, this)
				.set(ImageActivity.catalogParam, catalog)
				.set(ImageActivity.indexParam, selectedIndex)
				.set(ImageActivity.maxCountParam, max);
		startActivity(createIntent(ImageActivity.class, params));
	}

	/**
	 * Sends the catalog with selectedIndex through submitCatalog; WaitRequestCallback handles the
	 * reply.
	 */
	@Override
	public void onDelete() {
		LogUtils.e("aaaaaaaaa111--------------------------------------------------------------");
	    AppContext.getApiClient().submitCatalog("waitRequester", 2, catalog, null, selectedIndex, new WaitRequestCallback(this, this));
	}

    /**
     * Both catalog callbacks rebuild the screen the same way through updateCatalog.
     */
    @Override
    public void onCatalogUpdated(VZyCatalog catalog) {
        updateCatalog(catalog);
    }

    @Override
    public void onCatalogUploaded(VZyCatalog catalog) {
        updateCatalog(catalog);
    }
    
    /**
     * Calls recycle on every item, the shared add cell included, and requests garbage collection
     * before finishing.
     */
    @Override
    public void finish() {
        for (AnswerImage ai : items) {
            ai.recycle();
        }
        System.gc();
        super.finish();
    }
	
}
