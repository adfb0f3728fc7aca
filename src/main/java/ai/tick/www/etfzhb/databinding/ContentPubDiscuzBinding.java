/*
 * Holds typed references to the views of the content_pub_discuz layout, so callers can reach the
 * toolbar, the input field, the image row, the list and the emotion panel without looking views
 * up. Each static factory ends in inflateInternal or bind with R.layout.content_pub_discuz. The
 * overloads without a component parameter pass DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views a subclass hands it, so the subclass decides which view goes
 * into which field.
 */
package ai.tick.www.etfzhb.databinding;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.widget.XMaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class ContentPubDiscuzBinding extends ViewDataBinding {
  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final ImageView emChooseBtn;

  @NonNull
  public final LinearLayout imagesV;

  @NonNull
  public final ImageView imgChooseBtn;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final XMaterialEditText inputProposalEt;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final View temp;

  @NonNull
  public final CommonTitleBar toolbar;

  /**
   * Each view field is final and set once here from views the subclass has already cast.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ContentPubDiscuzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearContentContainer contentView, ImageView emChooseBtn, LinearLayout imagesV,
      ImageView imgChooseBtn, LinearLayout inputLayout, XMaterialEditText inputProposalEt,
      RecyclerView mRecyclerView, PanelContainer panelContainer, PanelView panelEmotion,
      PanelSwitchLayout panelSwitchLayout, View temp, CommonTitleBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.emChooseBtn = emChooseBtn;
    this.imagesV = imagesV;
    this.imgChooseBtn = imgChooseBtn;
    this.inputLayout = inputLayout;
    this.inputProposalEt = inputProposalEt;
    this.mRecyclerView = mRecyclerView;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.temp = temp;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ContentPubDiscuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the new tree is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPubDiscuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, yet the other inflate-with-parent path ends here; the layout id is fixed, so the
    // result always describes content_pub_discuz.
    return ViewDataBinding.<ContentPubDiscuzBinding>inflateInternal(inflater, R.layout.content_pub_discuz, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPubDiscuzBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPubDiscuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied to the root.
    return ViewDataBinding.<ContentPubDiscuzBinding>inflateInternal(inflater, R.layout.content_pub_discuz, null, false, component);
  }

  public static ContentPubDiscuzBinding bind(@NonNull View view) {
    // Wraps an existing view, expected to be the root of a content_pub_discuz tree, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPubDiscuzBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is narrowed to this type.
    return (ContentPubDiscuzBinding)bind(component, view, R.layout.content_pub_discuz);
  }
}
