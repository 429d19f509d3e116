package com.zalnevan.permission;

public final class R {

  private R() {
    super();
  }

  public static final class anim {

    public static final int permission_tips_enter = 0x7F010056;

    public static final int permission_tips_exit = 0x7F010057;

    private anim() {
      super();
    }

  }

  public static final class id {

    public static final int jb_permission_cancel_view = 0x7F080317;

    public static final int jb_permission_confirm_view = 0x7F080318;

    public static final int jb_permission_content_view = 0x7F080319;

    public static final int jb_permission_holder_view = 0x7F08031A;

    public static final int jb_permission_title_view = 0x7F08031B;

    public static final int jb_permission_top_image_view = 0x7F08031C;

    public static final int permission_dialog_recycler_view = 0x7F080452;

    public static final int permission_item_desc_view = 0x7F080453;

    public static final int permission_item_title_view = 0x7F080454;

    private id() {
      super();
    }

  }

  public static final class layout {

    public static final int permission_dialog_commonshow = 0x7F0B00F3;

    public static final int permission_dialog_permission = 0x7F0B00F4;

    public static final int permission_item_permtip_view = 0x7F0B00F5;

    private layout() {
      super();
    }

  }

  public static final class mipmap {

    public static final int permission_icon_permission = 0x7F0D02E3;

    private mipmap() {
      super();
    }

  }

  public static final class style {

    public static final int PermissionTipsAnim = 0x7F11010B;

    public static final int PermissionTipsShow = 0x7F11010C;

    private style() {
      super();
    }

  }

}
