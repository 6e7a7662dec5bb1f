/*
 * Shows a left-side panel with the logged-in user's name, score, grade and head picture, plus
 * entries for scan, feedback, update check, about, sharing and logout. initViews() fills the
 * header, sizes the panel to 70% of the screen width and slides it in over a fading backdrop. Each
 * close in this class goes through the overriding dismissDialog(), which slides the panel out and
 * only reaches the superclass close from the animation end callback. Logout and sharing both open
 * a second dialog that calls back into this one: onTaskStateAction() clears the shared AppContext
 * state, and onShareItemSelected() starts the chosen share.
 */
package com.v.zy.mobile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.RoundedImageView;
import com.v.zy.mobile.activity.VZyAboutActivity;
import com.v.zy.mobile.activity.VZyAdviceActivity;
import com.v.zy.mobile.activity.VZyPersonalInfoActivity;
import com.v.zy.mobile.activity.VZySweepActivity;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.mobile.listener.TaskListener;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.ShareLauncher;
import com.v.zy.other.ShareManager;
import com.v.zy.other.UpdateTask;

import java.util.HashMap;

import org.vwork.common.callback.ActivityCallback;
import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Side panel of account and app actions. Both subscribed codes, "9005" and "9006", refresh the
 * user header in updateUserInfo().
 */
@VLayoutTag(R.layout.more_operator)
@VNotificationTag({"9005", "9006"})
public class VZyMoreOperatorDialog extends AVDialog implements
        TaskListener, ErrorCorrectionListener, ActivityCallback, ViewClickListener, NotificationListener {

    // Also a click target: tapping the head picture opens the personal info screen and closes the
    // panel.
    @VViewTag(R.id.img_head)
    private RoundedImageView ivUserHead;
    @VViewTag(R.id.txt_nickname)
    private TextView tvUserName;
    @VViewTag(R.id.btn_logout)
    private Button btnLogout;

    @VViewTag(R.id.txt_vigour)
    private TextView vigourTxt;
    @VViewTag(R.id.txt_version)
    private TextView versionTxt;

    @VViewTag(R.id.txt_grade)
    private TextView gradeTxt;

    @VViewTag(R.id.btn_scan)
    private LinearLayout moreScan;

    @VViewTag(R.id.btn_advice)
    private LinearLayout moreAdvice;

    @VViewTag(R.id.btn_update)
    private LinearLayout moreUpdate;

    @VViewTag(R.id.btn_about)
    private LinearLayout moreAbout;

    @VViewTag(R.id.lay_tell_friend)
    private LinearLayout tellFriendsLayout;

    @VViewTag(R.id.layout_full)
    private View layoutFull;

    @VViewTag(R.id.layout_blue)
    private LinearLayout layoutBlue;
    // Panel width in pixels, set in initViews() to 70% of the display width. The enter animation starts
    // this far to the left.
    private float layoutBlueWidth;

    /**
     * 关闭
     */
    @VViewTag(R.id.view_close)
    private View moreClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initStyle() runs ahead of super.onCreate(), so the custom style is in place before the
        // superclass does its own creation work; with the default-style flag set it is skipped.
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        a(true);
        // updateUserInfo() reads the current user without a null check, so it is only reached here
        // behind the login test; when logged out the header keeps what the layout gives it.
        if (AppContext.isLoggedIn()) {
            updateUserInfo();
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels; a 1080 px display gives a 756 px panel (1080 * 0.7).
        int width = wm.getDefaultDisplay().getWidth();
        layoutBlueWidth = width * 0.7f;
        // The width is set on the existing params object of layoutBlue.
        ViewGroup.LayoutParams p = layoutBlue.getLayoutParams();
        p.width = (int) layoutBlueWidth;
        // Started only after layoutBlueWidth is set, because the slide begins that many pixels off
        // to the left.
        startEnterAnimation();

        // Appending to an empty string turns the version name into text for setText().
        versionTxt.setText(""+AppContext.appSettings.getVersionName());
    }

    private void updateUserInfo() {
        // Assumes a logged-in user: a null current user would fail on the next line.
        VZyUser user = AppContext.getCurrentUser();
        tvUserName.setText(user.getNickname());
        // Appending to an empty string makes setText() receive text; if getScore() returns an int,
        // passing it alone would be taken as a string resource id.
        vigourTxt.setText(""+user.getScore());
        gradeTxt.setText(AppContext.getCurrentUser().getGrade().getName());

        // 加载图片
        if (user.hasHeadPortrait()) {
            // The picture URL is the shared headPhotoUrl prefix followed by the user's stored
            // path. Without a head portrait no load starts and the view keeps its current image.
            MyBitmapUtils.display(getContext(), ivUserHead, AppContext.headPhotoUrl + user
                            .getHeadPortrait(),
                    R.drawable.img_persion_info_head_bg,
                    R.drawable.img_persion_info_head_bg);

        }
    }

    private void startEnterAnimation() {
        // Moves on x from -layoutBlueWidth to 0, so the panel enters from the left edge; a 756 px
        // panel starts at x = -756.
        TranslateAnimation translateAnimation = new TranslateAnimation(-layoutBlueWidth, 0, 0, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(300);
        // fillAfter keeps the end position once the 300 ms run is over.
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        // The backdrop fades in while the panel slides; both use 300 ms with a decelerating curve
        // so they finish together.
        layoutFull.startAnimation(alphaAnimation);
        // setAnimation() only attaches the slide instead of starting it; the animation begins on
        // the first frame the panel is drawn, which is when the dialog first shows.
        layoutBlue.setAnimation(translateAnimation);
    }

    // Navigation entries open their activity and then close the panel with the animated dismissDialog().
    // Logout and share only open a second dialog and leave this panel open.
    @Override
    public void onClick(View arg0) {
        if (arg0 == moreScan) {
            openActivity(VZySweepActivity.class);
            dismissDialog();
        } else if (arg0 == moreAdvice) {
            openActivity(VZyAdviceActivity.class);
            dismissDialog();
        } else if (arg0 == moreUpdate) {
            // The panel closes first, then UpdateTask is created with the main activity for both
            // arguments; the task object is not kept.
            dismissDialog();
            new UpdateTask(AppContext.getMainActivity(),AppContext.getMainActivity());
        } else if (arg0 == moreAbout) {
            openActivity(VZyAboutActivity.class);
            dismissDialog();
        } else if (arg0 == btnLogout) {
            // The confirmation is shown first. The reset itself is in logout(), reached through
            // onTaskStateAction().
            openDialog(new VZyConfirmDialog(this, "提示", "您确定退出当前账号吗?"));
        } else if (arg0 == ivUserHead) {
            openActivity(VZyPersonalInfoActivity.class);
            dismissDialog();
        } else if (arg0 == tellFriendsLayout) {
            // 告诉好友
            openDialog(new VZyShareDialog(null, this));
        } else if (arg0 == moreClose) {
            dismissDialog();
        }
    }

    /**
     * 退出登录操作
     */
    private void logout() {
        // Logout clears the session: the database helper is closed, the current user set to null,
        // and every cached list or map in AppContext replaced with an empty one so nothing from
        // the old account remains in them.
        AppContext.getDbHelper().close();
        AppContext.setCurrentUser(null);
        AppContext.setVoteBookIds(new VZyVoteList());
        AppContext.setConcernBookMap(new HashMap());
        AppContext.setChapterMap(new HashMap());
        AppContext.setVolumeMap(new HashMap());
        AppContext.setVoteMap(new HashMap());
        AppContext.setShareMap(new HashMap());
        // The change flags go back to false and the share flags are reset alongside the cleared
        // maps.
        AppContext.userChanged = false;
        AppContext.userChanged = false;
        AppContext.versionChanged = false;
        AppContext.resetShareFlags();
        AppContext.subjectChanged = false;
        AppContext.setNoteMap(new HashMap());
        AppContext.setBookMap(new HashMap());
        AppContext.setBookPageMap(new HashMap());
        AppContext.setTeachingPlanMap(new HashMap());
        AppContext.setPersonalObjectiveMap(new HashMap());
        AppContext.setPersonalObjectiveQuestionMap(new HashMap());
        AppContext.setPersonalObjectiveAnswerMap(new HashMap());
        AppContext.setCommentMap(new HashMap());
        // Event 9026 is posted with a null payload before the closing animation starts.
        postEvent("9026", null);
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        // Slides out by the panel's current measured width. If it has not been laid out yet the
        // width is 0, so the slide covers no distance but still ends and closes the dialog.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -layoutBlue.getWidth(), 0, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        layoutFull.startAnimation(alphaAnimation);
        layoutBlue.startAnimation(translateAnimation);
        // The listener is attached right after startAnimation(); this still works because the
        // animation only runs on later frames, and its end is what finally closes the dialog.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VZyMoreOperatorDialog.this.dismissImmediately();
            }
        });
    }

    // Goes straight to the superclass close. The end callback must use this instead of dismissDialog(), or
    // each close would start another slide-out.
    final void dismissImmediately() {
        super.dismissDialog();
    }

    @Override
    public void onNotification(String code, final Object arg1) {
        // Codes other than these two are ignored.
        if (code.equals("9005")) {
            updateUserInfo();
        } else if (code.equals("9006")) {
            updateUserInfo();
        }
    }

    @Override
    public void onShareItemSelected(int type) {
        // Types 0 and 1 go through AppContext.qqShareHelper, with buildQqShareParams(true) for the
        // zone share and false for the direct share, and this dialog as the result listener. Each
        // branch logs its own MobclickAgent event before sharing.
        if (type == 0) {
            MobclickAgent.onEvent(getContext(), "qzone_share_setting");
            AppContext.qqShareHelper.shareToQzone(getActivity(), ShareManager
                    .getInstance().buildQqShareParams(true), this);
        } else if (type == 1) {
            MobclickAgent.onEvent(getContext(), "qq_share_setting");
            AppContext.qqShareHelper.shareToQQ(getActivity(), ShareManager.getInstance()
                    .buildQqShareParams(false), this);
        } else if (type == 2) {
            MobclickAgent.onEvent(getContext(), "moments_share_setting");
            // shareType and shareScene are static on ShareManager. They are set before
            // ShareLauncher is created: scene 2 for moments, 0 for a friend.
            ShareManager.shareType = 1;
            ShareManager.shareScene = 2;
            new ShareLauncher(this, 0);
        } else if (type == 3) {
            MobclickAgent.onEvent(getContext(), "wechat_share_setting");
            ShareManager.shareType = 1;
            ShareManager.shareScene = 0;
            new ShareLauncher(this, 1);
        }
    }

    @Override
    public void onComplete(int type, Object args) {
        // Completion types 4 and 3 each report one share to ShareManager, with first argument 2
        // and 3 respectively; any other type reports nothing.
        if (type == 4) {
            ShareManager.getInstance().reportShare(2, 1);
        } else if (type == 3) {
            ShareManager.getInstance().reportShare(3, 1);
        }
    }

    @Override
    public void onError(String msg) {
        // An error containing the browser-open failure text is replaced with a not-installed
        // notice before the toast; other messages are shown as they are.
        if (msg.contains("打开浏览器失败")) {
            msg = "你未安装QQ";
        }
        showToast(msg);
    }

    // A cancelled share shows nothing.
    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskStateAction() {
        // The only action this panel takes as a TaskListener: it always logs out.
        logout();
    }
}
