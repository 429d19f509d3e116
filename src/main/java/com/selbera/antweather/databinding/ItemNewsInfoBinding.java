/*
 * Holds direct references to every view the item_news_info layout needs, so callers can use them
 * without repeated lookups. Callers get an instance either from inflate, which creates the layout
 * and passes it to bind, or from bind alone on a view that already holds that layout. bind checks
 * the twenty-two child ids in a fixed order. It either builds the object with all of them or
 * throws naming the first id it could not find, so an instance never exists with a missing view.
 */
package com.selbera.antweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.antweather.R;

/**
 * Every field is final and set once in the private constructor, so the references stay tied to the
 * view tree bind was given; inflating the layout again yields a new instance rather than updating
 * this one.
 */
public final class ItemNewsInfoBinding implements ViewBinding {
  /**
   * The top view of the layout, typed LinearLayout because bind casts the view it receives to that
   * type; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to one descendant of rootView and is never null, because bind
   * returns only after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout appDownloadContainer;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPublisher;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView bottomAdDownloadVisitCount;

  @NonNull
  public final TextView bottomAdText;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView dislikeIcon;

  @NonNull
  public final ImageView imageBigPic;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageMid;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView ivMobAdIcon2x;

  @NonNull
  public final ImageView ivNewsAdDownload;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView permissionLink;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Private, so the only way to call it is through bind, which has already found each argument; it
   * stores the references without further checks.
   */
  private ItemNewsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appDownloadContainer, @NonNull TextView appName,
      @NonNull TextView appPublisher, @NonNull TextView appVersion,
      @NonNull TextView bottomAdDownloadVisitCount, @NonNull TextView bottomAdText,
      @NonNull RelativeLayout bottomContainer, @NonNull TextView bottomFirstText,
      @NonNull TextView bottomSecondText, @NonNull TextView btnDownload,
      @NonNull ImageView dislikeIcon, @NonNull ImageView imageBigPic,
      @NonNull ImageView imageLeft, @NonNull ImageView imageMid, @NonNull ImageView imageRight,
      @NonNull ImageView ivMobAdIcon2x, @NonNull ImageView ivNewsAdDownload,
      @NonNull RelativeLayout layout, @NonNull TextView permissionLink,
      @NonNull TextView privacyLink, @NonNull TextView topTextView, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.appDownloadContainer = appDownloadContainer;
    this.appName = appName;
    this.appPublisher = appPublisher;
    this.appVersion = appVersion;
    this.bottomAdDownloadVisitCount = bottomAdDownloadVisitCount;
    this.bottomAdText = bottomAdText;
    this.bottomContainer = bottomContainer;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.btnDownload = btnDownload;
    this.dislikeIcon = dislikeIcon;
    this.imageBigPic = imageBigPic;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.ivMobAdIcon2x = ivMobAdIcon2x;
    this.ivNewsAdDownload = ivNewsAdDownload;
    this.layout = layout;
    this.permissionLink = permissionLink;
    this.privacyLink = privacyLink;
    this.topTextView = topTextView;
    this.videoPlay = videoPlay;
  }

  /**
   * Returns the view bind received, narrowed to LinearLayout through a covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the view is inflated detached, and the inflater has no container to build the
   * root's layout parameters from, so layout_ attributes on the root are not applied until the
   * caller attaches it with parameters of its own.
   */
  @NonNull
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters suited to the parent's
    // type while leaving the view detached, so attaching stays a separate step below.
    View root = inflater.inflate(R.layout.item_news_info, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps the inflater's return value the
      // layout's own root; with attach set, inflate would return parent instead, and bind's cast
      // would then be applied to the wrong view.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout. It throws NullPointerException for a
   * missing id and ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ItemNewsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still names
    // the view that was not found. Example: if app_publisher is absent, the first two lookups
    // succeed, id becomes R.id.app_publisher and the break fires. The exception below then reports
    // that id, and later ids are never looked up.
    missingId: {
      id = R.id.app_download_container;
      // findChildViewById looks beneath rootView and returns null rather than throwing when no
      // view has the id; the result is converted to the declared type on assignment, so a view of
      // the wrong class fails here with ClassCastException.
      RelativeLayout appDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadContainer == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_publisher;
      TextView appPublisher = ViewBindings.findChildViewById(rootView, id);
      if (appPublisher == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bottom_ad_download_visit_count;
      TextView bottomAdDownloadVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdDownloadVisitCount == null) {
        break missingId;
      }

      id = R.id.bottom_ad_text;
      TextView bottomAdText = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdText == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = ViewBindings.findChildViewById(rootView, id);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.dislike_icon;
      ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.image_big_pic;
      ImageView imageBigPic = ViewBindings.findChildViewById(rootView, id);
      if (imageBigPic == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_mid;
      ImageView imageMid = ViewBindings.findChildViewById(rootView, id);
      if (imageMid == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.iv_mob_adIcon_2x;
      ImageView ivMobAdIcon2x = ViewBindings.findChildViewById(rootView, id);
      if (ivMobAdIcon2x == null) {
        break missingId;
      }

      id = R.id.iv_news_ad_download;
      ImageView ivNewsAdDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsAdDownload == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.permission_link;
      TextView permissionLink = ViewBindings.findChildViewById(rootView, id);
      if (permissionLink == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.top_text_view;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast of rootView to LinearLayout
      // is the last check and fails with ClassCastException if the layout's root has another type.
      return new ItemNewsInfoBinding((LinearLayout) rootView, appDownloadContainer, appName,
          appPublisher, appVersion, bottomAdDownloadVisitCount, bottomAdText, bottomContainer,
          bottomFirstText, bottomSecondText, btnDownload, dislikeIcon, imageBigPic, imageLeft,
          imageMid, imageRight, ivMobAdIcon2x, ivNewsAdDownload, layout, permissionLink, privacyLink,
          topTextView, videoPlay);
    }
    // Converts the numeric id into its resource name, such as com.selbera.antweather:id/app_name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding, and
    // the same exception type covers every missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
