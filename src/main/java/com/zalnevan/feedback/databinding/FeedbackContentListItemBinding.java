/*
 * Wraps one inflated feedback list row and holds direct references to its views: the comment text
 * and time, a container with four image views, and a reply block with content, name and time.
 * Callers get an instance in one of two ways. inflate builds the row layout and passes it to bind,
 * or bind is called on a row that was already inflated. bind looks up the eleven child views by id
 * in a fixed order and throws on the first missing id, so a constructed binding never holds a null
 * field. All fields are final, so a binding stays tied to the one row it was built from.
 */
package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

/**
 * 反馈详情列表项的视图绑定类
 * 负责反馈详情列表中每个列表项的UI组件绑定和管理
 */
public final class FeedbackContentListItemBinding implements ViewBinding {  // 反馈详情列表项视图绑定类，用于管理列表项中的所有UI组件

  // 根视图，表示反馈详情列表项的根布局容器
  @NonNull
  private final LinearLayout rootView;

  // 评论内容文本视图，用于显示用户的实际评论内容
  @NonNull
  public final TextView feedbackListItemCommentContent;

  // 评论时间文本视图，用于显示评论创建的时间信息
  @NonNull
  public final TextView feedbackListItemCommentTime;

  // 图片容器，线性布局，用于包含4个图片视图，展示用户上传的图片
  @NonNull
  public final LinearLayout feedbackListItemImageContainer;

  // 图片视图1，反馈图片列表中的第一张图片
  @NonNull
  public final ImageView feedbackListItemImageView1;

  // 图片视图2，反馈图片列表中的第二张图片
  @NonNull
  public final ImageView feedbackListItemImageView2;

  // 图片视图3，反馈图片列表中的第三张图片
  @NonNull
  public final ImageView feedbackListItemImageView3;

  // 图片视图4，反馈图片列表中的第四张图片
  @NonNull
  public final ImageView feedbackListItemImageView4;

  // 回复容器，约束布局，用于包容所有回复相关的UI组件
  @NonNull
  public final ConstraintLayout feedbackListItemReplyContainer;

  // 回复内容文本视图，用于显示回复内容
  @NonNull
  public final TextView feedbackListItemReplyContent;

  // 回复人名称文本视图，用于显示回复者的名称
  @NonNull
  public final TextView feedbackListItemReplyName;

  // 回复时间文本视图，用于显示回复创建的时间信息
  @NonNull
  public final TextView feedbackListItemReplyTime;

  // 私有构造函数，只能通过静态方法bind或inflate创建实例，确保对象的正确初始化
  private FeedbackContentListItemBinding(@NonNull LinearLayout rootView,           // 根布局容器
      @NonNull TextView feedbackListItemCommentContent,    // 评论内容文本视图
      @NonNull TextView feedbackListItemCommentTime,       // 评论时间文本视图
      @NonNull LinearLayout feedbackListItemImageContainer, // 图片容器
      @NonNull ImageView feedbackListItemImageView1,       // 第一张图片
      @NonNull ImageView feedbackListItemImageView2,       // 第二张图片
      @NonNull ImageView feedbackListItemImageView3,       // 第三张图片
      @NonNull ImageView feedbackListItemImageView4,       // 第四张图片
      @NonNull ConstraintLayout feedbackListItemReplyContainer, // 回复容器
      @NonNull TextView feedbackListItemReplyContent,      // 回复内容文本视图
      @NonNull TextView feedbackListItemReplyName,         // 回复人名称文本视图
      @NonNull TextView feedbackListItemReplyTime) {       // 回复时间文本视图
      // 将根视图赋值给实例变量，供外部获取根布局
    this.rootView = rootView;
    // 将评论内容文本视图赋值给实例变量，便于后续操作
    this.feedbackListItemCommentContent = feedbackListItemCommentContent;
    // 将评论时间文本视图赋值给实例变量，便于后续操作
    this.feedbackListItemCommentTime = feedbackListItemCommentTime;
    // 将图片容器赋值给实例变量，便于后续操作
    this.feedbackListItemImageContainer = feedbackListItemImageContainer;
    // 将第一张图片视图赋值给实例变量，便于后续操作
    this.feedbackListItemImageView1 = feedbackListItemImageView1;
    // 将第二张图片视图赋值给实例变量，便于后续操作
    this.feedbackListItemImageView2 = feedbackListItemImageView2;
    // 将第三张图片视图赋值给实例变量，便于后续操作
    this.feedbackListItemImageView3 = feedbackListItemImageView3;
    // 将第四张图片视图赋值给实例变量，便于后续操作
    this.feedbackListItemImageView4 = feedbackListItemImageView4;
    // 将回复容器赋值给实例变量，便于后续操作
    this.feedbackListItemReplyContainer = feedbackListItemReplyContainer;
    // 将回复内容文本视图赋值给实例变量，便于后续操作
    this.feedbackListItemReplyContent = feedbackListItemReplyContent;
    // 将回复人名称文本视图赋值给实例变量，便于后续操作
    this.feedbackListItemReplyName = feedbackListItemReplyName;
    // 将回复时间文本视图赋值给实例变量，便于后续操作
    this.feedbackListItemReplyTime = feedbackListItemReplyTime;
  }

  /**
   * 获取根视图
   * @return 反馈详情列表项的根布局容器
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {             // 实现ViewBinding接口方法，返回类型为LinearLayout
    // The root is typed as LinearLayout because bind casts the passed view to that type before
    // construction, so callers get it back without casting.
    return rootView;                         // 返回根布局容器
  }

  /**
   * 静态工厂方法：使用布局填充器填充反馈详情列表项布局
   * @param inflater 布局填充器，用于填充XML布局文件
   * @return 反馈详情列表项视图绑定实例
   */
  @NonNull
  public static FeedbackContentListItemBinding inflate(@NonNull LayoutInflater inflater) {  // 静态工厂方法，使用LayoutInflater填充布局
    // With a null parent the inflater has no container to generate layout params from, so the
    // layout_width and layout_height set on the row's root in XML are not applied to the returned
    // view.
    return inflate(inflater, null, false);              // 调用重载的inflate方法，不指定父视图，不附加到父视图
  }

  /**
   * 静态工厂方法：使用布局填充器填充反馈详情列表项布局，可指定父视图
   * @param inflater 布局填充器，用于填充XML布局文件
   * @param parent 父视图容器，填充的视图将作为其子视图（可为null）
   * @param attachToParent 是否将填充的视图附加到父容器
   * @return 反馈详情列表项视图绑定实例
   */
  @NonNull
  public static FeedbackContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {  // 带参数的静态工厂方法，支持父视图指定和附加到父视图选项
    // Passing the parent while attaching false lets the inflater build layout params from the
    // parent while still returning the row's own root; attaching is done separately below, so root
    // always refers to the row itself and never to the parent.
    View root = inflater.inflate(R.layout.feedback_content_list_item, parent, false);   // 使用inflater填充feedback_content_list_item布局文件，不直接附加到父视图
    // When attachToParent is true, parent has to be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {                       // 如果需要将填充的布局附加到父容器
      parent.addView(root);                    // 将填充的根视图添加到父容器中
    }
    // bind is reached in both branches, so whether or not the row was attached, the binding wraps
    // the same inflated root.
    return bind(root);                         // 调用bind方法创建并返回视图绑定实例
  }

  /**
   * 静态工厂方法：绑定已存在的视图到反馈详情列表项绑定类
   * @param rootView 已存在的根视图
   * @return 反馈详情列表项视图绑定实例
   * @throws NullPointerException 如果缺少必需的视图ID
   */
  @NonNull
  public static FeedbackContentListItemBinding bind(@NonNull View rootView) {  // 静态工厂方法，将已存在的视图绑定到绑定类实例
    // Holds the id currently being looked up; after a break it still holds the id that failed,
    // which the exception below turns into a name.
    int id;
    // 任一视图缺失时跳出代码块并抛出异常
    missingId: {
      // 查找评论内容文本视图，并检查是否存在
      id = R.id.feedback_list_item_comment_content;
      // Lookups run in declaration order and the first null ends the block, so if both comment
      // views are missing, only the comment content id is reported.
      TextView feedbackListItemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemCommentContent == null) {
        break missingId;
      }

      // 查找评论时间文本视图，并检查是否存在
      id = R.id.feedback_list_item_comment_time;
      TextView feedbackListItemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemCommentTime == null) {
        break missingId;
      }

      // 查找图片容器，并检查是否存在
      id = R.id.feedback_list_item_image_container;
      // The image container and the four image views are each searched for from rootView, not from
      // inside the container; each only has to exist somewhere under the root.
      LinearLayout feedbackListItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageContainer == null) {
        break missingId;
      }

      // 查找第一张图片视图，并检查是否存在
      id = R.id.feedback_list_item_image_view1;
      ImageView feedbackListItemImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView1 == null) {
        break missingId;
      }

      // 查找第二张图片视图，并检查是否存在
      id = R.id.feedback_list_item_image_view2;
      ImageView feedbackListItemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView2 == null) {
        break missingId;
      }

      // 查找第三张图片视图，并检查是否存在
      id = R.id.feedback_list_item_image_view3;
      ImageView feedbackListItemImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView3 == null) {
        break missingId;
      }

      // 查找第四张图片视图，并检查是否存在
      id = R.id.feedback_list_item_image_view4;
      // Each of the four image views is required on its own, so a layout with only three of them
      // fails at the view4 id instead of producing a binding with an empty slot.
      ImageView feedbackListItemImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView4 == null) {
        break missingId;
      }

      // 查找回复容器，并检查是否存在
      id = R.id.feedback_list_item_reply_container;
      // The reply container and its three text views are all required, so the reply section must
      // exist in the layout whatever data a row shows; bind cannot build a row without it.
      ConstraintLayout feedbackListItemReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyContainer == null) {
        break missingId;
      }

      // 查找回复内容文本视图，并检查是否存在
      id = R.id.feedback_list_item_reply_content;
      TextView feedbackListItemReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyContent == null) {
        break missingId;
      }

      // 查找回复人名称文本视图，并检查是否存在
      id = R.id.feedback_list_item_reply_name;
      TextView feedbackListItemReplyName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyName == null) {
        break missingId;
      }

      // 查找回复时间文本视图，并检查是否存在
      id = R.id.feedback_list_item_reply_time;
      // After this last check passes, the block returns; the root is cast to LinearLayout only at
      // that point, so a root of another type fails with ClassCastException after all eleven
      // lookups succeed.
      TextView feedbackListItemReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyTime == null) {
        break missingId;
      }

      // 所有组件都已成功绑定，创建并返回视图绑定实例
      return new FeedbackContentListItemBinding((LinearLayout) rootView, feedbackListItemCommentContent,
          feedbackListItemCommentTime, feedbackListItemImageContainer, feedbackListItemImageView1,
          feedbackListItemImageView2, feedbackListItemImageView3, feedbackListItemImageView4,
          feedbackListItemReplyContainer, feedbackListItemReplyContent, feedbackListItemReplyName,
          feedbackListItemReplyTime);
    }
    // 如果发现缺少必需的视图ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the reply time view is absent, id still holds
    // R.id.feedback_list_item_reply_time, and the message ends with its full resource name in the
    // package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
