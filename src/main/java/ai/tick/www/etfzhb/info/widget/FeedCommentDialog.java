/*
 * Bottom input dialog for writing a reply to a thread or post, with an edit box, an optional
 * attached image with upload progress, an emotion panel and a send button. It forwards reply
 * content, submission, image choice and image removal to the host activity when that activity is a
 * PostsDetailActivity, QzPostsDetailActivity or ReplyReplyDetailActivity. The four-argument
 * constructor wires all listeners, and the longer constructors chain onto it to restore draft
 * text, an image and a reply hint. Send is enabled only while there is text, or an image whose
 * upload progress has reached 100. Keyboard and panel switching go through a PanelSwitchHelper
 * built on first show, and an onDialogStatus callback is told about layout changes and dismissal.
 */
package ai.tick.www.etfzhb.info.widget;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.emotion.EmotionPagerView;
import ai.tick.www.etfzhb.info.ui.chat.emotion.Emotions;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.ReplyReplyDetailActivity;
import ai.tick.www.etfzhb.utils.DisplayUtils;
import ai.tick.www.etfzhb.utils.Glide4Engine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalong.imageview.ProgressImageView;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.utils.PanelUtil;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.effective.android.panel.window.PanelDialog;
import com.orhanobut.logger.Logger;
import com.rd.PageIndicatorView;

/**
 * The dialog registers itself as its own key listener, so the back key closes it through dismiss,
 * which also notifies the status callback.
 */
public class FeedCommentDialog extends PanelDialog implements DialogInterface.OnKeyListener {

    /**
     * Host activity: only the three detail activity types receive the reply calls; any other
     * activity gets the dialog UI, but sending then just clears the text and closes.
     */
    private Activity activity;
    private onDialogStatus status;
    /**
     * Attached image, or null for none; the send-button checks in the text watcher and in the
     * delete handler read this field.
     */
    private Uri uri;
    private String threadId;
    private String postId;
    private String nickname;

    /**
     * The chained constructor runs first, so setting the draft text here fires the text watcher
     * and passes the text to the host while uri is still null; updateImage then recomputes the
     * send state and preview for the given image.
     */
    public FeedCommentDialog(Activity activity, Editable text, Uri uri, String threadId, String id, onDialogStatus status) {
        this(activity, threadId, id, status);
        if (text != null) {
            ((EditText) rootView.findViewById(R.id.edit_text)).setText(text);
            ((EditText) rootView.findViewById(R.id.edit_text)).setSelection(text.length());
        }
        this.uri = uri;
        this.nickname = nickname;
        updateImage(uri);
    }

    /**
     * Adds the reply target: when nickname is non-empty, the edit box hint becomes 回复 followed by
     * that nickname.
     */
    public FeedCommentDialog(Activity activity, Editable text, Uri uri, String threadId, String postId, String nickname, onDialogStatus status) {
        this(activity, text, uri, threadId, postId, status);
        this.nickname = nickname;
        if (!StringUtils.isEmpty(nickname)) {
            ((EditText) rootView.findViewById(R.id.edit_text)).setHint(String.format("回复 %s", nickname));
        }
    }

    /**
     * Base constructor reached by every other constructor; it installs all view listeners and sets
     * the initial send-button state.
     */
    public FeedCommentDialog(Activity activity, String threadId, String id, onDialogStatus status) {
        super(activity);
        this.activity = activity;
        this.status = status;
        //添加按键监听
        setOnKeyListener(this);
        this.threadId = threadId;
        this.postId = id;
        ((EditText) rootView.findViewById(R.id.edit_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextView view = rootView.findViewById(R.id.send);
                // Send is disabled only when there is neither an image nor any text; uri here is
                // the dialog's field, so images added or removed later are reflected.
                if (uri == null && editable.length() <= 0) {
                    view.setEnabled(false);
                    view.setTextColor(activity.getResources().getColor(R.color.black_a4));
                } else {
                    view.setEnabled(true);
                    view.setTextColor(activity.getResources().getColor(R.color.channel_btn));
                }
                // Every edit, including the clearing done after sending, is passed to the host
                // activity together with the post id.
                if (activity instanceof PostsDetailActivity) {
                    ((PostsDetailActivity) activity).setReplyContent(id, editable);
                } else if (activity instanceof QzPostsDetailActivity) {
                    ((QzPostsDetailActivity) activity).setReplyContent(id, editable);
                } else if (activity instanceof ReplyReplyDetailActivity) {
                    ((ReplyReplyDetailActivity) activity).setReplyContent(id, editable);
                }
            }
        });
        // Submits the current text with the thread and post ids, then clears the box, which
        // through the watcher also passes empty text to the activity, and finally closes the
        // dialog.
        rootView.findViewById(R.id.send).setOnClickListener(v -> {
            if (activity instanceof PostsDetailActivity) {
                ((PostsDetailActivity) activity).submitReply(
                        ((EditText) rootView.findViewById(R.id.edit_text)).getText().toString(), threadId, id);
            } else if (activity instanceof QzPostsDetailActivity) {
                ((QzPostsDetailActivity) activity).submitReply(
                        ((EditText) rootView.findViewById(R.id.edit_text)).getText().toString(), threadId, id);
            } else if (activity instanceof ReplyReplyDetailActivity) {
                ((ReplyReplyDetailActivity) activity).submitReply(
                        ((EditText) rootView.findViewById(R.id.edit_text)).getText().toString(), threadId, id);
            }
            ((EditText) rootView.findViewById(R.id.edit_text)).setText("");
            dismiss();
        });
        rootView.findViewById(R.id.input_layout).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (status != null) {
                    // Reports the input area's new top (i1) plus the status bar height minus the
                    // keyboard height; for example, a top of 1200, a status bar of 60 and a
                    // keyboard of 800 give 460.
                    status.onStatus(true, i1 + DisplayUtils.getStatusBarHeight(activity) - PanelUtil.getKeyBoardHeight(getContext()));
                }
            }
        });
        rootView.findViewById(R.id.input_layout).setOnClickListener(v -> {

        });
        // Image picking is delegated to the host activity; the dialog itself only displays what
        // updateImage receives.
        rootView.findViewById(R.id.em_choose_btn).setOnClickListener(v -> {
            if (activity instanceof PostsDetailActivity) {
                ((PostsDetailActivity) activity).onChoosePic(v);
            } else if (activity instanceof QzPostsDetailActivity) {
                ((QzPostsDetailActivity) activity).onChoosePic(v);
            } else if (activity instanceof ReplyReplyDetailActivity) {
                ((ReplyReplyDetailActivity) activity).onChoosePic(v);
            }
        });
        // Removing the image clears uri and hides the preview; send is disabled only if the text
        // is empty, and the activity is told to drop its image for this post id.
        rootView.findViewById(R.id.del_iv).setOnClickListener(v -> {
            uri = null;
            rootView.findViewById(R.id.images_v).setVisibility(View.GONE);
            if (StringUtils.isEmpty(((EditText) rootView.findViewById(R.id.edit_text)).getText().toString())) {
                TextView view = rootView.findViewById(R.id.send);
                view.setEnabled(false);
                view.setTextColor(activity.getResources().getColor(R.color.black_a4));
            }
            if (activity instanceof ReplyReplyDetailActivity) {
                ((ReplyReplyDetailActivity) activity).delImage(id);
            } else if (activity instanceof QzPostsDetailActivity) {
                ((QzPostsDetailActivity) activity).delImage(id);
            } else if (activity instanceof PostsDetailActivity) {
                ((PostsDetailActivity) activity).delImage(id);
            }
        });
        EditText editText = rootView.findViewById(R.id.edit_text);
        TextView view = rootView.findViewById(R.id.send);
        // Initial send state; uri is still null here even when a longer constructor passes one,
        // and updateImage corrects that afterwards.
        if (uri == null && editText.getText().length() <= 0) {
            view.setEnabled(false);
            view.setTextColor(activity.getResources().getColor(R.color.black_a4));
        } else {
            view.setEnabled(true);
            view.setTextColor(activity.getResources().getColor(R.color.channel_btn));
        }
    }

    /**
     * Callback for the owner: onStatus(true, height) fires on every layout change of the input
     * area, and onStatus(false, 0) fires on dismiss.
     */
    public interface onDialogStatus {

        void onStatus(boolean status, int height);

    }

    @Override
    public void show() {
        // The helper is built only on the first show and reused whenever the same dialog is shown
        // again.
        if (null == helper) {
            helper = new PanelSwitchHelper.Builder(activity.getWindow(), rootView)
                    .addViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClickBefore(View view) {
                            Logger.t("FeedCommentDialog").d("onClickBefore %s", view);
                        }
                    })
                    .addKeyboardStateListener((visible, height) -> Log.d("TAG", "系统键盘是否可见 : " + visible + " 高度为：" + height))
                    .addViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClickBefore(View view) {
                            Logger.t("FeedCommentDialog").d("onClickBefore %s", view);
                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            Logger.t("FeedCommentDialog").d("唤起系统输入法");
                            rootView.findViewById(R.id.emotion_btn).setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            Logger.t("FeedCommentDialog").d("隐藏所有面板");
                            rootView.findViewById(R.id.emotion_btn).setSelected(false);
                            dismiss();
                        }

                        @Override
                        public void onPanel(IPanelView view) {
                            Logger.t("FeedCommentDialog").d("唤起面板 %s", view);
                            // The emotion button is selected exactly while the emotion panel is
                            // the open panel.
                            if (view instanceof PanelView) {
                                rootView.findViewById(R.id.emotion_btn).setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                            }
                        }

                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight,
                                                      int width, int height) {
                            // Emotion pages are rebuilt for each new emotion-panel size, using the
                            // panel width and its height minus DisplayUtils.dip2px of 30; for
                            // example, a height of 900 with a dip2px result of 90 leaves 810 for
                            // the pages.
                            if (panelView instanceof PanelView
                                    && ((PanelView) panelView).getId() == R.id.panel_emotion) {
                                EmotionPagerView pagerView = rootView.findViewById(R.id.view_pager);
                                int size = height - DisplayUtils.dip2px(getContext(), 30.0F);
                                pagerView.buildEmotionViews((PageIndicatorView) rootView.findViewById(R.id.pageIndicatorView)
                                        , ((EditText) rootView.findViewById(R.id.edit_text))
                                        , Emotions.getEmotions()
                                        , width, size);
                            }
                        }
                    })
                    .logTrack(true)//output log
                    .build(true);
        }
        super.show();
    }

    /**
     * Only a value of exactly 100 enables send; any lower value leaves the button disabled, as
     * updateImage set it, while the progress is drawn on the thumbnail.
     */
    public void updateImageProgress(int progress) {
        ((ProgressImageView) rootView.findViewById(R.id.img_iv)).setProgress(progress);
        if (progress == 100) {
            TextView view = rootView.findViewById(R.id.send);
            view.setEnabled(true);
            view.setTextColor(activity.getResources().getColor(R.color.channel_btn));
        }
    }

    /**
     * A non-empty uri shows the preview and disables send until updateImageProgress reports 100;
     * an empty one hides the preview and disables send only if the text is also empty, otherwise
     * leaving it as it was.
     */
    public void updateImage(Uri uri) {
        this.uri = uri;
        TextView view = rootView.findViewById(R.id.send);

        if (!ObjectUtils.isEmpty(uri)) {
            view.setEnabled(false);
            view.setTextColor(activity.getResources().getColor(R.color.black_a4));
            rootView.findViewById(R.id.images_v).setVisibility(View.VISIBLE);
            ProgressImageView imageView = rootView.findViewById(R.id.img_iv);
            // The thumbnail size comes from the media_grid_size dimension resource.
            Glide4Engine glide4Engine = new Glide4Engine();
            glide4Engine.loadThumbnail(activity, activity.getResources().getDimensionPixelSize(R.dimen.media_grid_size), null, imageView, uri);
        } else {
            rootView.findViewById(R.id.images_v).setVisibility(View.GONE);
            if (StringUtils.isEmpty(((EditText) rootView.findViewById(R.id.edit_text)).getText().toString())) {
                view.setEnabled(false);
                view.setTextColor(activity.getResources().getColor(R.color.black_a4));
            }
        }
        //显示软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EditText edittext = rootView.findViewById(R.id.edit_text);
                edittext.setFocusable(true);
                edittext.setFocusableInTouchMode(true);
                edittext.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edittext, 0);
            }

        }, 100);

    }

    @Override
    public void dismiss() {
        // The owner is notified first, with height 0, before the dialog closes; send, the back key
        // and the no-panel state all end up here.
        if (status != null) {
            status.onStatus(false, 0);
        }
        super.dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //按下返回键时dialog消失
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }


    @Override
    public int getDialogLayout() {
        // Layout this dialog supplies to PanelDialog; every id looked up through rootView must
        // exist in it.
        return R.layout.dialog_feed_comment_layout;
    }
}
