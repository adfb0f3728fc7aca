/*
 * Exposes typed references to the views of the dialog_feed_comment_layout layout: the text field,
 * the send button, the emotion and image buttons, a progress image with its delete icon, and the
 * panel switching views. The inflate overloads inflate R.layout.dialog_feed_comment_layout through
 * inflateInternal, and the bind overloads wrap an existing tree. Those without a component
 * parameter pass DataBindingUtil.getDefaultComponent(). The constructor stores whatever views the
 * subclass supplies, so that subclass fixes which view fills which field.
 */
package ai.tick.www.etfzhb.databinding;

import ai.tick.www.etfzhb.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalong.imageview.ProgressImageView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

public abstract class DialogFeedCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView emChooseBtn;

  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final LinearLayout imagesV;

  @NonNull
  public final ProgressImageView imgIv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final TextView send;

  @NonNull
  public final View temp;

  /**
   * All thirteen view fields are final and assigned only here. _localFieldCount is passed up so
   * the base class can size its observer tracking.
   */
  protected DialogFeedCommentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearContentContainer contentView, ImageView delIv, EditText editText,
      ImageView emChooseBtn, ImageView emotionBtn, LinearLayout imagesV, ProgressImageView imgIv,
      LinearLayout inputLayout, PanelContainer panelContainer, PanelView panelEmotion,
      PanelSwitchLayout panelSwitchLayout, TextView send, View temp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.delIv = delIv;
    this.editText = editText;
    this.emChooseBtn = emChooseBtn;
    this.emotionBtn = emotionBtn;
    this.imagesV = imagesV;
    this.imgIv = imgIv;
    this.inputLayout = inputLayout;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.send = send;
    this.temp = temp;
  }

  @NonNull
  public static DialogFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates. attachToRoot decides whether the tree joins root
    // or only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate-with-parent call arrives here, and the layout id is fixed, so the binding
    // always matches dialog_feed_comment_layout.
    return ViewDataBinding.<DialogFeedCommentLayoutBinding>inflateInternal(inflater, R.layout.dialog_feed_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to attach getRoot() before it is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent layout params.
    return ViewDataBinding.<DialogFeedCommentLayoutBinding>inflateInternal(inflater, R.layout.dialog_feed_comment_layout, null, false, component);
  }

  public static DialogFeedCommentLayoutBinding bind(@NonNull View view) {
    // For a view tree that already exists, which should be rooted at a dialog_feed_comment_layout
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind to this type.
    return (DialogFeedCommentLayoutBinding)bind(component, view, R.layout.dialog_feed_comment_layout);
  }
}
