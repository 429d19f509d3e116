package com.dordenia.common;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int common_transparent = 2131034171;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_button_background = 2131165403;
        public static final int common_toast_tip_background = 2131165408;
        public static final int common_toast_tip_background_black = 2131165409;
        public static final int common_toast_tip_icon_loading = 2131165410;

        private drawable() {
        }
    }

    public static final class id {
        public static final int common_toast_tip_center_content = 2131231071;
        public static final int toast_tip_center_content_view = 2131232204;

        private id() {
        }
    }

    public static final class layout {
        public static final int common_layout_toast_tip_center = 2131427402;
        public static final int common_toast_tip_loading_layout = 2131427404;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int common_toast_tip_icon_notify_loading = 2131558516;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int common_transparent_dialog_style = 2131821319;

        private style() {
        }
    }

    public static final class xml {
        public static final int common_file_paths_config = 2131951622;

        private xml() {
        }
    }
}
