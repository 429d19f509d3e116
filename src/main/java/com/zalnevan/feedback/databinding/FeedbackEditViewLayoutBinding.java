/*
 * Binds the feedback editing form, which has a commit view, a contact block with title, number and
 * copy views, an EditText for the message, and an images block. The images block has a title and
 * four upload slots, each wrapped in its own FeedbackUploadImageItemBinding. inflate attaches the
 * inflated content straight into the supplied parent and then binds the parent itself, so the
 * parent serves as the root. bind checks every id in a fixed order and throws on the first one
 * missing. Each upload slot is found as a plain View and then handed to the nested binding's bind.
 * All fields are final and set once in the private constructor.
 */
package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

import java.util.Objects;

/**
 * 反馈编辑视图布局的视图绑定类
 * 负责反馈编辑页面的UI组件绑定和管理
 */
public final class FeedbackEditViewLayoutBinding implements ViewBinding {  // 反馈编辑视图布局视图绑定类，用于管理反馈编辑页面的所有UI组件

  // 根视图，表示反馈编辑布局的根布局视图
  @NonNull
  private final View rootView;

  // 反馈编辑提交视图，文本视图，用于提交反馈
  @NonNull
  public final TextView feedbackEditViewCommitView;

  // 反馈编辑联系人容器，线性布局，包含联系人相关UI组件
  @NonNull
  public final LinearLayout feedbackEditViewContactContainer;

  // 反馈编辑联系人复制，文本视图，用于复制联系方式
  @NonNull
  public final TextView feedbackEditViewContactCopy;

  // 反馈编辑联系人号码，文本视图，用于显示联系方式
  @NonNull
  public final TextView feedbackEditViewContactNumber;

  // 反馈编辑联系人标题，文本视图，用于显示联系人标题信息
  @NonNull
  public final TextView feedbackEditViewContactTitle;

  // 反馈编辑编辑文本，编辑文本，用于用户输入详细的反馈内容
  @NonNull
  public final EditText feedbackEditViewEditText;

  // 反馈编辑图片容器，线性布局，包含图片上传功能的UI组件
  @NonNull
  public final LinearLayout feedbackEditViewImagesContainer;

  // 反馈编辑图片标题，文本视图，用于显示图片区域的标题信息
  @NonNull
  public final TextView feedbackEditViewImagesTitle;

  // 反馈编辑图片1，视图绑定类，用于上传第一张图片
  @NonNull
  public final FeedbackUploadImageItemBinding feedbackEditViewPicture1;

  // 反馈编辑图片2，视图绑定类，用于上传第二张图片
  @NonNull
  public final FeedbackUploadImageItemBinding feedbackEditViewPicture2;

  // 反馈编辑图片3，视图绑定类，用于上传第三张图片
  @NonNull
  public final FeedbackUploadImageItemBinding feedbackEditViewPicture3;

  // 反馈编辑图片4，视图绑定类，用于上传第四张图片
  @NonNull
  public final FeedbackUploadImageItemBinding feedbackEditViewPicture4;

  // 私有构造函数，只能通过静态方法bind或inflate创建实例
  private FeedbackEditViewLayoutBinding(@NonNull View rootView,          // 根布局视图
      @NonNull TextView feedbackEditViewCommitView,     // 提交反馈文本视图
      @NonNull LinearLayout feedbackEditViewContactContainer, // 联系人容器
      @NonNull TextView feedbackEditViewContactCopy,    // 联系人复制文本视图
      @NonNull TextView feedbackEditViewContactNumber,  // 联系人号码文本视图
      @NonNull TextView feedbackEditViewContactTitle,   // 联系人标题文本视图
      @NonNull EditText feedbackEditViewEditText,       // 反馈内容编辑文本框
      @NonNull LinearLayout feedbackEditViewImagesContainer, // 图片容器
      @NonNull TextView feedbackEditViewImagesTitle,    // 图片标题文本视图
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture1,  // 第一张图片上传绑定
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture2,  // 第二张图片上传绑定
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture3,  // 第三张图片上传绑定
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture4) { // 第四张图片上传绑定
    // rootView is whatever view bind received; after inflate this is the caller's parent
    // ViewGroup, not a view created from this layout.
    this.rootView = rootView;     // 初始化根视图
    this.feedbackEditViewCommitView = feedbackEditViewCommitView;  // 初始化提交文本视图
    this.feedbackEditViewContactContainer = feedbackEditViewContactContainer;  // 初始化联系人容器
    this.feedbackEditViewContactCopy = feedbackEditViewContactCopy;  // 初始化复制文本视图
    this.feedbackEditViewContactNumber = feedbackEditViewContactNumber;  // 初始化联系人号码文本视图
    this.feedbackEditViewContactTitle = feedbackEditViewContactTitle;  // 初始化联系人标题文本视图
    this.feedbackEditViewEditText = feedbackEditViewEditText;  // 初始化编辑文本框
    this.feedbackEditViewImagesContainer = feedbackEditViewImagesContainer;  // 初始化图片容器
    this.feedbackEditViewImagesTitle = feedbackEditViewImagesTitle;  // 初始化图片标题文本视图
    // The four picture fields hold nested bindings rather than raw views, so callers reach each
    // slot's inner views through that binding's own fields.
    this.feedbackEditViewPicture1 = feedbackEditViewPicture1;  // 初始化第一张图片上传绑定
    this.feedbackEditViewPicture2 = feedbackEditViewPicture2;  // 初始化第二张图片上传绑定
    this.feedbackEditViewPicture3 = feedbackEditViewPicture3;  // 初始化第三张图片上传绑定
    this.feedbackEditViewPicture4 = feedbackEditViewPicture4;  // 初始化第四张图片上传绑定
  }

  /**
   * Returns a plain View because the root can be any container passed to inflate or bind; unlike
   * the LinearLayout-rooted bindings, no cast is applied to it.
   */
  @Override
  @NonNull
  public View getRoot() {     // 实现接口方法，返回根布局视图
    return rootView;        // 返回根视图
  }       // 结束getRoot方法

  /**
   * 使用指定的布局参数填充反馈编辑视图布局
   * @param inflater 布局填充器
   * @param parent 父视图容器
   * @return 返回绑定的布局视图
   */
  @NonNull
  public static FeedbackEditViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {  // 静态工厂方法，用于创建绑定实例
    // The parent is required because the layout is inflated into it and then used as the root; a
    // null parent fails here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");                            // 检查父视图是否为null，如果为null则抛出空指针异常
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent immediately; the return value is not needed and is dropped.
    inflater.inflate(R.layout.feedback_edit_view_layout, parent);        // 使用布局填充器填充布局
    // Binding the parent rather than the inflate result means the lookups search everything under
    // parent, and getRoot later returns parent itself.
    return bind(parent);                                                 // 绑定视图并返回绑定实例
  }       // 结束inflate方法

  /**
   * 绑定指定的根视图到反馈编辑视图布局
   * @param rootView 根视图
   * @return 返回绑定的布局视图
   */
  @NonNull
  public static FeedbackEditViewLayoutBinding bind(@NonNull View rootView) {  // 静态工厂方法，用于绑定已有视图
    // Holds the id under test; after a break it names the view that was absent, for the exception
    // at the end.
    int id;             // 声明一个int类型变量id，用于存储资源ID
    missingId: {            // 标签，用于跳出的代码块
      // Checks run from top to bottom: the commit view, the contact block, the edit text, the
      // images block, then the four picture slots.
      id = R.id.feedback_edit_view_commit_view;    // 设置提交反馈文本视图的资源ID
      TextView feedbackEditViewCommitView = ViewBindings.findChildViewById(rootView, id);  // 查找提交文本视图
      if (feedbackEditViewCommitView == null) {  // 如果提交文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_contact_container;    // 设置联系人容器的资源ID
      LinearLayout feedbackEditViewContactContainer = ViewBindings.findChildViewById(rootView, id);  // 查找联系人容器
      if (feedbackEditViewContactContainer == null) {  // 如果联系人容器不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_contact_copy;    // 设置复制文本视图的资源ID
      TextView feedbackEditViewContactCopy = ViewBindings.findChildViewById(rootView, id);  // 查找复制文本视图
      if (feedbackEditViewContactCopy == null) {  // 如果复制文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_contact_number;    // 设置联系人号码文本视图的资源ID
      TextView feedbackEditViewContactNumber = ViewBindings.findChildViewById(rootView, id);  // 查找联系人号码文本视图
      if (feedbackEditViewContactNumber == null) {  // 如果联系人号码文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_contact_title;    // 设置联系人标题文本视图的资源ID
      TextView feedbackEditViewContactTitle = ViewBindings.findChildViewById(rootView, id);  // 查找联系人标题文本视图
      if (feedbackEditViewContactTitle == null) {  // 如果联系人标题文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      // The result of findChildViewById is assigned to EditText, so a view with this id but of
      // another type fails with ClassCastException at this assignment, not with the missing-id
      // exception.
      id = R.id.feedback_edit_view_edit_text;    // 设置编辑文本框的资源ID
      EditText feedbackEditViewEditText = ViewBindings.findChildViewById(rootView, id);  // 查找编辑文本框
      if (feedbackEditViewEditText == null) {  // 如果编辑文本框不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_images_container;    // 设置图片容器的资源ID
      LinearLayout feedbackEditViewImagesContainer = ViewBindings.findChildViewById(rootView, id);  // 查找图片容器
      if (feedbackEditViewImagesContainer == null) {  // 如果图片容器不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_images_title;    // 设置图片标题文本视图的资源ID
      TextView feedbackEditViewImagesTitle = ViewBindings.findChildViewById(rootView, id);  // 查找图片标题文本视图
      if (feedbackEditViewImagesTitle == null) {  // 如果图片标题文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_edit_view_picture_1;    // 设置第一张图片上传的资源ID
      // Picture slots are found as plain View because only the nested binding needs to know the
      // slot's inner structure.
      View feedbackEditViewPicture1 = ViewBindings.findChildViewById(rootView, id);  // 查找第一张图片上传视图
      if (feedbackEditViewPicture1 == null) {  // 如果第一张图片上传视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句
      // The nested bind runs only after the null check passes, so an absent slot is reported with
      // this layout's picture id. Slot 1 is fully bound before slot 2 is even looked up.
      FeedbackUploadImageItemBinding binding_feedbackEditViewPicture1 = FeedbackUploadImageItemBinding.bind(feedbackEditViewPicture1);  // 绑定第一张图片上传视图

      id = R.id.feedback_edit_view_picture_2;    // 设置第二张图片上传的资源ID
      View feedbackEditViewPicture2 = ViewBindings.findChildViewById(rootView, id);  // 查找第二张图片上传视图
      if (feedbackEditViewPicture2 == null) {  // 如果第二张图片上传视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句
      FeedbackUploadImageItemBinding binding_feedbackEditViewPicture2 = FeedbackUploadImageItemBinding.bind(feedbackEditViewPicture2);  // 绑定第二张图片上传视图

      id = R.id.feedback_edit_view_picture_3;    // 设置第三张图片上传的资源ID
      View feedbackEditViewPicture3 = ViewBindings.findChildViewById(rootView, id);  // 查找第三张图片上传视图
      if (feedbackEditViewPicture3 == null) {  // 如果第三张图片上传视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句
      FeedbackUploadImageItemBinding binding_feedbackEditViewPicture3 = FeedbackUploadImageItemBinding.bind(feedbackEditViewPicture3);  // 绑定第三张图片上传视图

      id = R.id.feedback_edit_view_picture_4;    // 设置第四张图片上传的资源ID
      View feedbackEditViewPicture4 = ViewBindings.findChildViewById(rootView, id);  // 查找第四张图片上传视图
      if (feedbackEditViewPicture4 == null) {  // 如果第四张图片上传视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句
      // Once the fourth slot is bound, all twelve child references are non-null, and the
      // constructor receives them in field order together with the root.
      FeedbackUploadImageItemBinding binding_feedbackEditViewPicture4 = FeedbackUploadImageItemBinding.bind(feedbackEditViewPicture4);  // 绑定第四张图片上传视图

      // rootView is passed without a cast, matching the plain View type of the field.
      return new FeedbackEditViewLayoutBinding(rootView, feedbackEditViewCommitView,  // 创建并返回绑定实例
              feedbackEditViewContactContainer, feedbackEditViewContactCopy,           // 传递所有绑定的视图组件
              feedbackEditViewContactNumber, feedbackEditViewContactTitle,            // 传递联系人号码和标题视图
              feedbackEditViewEditText, feedbackEditViewImagesContainer,             // 传递编辑文本框和图片容器
              feedbackEditViewImagesTitle, binding_feedbackEditViewPicture1,         // 传递图片标题和第一张图片绑定
              binding_feedbackEditViewPicture2, binding_feedbackEditViewPicture3,    // 传递第二和第三张图片绑定
              binding_feedbackEditViewPicture4);                                     // 传递第四张图片绑定
    }       // 结束missingId代码块
    // Example: if only the third slot is missing, id holds R.id.feedback_edit_view_picture_3 and
    // its resource name ends the message; the bindings already made for slots one and two are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);  // 获取缺失的资源ID名称
    // Failure always ends in this exception; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  // 抛出空指针异常
  }       // 结束bind方法
}       // 结束类定义
