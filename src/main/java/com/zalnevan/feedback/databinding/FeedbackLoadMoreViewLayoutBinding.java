package com.zalnevan.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;

import java.util.Objects;

/**
 * 反馈加载更多视图布局的视图绑定类
 * 负责反馈列表中"加载更多"区域的UI组件绑定和管理
 */
public final class FeedbackLoadMoreViewLayoutBinding implements ViewBinding {  // 反馈加载更多视图布局视图绑定类，用于管理加载更多区域的UI组件

  // 根视图，表示本加载更多布局的根布局视图
  @NonNull
  private final View rootView;

  // 反馈加载更多文本视图，用于显示加载更多相关的文本信息
  @NonNull
  public final TextView feedbackLoadMoreTextView;

  // 私有构造函数，只能通过静态方法bind或inflate创建实例
  private FeedbackLoadMoreViewLayoutBinding(@NonNull View rootView,    // 根布局视图
      @NonNull TextView feedbackLoadMoreTextView) {  // 反馈加载更多文本视图
    this.rootView = rootView;     // 初始化根布局视图
    this.feedbackLoadMoreTextView = feedbackLoadMoreTextView;  // 初始化加载更多文本视图
  }

  @Override
  @NonNull
  public View getRoot() {     // 实现接口方法，返回根布局视图
    return rootView;        // 返回根布局视图
  }       // 结束getRoot方法

  /**
   * 使用指定的布局参数填充反馈加载更多视图布局
   * @param inflater 布局填充器
   * @param parent 父视图容器
   * @return 返回绑定的布局
   */
  @NonNull
  public static FeedbackLoadMoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,  // 静态工厂方法，用于创建绑定实例
      @NonNull ViewGroup parent) {           // 父视图容器
    // parent is required: the inflated views are attached to it, and it becomes the binding root.
    Objects.requireNonNull(parent, "parent");  // 检查父视图是否为null，如果为null则抛出空指针异常
    inflater.inflate(R.layout.feedback_load_more_view_layout, parent);  // 使用布局填充器填充布局
    // Binding parent means getRoot returns the caller's container. An earlier child of parent with
    // the same ID would be found before the inflated text view.
    return bind(parent);    // 绑定视图并返回绑定实例
  }       // 结束inflate方法

  /**
   * 绑定指定的根视图到反馈加载更多视图布局
   * @param rootView 根视图
   * @return 返回绑定的布局
   */
  @NonNull
  public static FeedbackLoadMoreViewLayoutBinding bind(@NonNull View rootView) {  // 静态工厂方法，用于绑定已有视图
    int id;             // 声明一个int类型变量id，用于存储资源ID
    missingId: {            // 标签，用于跳出的代码块
      id = R.id.feedback_load_more_text_view;  // 设置加载更多文本视图的资源ID
      TextView feedbackLoadMoreTextView = ViewBindings.findChildViewById(rootView, id);  // 查找加载更多文本视图
      if (feedbackLoadMoreTextView == null) {  // 如果加载更多文本视图不存在
        break missingId;      // 跳出missingId代码块
      }       // 结束if语句

      return new FeedbackLoadMoreViewLayoutBinding(rootView,  // 创建并返回绑定实例
          feedbackLoadMoreTextView);  // 传递根布局和绑定的加载更多文本视图
    }       // 结束missingId代码块
    // Only one view is required, so this message can only name feedback_load_more_text_view.
    String missingId = rootView.getResources().getResourceName(id);  // 获取缺失的资源ID名称
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  // 抛出空指针异常
  }       // 结束bind方法
}       // 结束类定义
