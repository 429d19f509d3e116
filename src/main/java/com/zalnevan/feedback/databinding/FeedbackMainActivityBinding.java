/*
 * Binds the main feedback screen, whose LinearLayout root holds a status bar placeholder, a back
 * icon, a title, a "mine" text entry and the RecyclerView for the feedback list. inflate builds
 * the screen layout, attaching it to a parent only when asked, and hands the root to bind. bind
 * resolves the five children by id in order and throws on the first one missing. The binding keeps
 * final references, so a caller can inflate once, use getRoot as the screen content and reach each
 * child through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

/**
 * 反馈主界面Activity布局的视图绑定类
 * 负责反馈主界面的UI组件绑定和管理
 */
public final class FeedbackMainActivityBinding implements ViewBinding {  // 反馈主Activity的视图绑定类，用于管理反馈主界面的所有UI组件

  // 根视图，表示反馈主界面布局的根布局，为线性布局容器
  @NonNull
  private final LinearLayout rootView;

  // "我的"入口视图，文本视图组件
  @NonNull
  public final TextView feedbackMainMineView;

  // 反馈主列表视图，循环视图组件，用于展示反馈列表
  @NonNull
  public final RecyclerView feedbackMainRecyclerView;

  // 反馈主状态栏占位符，视图组件，用于占用状态栏高度，避免内容被状态栏覆盖
  @NonNull
  public final View feedbackMainStatusHolder;

  // 反馈主标题返回，图像视图组件，用于显示返回按钮图标
  @NonNull
  public final ImageView feedbackMainTitleBack;

  // 反馈主标题视图，文本视图组件，用于显示反馈主界面的标题文本
  @NonNull
  public final TextView feedbackMainTitleView;

  // 私有构造函数，只能通过静态方法bind或inflate创建实例
  private FeedbackMainActivityBinding(@NonNull LinearLayout rootView,  // 根布局视图
      @NonNull TextView feedbackMainMineView,           // "我的"入口视图
      @NonNull RecyclerView feedbackMainRecyclerView,  // 反馈列表视图
      @NonNull View feedbackMainStatusHolder,           // 状态栏占位符
      @NonNull ImageView feedbackMainTitleBack,         // 标题返回按钮
      @NonNull TextView feedbackMainTitleView) {        // 标题文本视图
    this.rootView = rootView;             // 初始化根布局视图
    this.feedbackMainMineView = feedbackMainMineView;  // 初始化"我的"入口视图
    this.feedbackMainRecyclerView = feedbackMainRecyclerView;  // 初始化反馈列表视图
    this.feedbackMainStatusHolder = feedbackMainStatusHolder;  // 初始化状态栏占位符
    this.feedbackMainTitleBack = feedbackMainTitleBack;  // 初始化标题返回按钮
    this.feedbackMainTitleView = feedbackMainTitleView;  // 初始化标题文本视图
  }

  /**
   * Returns LinearLayout, which matches the cast bind applies to the root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {    // 实现接口方法，返回根布局视图
    return rootView;               // 返回根布局视图
  }       // 结束getRoot方法

  /**
   * 获取使用布局填充器创建的反馈主界面布局绑定实例
   * @param inflater 布局填充器
   * @return FeedbackMainActivityBinding实例
   */
  @NonNull
  public static FeedbackMainActivityBinding inflate(@NonNull LayoutInflater inflater) {  // 静态工厂方法，用于创建绑定实例
    // The one-argument form suits a whole screen, where no parent exists yet; with attachToParent
    // false, the null parent is never touched.
    return inflate(inflater, null, false);  // 调用重载方法，不附加到父视图
  }       // 结束inflate方法

  /**
   * 获取使用布局填充器和父视图创建的反馈主界面布局绑定实例
   * @param inflater 布局填充器
   * @param parent 父视图组（可能为null）
   * @param attachToParent 是否将创建的布局附加到父视图
   * @return FeedbackMainActivityBinding实例
   */
  @NonNull
  public static FeedbackMainActivityBinding inflate(@NonNull LayoutInflater inflater,  // 静态工厂方法，用于创建绑定实例
      @Nullable ViewGroup parent, boolean attachToParent) {  // 重载方法，用于创建绑定实例
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.feedback_main_activity, parent, false);  // 使用布局填充器填充布局，不附加到父视图
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {  // 如果需要附加到父视图
      parent.addView(root);    // 将创建的布局添加到父视图中
    }       // 结束if语句
    return bind(root);        // 返回绑定实例
  }       // 结束inflate方法

  /**
   * 绑定现有的根视图到反馈主界面布局
   * @param rootView 根视图
   * @return FeedbackMainActivityBinding实例
   */
  @NonNull
  public static FeedbackMainActivityBinding bind(@NonNull View rootView) {  // 静态工厂方法，用于绑定视图
    // Keeps the id of the latest lookup so that, after a break, the exception can name the view
    // that was not found.
    int id;            // 声明一个int类型变量id，用于存储资源ID
    missingId: {           // 标签，用于跳出的代码块
      id = R.id.feedback_main_mine_view;     // 设置"我的"入口视图的资源ID
      TextView feedbackMainMineView = ViewBindings.findChildViewById(rootView, id);  // 查找"我的"入口视图
      if (feedbackMainMineView == null) {    // 如果"我的"入口视图不存在
        break missingId;     // 跳出missingId代码块
      }       // 结束if语句

      // The RecyclerView is only located here; no adapter or layout manager is set, so callers
      // configure it before it can show items.
      id = R.id.feedback_main_recycler_view;    // 设置反馈列表视图的资源ID
      RecyclerView feedbackMainRecyclerView = ViewBindings.findChildViewById(rootView, id);  // 查找反馈列表视图
      if (feedbackMainRecyclerView == null) {  // 如果反馈列表视图不存在
        break missingId;     // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_main_status_holder;    // 设置状态栏占位符的资源ID
      // The status placeholder is a plain View; the binding only finds it and does not size it.
      View feedbackMainStatusHolder = ViewBindings.findChildViewById(rootView, id);  // 查找状态栏占位符
      if (feedbackMainStatusHolder == null) {  // 如果状态栏占位符不存在
        break missingId;     // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_main_title_back;      // 设置标题返回按钮的资源ID
      ImageView feedbackMainTitleBack = ViewBindings.findChildViewById(rootView, id);  // 查找标题返回按钮
      if (feedbackMainTitleBack == null) {     // 如果标题返回按钮不存在
        break missingId;     // 跳出missingId代码块
      }       // 结束if语句

      id = R.id.feedback_main_title_view;       // 设置标题文本视图的资源ID
      TextView feedbackMainTitleView = ViewBindings.findChildViewById(rootView, id);  // 查找标题文本视图
      if (feedbackMainTitleView == null) {     // 如果标题文本视图不存在
        break missingId;     // 跳出missingId代码块
      }       // 结束if语句

      // The cast to LinearLayout comes after all five lookups, so a root of another type throws
      // ClassCastException only when every child was found.
      return new FeedbackMainActivityBinding((LinearLayout) rootView, feedbackMainMineView,  // 创建并返回绑定实例
          feedbackMainRecyclerView, feedbackMainStatusHolder,                              // 传递所有绑定的视图组件
          feedbackMainTitleBack, feedbackMainTitleView);                                   // 传递标题返回按钮和标题文本视图
    }       // 结束missingId代码块
    // Example: a layout without the back icon stops at the fourth lookup, id holds
    // R.id.feedback_main_title_back, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);  // 获取缺失的资源ID名称
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  // 抛出空指针异常
  }       // 结束bind方法
}       // 结束类定义
